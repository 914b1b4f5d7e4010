package infor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.branerix.dashboards.application_state.ApplicationState;

/**
 * Base of the app's AppCompat screens: keeps the toolbar set as the support action bar, and hands
 * out the app's analytics.
 */
public class HostActivity extends AppCompatActivity {
    public Toolbar supportToolbar;

    public void setToolbar(Toolbar toolbar) {
        this.supportToolbar = toolbar;
        setSupportActionBar(toolbar);
    }

    /** The toolbar last set as the support action bar, or null. */
    public Toolbar getSupportToolbar() {
        return supportToolbar;
    }

    public AnalyticsManager getAnalytics() {
        return ((ApplicationState) getApplication()).analyticsTracker;
    }
}
