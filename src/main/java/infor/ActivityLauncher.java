/*
 * Contract for showing a dialog over an activity and delivering a ScanResult to a listener, which
 * is either set directly or awaited through a Kotlin Continuation.
 */
package infor;

import android.app.Activity;
import android.content.DialogInterface;
import kotlin.Unit;

public interface ActivityLauncher {

    void setListener(kotlin.jvm.functions.Function1<? super ScanResult, Unit> listener);

    void showDialog(Activity activity, int depth, DialogInterface.OnCancelListener cancelListener);

    Object awaitListener(kotlin.jvm.functions.Function1<? super ScanResult, Unit> requestCode, kotlin.coroutines.Continuation<? super Unit> resultCode);
}
