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

import java.util.Objects;
import java.util.Set;

/**
 * Base screen for server settings. Subclasses supply the QR code generator, and the rest has fixed
 * defaults.
 */
public abstract class ServerSettingsBaseActivity extends HostActivity implements ServerSettingsProvider {
    public final LazyValue configuration$delegate;
    public final LazyValue settingsViewModel$delegate;
    public final LazyValue qrCodeViewModel$delegate;

    public ServerSettingsBaseActivity() {
        // Assumes the activity is a ServerSettingsActivity. Any other subclass fails this cast on
        // first access.
        final class ConfigurationInitializer extends ArityLambda implements Func0 {
            @Override
            public Object invoke() {
                return ((ServerSettingsActivity) ServerSettingsBaseActivity.this).getConfiguration();
            }

            public ConfigurationInitializer() {
                super(0);
            }
        }
        // Lazy, so getConfiguration runs only when the configuration is first read.
        configuration$delegate = Lazies.lazy(new ConfigurationInitializer());
        final class SettingsViewModelLoader extends ArityLambda implements Func0 {
            // Takes the view model from the activity's store, creating it with the factory when missing
            @Override
            public Object invoke() {
                ComponentActivity activity = ServerSettingsBaseActivity.this;
                SettingsViewModelInitializer initializer = SettingsViewModelInitializer.INSTANCE;
                LambdaViewModelFactory factory = new LambdaViewModelFactory<>(initializer);
                ViewModelMapStore store = activity.e0();
                String canonicalName = SettingsViewModel.class.getCanonicalName();
                // Local and anonymous classes have no canonical name, so no store key could be
                // built.
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                Class<SettingsViewModel> modelClass = SettingsViewModel.class;
                // Same key format as ViewModelProvider's default key, so this shares one slot with
                // a lookup through the standard provider.
                String key = StringConcat.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
                BaseViewModel viewModel = store.map.get(key);
                // An existing instance of the right type is reused. The factory runs only when the
                // slot is empty or holds another type.
                if (modelClass.isInstance(viewModel)) {
                    if ((Object) factory instanceof androidx.lifecycle.m.e) {
                        ((androidx.lifecycle.m.e) (Object) factory).b(viewModel);
                    }
                } else {
                    viewModel = (Object) factory instanceof androidx.lifecycle.m.c
                            ? ((androidx.lifecycle.m.c) (Object) factory).c(key, SettingsViewModel.class) : factory.a(SettingsViewModel.class);
                    // A replaced entry of another type is cleared so that it can release what it
                    // holds.
                    BaseViewModel previous = store.map.put(key, viewModel);
                    if (previous != null) {
                        previous.onCleared();
                    }
                }
                return (SettingsViewModel) viewModel;
            }

            public SettingsViewModelLoader() {
                super(0);
            }
        }
        // Created on first access, then cached for the activity's lifetime.
        settingsViewModel$delegate = Lazies.lazy(new SettingsViewModelLoader());
        final class QrCodeViewModelLoader extends ArityLambda implements Func0 {
            // Takes the view model from the activity's store, creating it with the factory when missing
            @Override
            public Object invoke() {
                ComponentActivity activity = ServerSettingsBaseActivity.this;
                QrCodeViewModelInitializer initializer = QrCodeViewModelInitializer.INSTANCE;
                LambdaViewModelFactory factory = new LambdaViewModelFactory<>(initializer);
                ViewModelMapStore store = activity.e0();
                String canonicalName = QrCodeViewModel.class.getCanonicalName();
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                Class<QrCodeViewModel> modelClass = QrCodeViewModel.class;
                String key = StringConcat.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
                BaseViewModel viewModel = store.map.get(key);
                if (modelClass.isInstance(viewModel)) {
                    if ((Object) factory instanceof androidx.lifecycle.m.e) {
                        ((androidx.lifecycle.m.e) (Object) factory).b(viewModel);
                    }
                } else {
                    viewModel = (Object) factory instanceof androidx.lifecycle.m.c
                            ? ((androidx.lifecycle.m.c) (Object) factory).c(key, QrCodeViewModel.class) : factory.a(QrCodeViewModel.class);
                    BaseViewModel previous = store.map.put(key, viewModel);
                    if (previous != null) {
                        previous.onCleared();
                    }
                }
                return (QrCodeViewModel) viewModel;
            }

            public QrCodeViewModelLoader() {
                super(0);
            }
        }
        qrCodeViewModel$delegate = Lazies.lazy(new QrCodeViewModelLoader());
    }

    @Override
    public <T extends AcIServer> LiveData<ResultWrapper<String>> generateQrCode(T server) {
        QrCodeViewModel qrCodeViewModel = (QrCodeViewModel) this.qrCodeViewModel$delegate.getValue();
        // Each call asks the subclass for a new generator.
        Transformer3 createQrCodeGenerator = createQrCodeGenerator();
        Objects.requireNonNull(qrCodeViewModel);
        return ViewHelper.createTimeoutFlow$default(null, 0L, new MultiQrCodeContinuation(createQrCodeGenerator, server, null), 3);
    }

    @Override
    public ServerSettingsViewModel getViewModel() {
        // Returns a new instance on every call, so callers share no state through it.
        return new DefaultServerSettingsViewModel(new ServerSettingsOptions(null, false, false, false, null, false, false, 127));
    }

    @Override
    public NavigationState getNavigator() {
        // This screen provides no navigator, so callers always get null.
        return null;
    }

    @Override
    public <T extends AcIServer> LiveData<ResultWrapper<String[]>> generateQrCodes(T... servers) {
        QrCodeViewModel qrCodeViewModel = (QrCodeViewModel) this.qrCodeViewModel$delegate.getValue();
        Transformer3 createQrCodeGenerator = createQrCodeGenerator();
        Objects.requireNonNull(qrCodeViewModel);
        return ViewHelper.createTimeoutFlow$default(null, 0L, new QrCodeForServerContinuation(servers, createQrCodeGenerator, null), 3);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_TRANSLUCENT_STATUS
        getWindow().clearFlags(67108864);
        // Reading the configuration here forces the lazy delegate, so getConfiguration runs during
        // onCreate.
        if (((CUIServerSettingsConfiguration) this.configuration$delegate.getValue()).getShouldEnableFlagSecure()) {
            // FLAG_SECURE
            getWindow().addFlags(8192);
        }
        // The layout must be set before the toolbar lookup, or findViewById finds nothing.
        setContentView(LayoutRes.cui_server_settings_activity);
        setSupportActionBar((Toolbar) findViewById(NavigationIds.toolbar));
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // The navigation host comes from the layout set in onCreate.
        View findViewById = findViewById(NavigationIds.fragment);
        NavController findNavController = NavControllerFinder.findNavController(findViewById);
        // The graph inflater is created once and reused on later calls.
        if (findNavController.c_3 == null) {
            findNavController.c_3 = new NavGraphInflater(findNavController.a_4, findNavController.k);
        }
        androidx.navigation.c inflate = findNavController.c_3.inflate(NavGraphRes.nav_graph);
        inflate.o(NavigationIds.CUIServerSettingsMainFragment);
        findNavController.k(inflate, null);
    }

    @Override
    public boolean compareServers(AcIServer server, AcIServer server2, int i, int i2) {
        // True when the second server is missing or editable. The first server and both ints are
        // ignored.
        return server2 == null || server2.isEditable();
    }

    @Override
    public String buildServerLabel(Context context, Set<String> selectedServerIds, boolean z) {
        // The deletion note is returned only when z is false. Otherwise there is no label.
        return !z ? context.getString(StringIds.cui_servers_mdm_server_deletion_note) : null;
    }

    @Override
    public LiveData<ResultHolder<Boolean>> observeLoading() {
        // Always reports loading as true, and the value never changes.
        Boolean loading = Boolean.TRUE;
        ResultWrapper resultWrapper = new ResultWrapper<>(loading);
        ResultHolder resultHolder = new ResultHolder<>(resultWrapper);
        return new ConstantLiveData<>(resultHolder);
    }

    @Override
    public void inflateMenu(Menu menu, MenuInflater menuInflater) {}

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        // Never consumes a menu item.
        return false;
    }

    public abstract <T extends AcIServer> Transformer3<T, String> createQrCodeGenerator();
}
