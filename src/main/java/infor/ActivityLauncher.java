package infor;

import android.app.Activity;
import android.content.DialogInterface;
import kotlin.Unit;

public interface ActivityLauncher {

    void setListener(ValueHandler<? super ScanResult, Unit> listener);

    void showDialog(Activity activity, int depth, DialogInterface.OnCancelListener cancelListener);

    Object awaitListener(ValueHandler<? super ScanResult, Unit> requestCode, ValueSource<? super Unit> resultCode);
}
