/*
 * One-shot observer that reacts to the result of opening an offline PDF. A missing result resets
 * the activity's pending state, and a result without an item reports a not-found error. A found
 * item opens the PDF reader dialog and records the item as recent. After the first delivery it
 * removes itself from the LiveData, whatever the outcome.
 */
package infor;

import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.content.browser.node.CBPDFItemNode;
import com.branerix.dashboards.workspace.ApplicationActivity;

public class PdfOpenObserver implements ResultCallback2 {
    public final ApplicationActivity activity;
    public final LiveData data;

    public PdfOpenObserver(ApplicationActivity activity, LiveData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void accept(Object o) {
        ResultWrapper result = (ResultWrapper) o;
        if (result == null || result.data == null) {
            this.activity.resetPendingState();
        } else {
            ScreenState value = (ScreenState) result.data;
            ApplicationActivity activity = this.activity;
            activity.hideBusy();
            CBPDFItemNode item = (CBPDFItemNode) value.data;
            if (item != null) {
                SessionData ad = activity.session;
                // Background work runs only when setLastOpenedDashboard reports true.
                if (ad.appPreferences.setLastOpenedDashboard(value.item)) {
                    ad.runInBackground();
                }
                androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
                PdfReaderFragment readerFragment = new PdfReaderFragment();
                Bundle bundle = new Bundle();
                // The reader takes its file from the item's URI and is told the file is offline;
                // the identifier is passed as a Serializable.
                bundle.putString("pdfFileName", item.getUri().toString());
                bundle.putBoolean("pdfOnline", false);
                bundle.putLong("pdfTimeStamp", item.getTimestamp());
                bundle.putString("pdfName", item.getName());
                bundle.putSerializable("pdfIdentifier", item.getUniqueItemIdentifier());
                readerFragment.setArguments(bundle);
                readerFragment.show(fm, "PDFReader");
                activity.session.appPreferences.addToRecent(new CollectionItem(item.getUniqueItemIdentifier(), ContentType.OfflinePDF, item.getName(), "PDF", null, null, System.currentTimeMillis()));
                // Success is marked only after the reader is shown and the recent entry is added.
                value.item.markSuccess();
            } else {
                ApiError error = new ApiError(Integer.valueOf(R.string.offline_data_not_found));
                value.item.failCallback(error);
                activity.showError(error);
            }
        }
        this.data.removeObserver(this);
    }
}
