/*
 * Base activity for the server settings screens that supplies default ServerSettingsProvider
 * behaviour and leaves only the QR code generator to subclasses. onCreate applies window flags
 * from the lazily read configuration and sets the layout and toolbar. onPostCreate then inflates
 * the navigation graph, starts it at the main server settings fragment and installs it on the
 * controller. The QR code methods wrap the subclass generator in LiveData, while the other
 * provider methods return fixed defaults.
 */
package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;

import com.branerix.android.appcore.model.serversettings.AcIServer;
import com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration;
import com.branerix.dashboards.serversettings.ServerSettingsActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import java.util.Set;

public abstract class ServerSettingsBaseActivity extends HostActivity implements ServerSettingsProvider {
    public final Lazy configuration$delegate;

    public ServerSettingsBaseActivity() {
        // Assumes the activity is a ServerSettingsActivity. Any other subclass fails this cast on
        // first access. Lazy, so getConfiguration runs only when the configuration is first read.
        configuration$delegate = LazyKt.lazy(() -> ((ServerSettingsActivity) ServerSettingsBaseActivity.this).getConfiguration());
    }

    @Override
    public <T extends AcIServer> LiveData<ResultWrapper<String>> generateQrCode(T server) {
        // Each call asks the subclass for a new generator; the code is made off the main thread.
        return QrCodeForServerContinuationKt.generateQrCodeLiveData(createQrCodeGenerator(), server);
    }

    @Override
    public NavigationState getNavigator() {
        return null;
    }

    @Override
    public <T extends AcIServer> LiveData<ResultWrapper<String[]>> generateQrCodes(T... servers) {
        return MultiQrCodeContinuationKt.generateQrCodesLiveData(servers, createQrCodeGenerator());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_TRANSLUCENT_STATUS
        getWindow().clearFlags(67108864);
        // This read triggers getConfiguration, which runs before setContentView.
        if (((CUIServerSettingsConfiguration) this.configuration$delegate.getValue()).getShouldEnableFlagSecure()) {
            // FLAG_SECURE
            getWindow().addFlags(8192);
        }
        setContentView(LayoutRes.cui_server_settings_activity);
        setSupportActionBar((Toolbar) findViewById(NavigationIds.toolbar));
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // This runs after onCreate has set the content view, so the view with
        // NavigationIds.fragment can be found.
        View findViewById = findViewById(NavigationIds.fragment);
        NavController findNavController = NavControllerFinder.findNavController(findViewById);
        // The controller keeps one graph inflater and reuses it on later calls.
        androidx.navigation.NavGraph inflate = findNavController.getNavInflater().inflate(NavGraphRes.nav_graph);
        // The start destination is set in code and overrides the graph's own. Passing null to
        // setGraph supplies no start arguments.
        inflate.setStartDestination(NavigationIds.CUIServerSettingsMainFragment);
        findNavController.setGraph(inflate, null);
    }

    @Override
    public boolean compareServers(AcIServer server, AcIServer server2, int i, int i2) {
        // Returns true when the second server is null or editable; the first server and both ints
        // are ignored. Example: a non-null, non-editable server2 gives false.
        return server2 == null || server2.isEditable();
    }

    @Override
    public String buildServerLabel(Context context, Set<String> selectedServerIds, boolean z) {
        // When z is false this returns the MDM deletion note; when z is true it returns null. The
        // selected ids are not read.
        return !z ? context.getString(StringIds.cui_servers_mdm_server_deletion_note) : null;
    }

    @Override
    public LiveData<ResultHolder<Boolean>> observeLoading() {
        // Each call builds a new LiveCookie holding TRUE inside a ResultWrapper and a
        // ResultHolder.
        Boolean loading = Boolean.TRUE;
        ResultWrapper resultWrapper = new ResultWrapper<>(loading);
        ResultHolder resultHolder = new ResultHolder<>(resultWrapper);
        return new LiveCookie<>(resultHolder);
    }

    @Override
    public void inflateMenu(Menu menu, MenuInflater menuInflater) {}

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }

    /**
     * Both generateQrCode and generateQrCodes call this anew on every request; the returned
     * function maps a server to the String the QR helpers use.
     */
    public abstract <T extends AcIServer> Function1<T, String> createQrCodeGenerator();
}
