package infor;

import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

public interface ReportCallback extends IInterface {

    void reportResult(@RecentlyNonNull BrowserRemoteService reportRemoteService, ReportResult reportResult);

}
