/*
 * A debug screen that inflates its layout, fills two text fields with the display density and
 * screen size, and attaches click handlers to the debug buttons. The density field shows the raw
 * scale factor, adding a bucket name in brackets when the factor matches one of six known values.
 * Most buttons share listener instances that exist before the view does. The test-code button runs
 * a trivial AsyncTask and posts its result to the clicked view's message queue.
 */
package infor;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;

public class DebugFragment extends androidx.fragment.app.Fragment {
    public static final int FLAG_NONE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        return inflater.inflate(R.layout.debug_testing, parent, false);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onViewCreated(View view, Bundle state) {
        new TableLayout(getActivity()).setStretchAllColumns(true);
        float density = getResources().getDisplayMetrics().density;
        double densityValue = density;
        String densityName;
        // 0.75 and 1.5 are exact in float, so comparing the widened double matches exactly. For
        // example, 1.5 shows "1.5 (HDPI)", while 2.625 matches no bucket and shows just "2.625".
        if (densityValue == 0.75) {
            densityName = "LDPI";
        } else if (density == 1.0F) {
            densityName = "MDPI";
        } else if (densityValue == 1.5) {
            densityName = "HDPI";
        } else if (density == 2.0F) {
            densityName = "XHDPI";
        } else if (density == 3.0F) {
            densityName = "XXHDPI";
        } else if (density == 4.0F) {
            densityName = "XXXHDPI";
        } else {
            densityName = null;
        }
        ((EditText) view.findViewById(R.id.screen_density))
                .setText(densityName == null ? String.valueOf(density) : density + " (" + densityName + ")");
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // Both dimensions are shown in pixels and, through AppUtils.pxToDp, in dp. The %d
        // formatting uses the default locale, which is why the DefaultLocale lint warning is
        // suppressed on this method.
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        ((EditText) view.findViewById(R.id.screen_size))
                .setText(String.format("%d x %d px (%d x %d dp)", widthPixels, heightPixels,
                        AppUtils.pxToDp(widthPixels), AppUtils.pxToDp(heightPixels)));
        // Each listener below is a shared instance, except the test-code one, which is a new
        // anonymous listener for each view creation.
        view.findViewById(R.id.debug_download_pdf).setOnClickListener(DebugActionListener.DOWNLOAD_PDF);
        view.findViewById(R.id.debug_download_nonsense).setOnClickListener(NonsenseDownloadListener.INSTANCE);
        view.findViewById(R.id.mock_connectivity).setOnClickListener(ConnectivityMockListener.INSTANCE);
        view.findViewById(R.id.empty_widget_cache).setOnClickListener(DebugActionListener.EMPTY_WIDGET_CACHE);
        view.findViewById(R.id.test_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // doInBackground does no real work. onPostExecute runs on the main thread, where
                // the result is shown next to the clicked view.
                new AsyncTask<Void, Void, String>() {
                    @Override
                    public String doInBackground(Void... params) {
                        return "test";
                    }

                    @Override
                    public void onPostExecute(String result) {
                        super.onPostExecute(result);
                        // Posting defers TestCodeResultHandler until the view's message queue runs
                        // it.
                        clickedView.post(new TestCodeResultHandler(result, clickedView));
                    }
                }.execute(new Void[]{null});
            }
        });
    }
}
