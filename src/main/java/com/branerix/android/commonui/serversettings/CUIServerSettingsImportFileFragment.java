package com.branerix.android.commonui.serversettings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import infor.Action4;
import infor.BaseActivity3;
import infor.EmptyIdSet;
import infor.FinishImportAction;
import infor.FragmentHost;
import infor.FunctionBase;
import infor.GetContentContract;
import infor.HostActivity;
import infor.HostCallbacks;
import infor.IdFilter;
import infor.ImportFileObserver;
import infor.ImportFileResultCallback;
import infor.ImportFileViewModel;
import infor.LayoutIds;
import infor.NavigateUpListener;
import infor.NavigationIds;
import infor.NavigationUtils;
import infor.PermissionDialogClickListener;
import infor.PermissionDialogDismissListener;
import infor.RequestPermissionContract;
import infor.ResultCallback3;
import infor.ServerSettingsProvider;
import infor.StringIds;
import infor.ViewModelBase2;
import infor.ViewModelFactory;
import infor.by0;
import infor.hg0;
import infor.ii0;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * The fragment that asks for the storage permission and then lets the user pick a file to import.
 * The current step of that flow is kept in {@link ImportFileViewModel}.
 */
public final class CUIServerSettingsImportFileFragment extends Fragment {

    /**
     * Cleared whenever a new view is created and set once the toolbar is wired, so i1 does the
     * toolbar setup only once per view.
     */
    public boolean toolbarSetUp;

    /**
     * Resolved on first use; the host activity must implement ServerSettingsProvider or the cast
     * in ActivityProvider throws.
     */
    public final by0 activityLazy = ii0.v(new ActivityProvider());

    /**
     * Created on first access rather than at construction, through ImportFileViewModelProvider.
     */
    public final by0 viewModelLazy = ii0.v(new ImportFileViewModelProvider());

    public final ResultCallback3<String> filePickerLauncher;

    public final ResultCallback3<String> permissionLauncher;

    /**
     * Both launchers are built in the constructor, before any lifecycle callback runs, and reused
     * for every request.
     */
    public CUIServerSettingsImportFileFragment() {
        // One callback class serves both launchers, told apart by the second argument: 0 for the
        // file picker here, 1 for the permission request below.
        ImportFileResultCallback callback = new ImportFileResultCallback(this, 0);

        ResultCallback3<String> filePicker = new FragmentHost(this).activityResultCaller.l0(
                new GetContentContract(),
                callback);

        hg0.g(filePicker,
                "context.activityResultCa…    }, callback\n        )");
        this.filePickerLauncher = filePicker;

        this.permissionLauncher = registerForActivityResult(
                new RequestPermissionContract(),
                new ImportFileResultCallback(this, 1));
    }

    public final ImportFileViewModel getViewModel() {
        return (ImportFileViewModel) this.viewModelLazy.getValue();
    }

    public final ServerSettingsProvider getHostActivity() {
        return (ServerSettingsProvider) this.activityLazy.getValue();
    }

    /**
     * Handle the permission flow, then open the file picker if the permission is granted.
     */
    public final void requestStoragePermission() {
        Context context = requireContext();

        if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            ImportFileViewModel viewModel = getViewModel();
            // Leaving NONE before the picker opens keeps k1 from asking again when the fragment
            // resumes behind the picker.
            ImportFileViewModel.ImportStep state = ImportFileViewModel.ImportStep.PICKING_FILE;
            Objects.requireNonNull(viewModel);
            viewModel.state = state;

            // Permission already granted, pick a file of any type.
            filePickerLauncher.process("*/*", null);
        }
        else {
            // When y is null there is no rationale, so the flow falls through to the direct system
            // request.
            HostCallbacks hostCallbacks = y;
            boolean shouldShowRequestPermissionRationale = hostCallbacks != null ?
                    hostCallbacks.supportsFeature("android.permission.READ_EXTERNAL_STORAGE") : false;

            if (shouldShowRequestPermissionRationale) {
                // Show permission dialog
                ImportFileViewModel viewModel = getViewModel();
                // Blocks a new request in k1 while the dialog is up; Y0 puts it back to NONE when
                // the view is recreated.
                ImportFileViewModel.ImportStep state = ImportFileViewModel.ImportStep.ALERT_DIALOG_SHOWN;
                Objects.requireNonNull(viewModel);
                viewModel.state = state;

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                builder.k(StringIds.cui_core_general_permissions_storage_title);
                builder.d(StringIds.cui_servers_import_file_permission_message);
                builder.i(
                        android.R.string.ok,
                        new PermissionDialogClickListener(this, 0));

                builder.e(
                        android.R.string.cancel,
                        new PermissionDialogClickListener(this, 1));

                // Closing the dialog without pressing either button still reaches this fragment
                // through the dismiss listener.
                builder.a.o = new PermissionDialogDismissListener(this, 0);

                builder.l();
            }
            else {
                // Request permission directly
                ImportFileViewModel viewModel = getViewModel();
                // Neither NONE nor SYSTEM_SETTINGS_DIALOG_SHOWN, so resuming after the system
                // prompt does not ask a second time.
                ImportFileViewModel.ImportStep state = ImportFileViewModel.ImportStep.SYSTEM_PERMISSION_DIALOG_SHOWN;
                Objects.requireNonNull(viewModel);
                viewModel.state = state;

                permissionLauncher.process("android.permission.READ_EXTERNAL_STORAGE", null);
            }
        }
    }

    public final void navigateBack() {
        hg0.i(this, "$this$findNavController");
        NavHostFragment.M1(this).g();
    }

    /**
     * Casts the host activity to ServerSettingsProvider; any other activity fails here with a cast
     * error.
     */
    private final class ActivityProvider extends FunctionBase implements Action4 {

        @Override
        public Object invoke() {
            BaseActivity3 activity = requireActivity();
            hg0.h(activity, "activity");
            return (ServerSettingsProvider) activity;
        }

        public ActivityProvider() {
            super(0);
        }
    }

    public static final int defaultValue = 0;

    /**
     * Keeps one view model in the store from e0 under a key built from the class name, for example
     * "androidx.lifecycle.ViewModelProvider.DefaultKey:infor.ImportFileViewModel".
     */
    private final class ImportFileViewModelProvider extends FunctionBase implements Action4 {

        @Override
        public Object invoke() {
            final CUIServerSettingsImportFileFragment fragment = CUIServerSettingsImportFileFragment.this;

            ServerSettingsImportFileFactory factory = new ServerSettingsImportFileFactory(fragment);
            ViewModelFactory viewModelFactory = new ViewModelFactory<>(factory);

            androidx.lifecycle.ViewModelStore owner = fragment.e0();
            String canonicalName = ImportFileViewModel.class.getCanonicalName();
            // Local and anonymous classes have no canonical name, so no stable key could be built.
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }

            Class modelClass = ImportFileViewModel.class;
            String key = Intrinsics.stringPlus("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
            ViewModelBase2 viewModelBase = owner.a.get(key);

            if (modelClass.isInstance(viewModelBase)) {
                if (((Object) viewModelFactory) instanceof ViewModelProvider.OnRequeryFactory) {
                    ((ViewModelProvider.OnRequeryFactory) ((Object) viewModelFactory)).onRequery(viewModelBase);
                }
            }
            else {
                viewModelBase = ((Object) viewModelFactory) instanceof ViewModelProvider.KeyedFactory ?
                        ((ViewModelProvider.KeyedFactory) ((Object) viewModelFactory)).create(key, ImportFileViewModel.class) :
                        viewModelFactory.provider(ImportFileViewModel.class);

                // An entry of another type under the same key is replaced and its onCleared runs.
                ViewModelBase2 previousViewModel = owner.a.put(key, viewModelBase);
                if (previousViewModel != null) {
                    previousViewModel.onCleared();
                }
            }
            hg0.g(viewModelBase, "ViewModelProvider(this, …ator)).get(T::class.java)");
            return (ImportFileViewModel) viewModelBase;
        }

        public ImportFileViewModelProvider() {
            super(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        hg0.h(inflater, "inflater");
        // A new view has a new toolbar, so i1 must wire it again.
        toolbarSetUp = false;

        // The rationale dialog does not outlive the view, so its step is reset here.
        ImportFileViewModel viewModel = getViewModel();
        if (viewModel.state == ImportFileViewModel.ImportStep.ALERT_DIALOG_SHOWN) {
            viewModel.state = ImportFileViewModel.ImportStep.NONE;
        }

        // Not attached here; the container only supplies layout parameters and the returned view
        // is attached by the fragment machinery.
        View view = inflater.inflate(
                LayoutIds.cui_server_settings_import_file_fragment,
                container,
                false);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!toolbarSetUp) {
            hg0.i(this, "$this$findNavController");

            NavController navController = NavHostFragment.M1(this);

            Toolbar toolbar = requireView().findViewById(NavigationIds.toolbar);
            ((HostActivity)requireActivity()).setToolbar(toolbar);

            hg0.g(toolbar, "toolbar");
            FinishImportAction finishImportAction = new FinishImportAction(this);
            Set topLevelDestinations = new HashSet<>();
            topLevelDestinations.addAll(EmptyIdSet.INSTANCE);
            NavigationUtils.updateToolbarNavigation(
                    toolbar,
                    navController,
                    new IdFilter(
                            topLevelDestinations,
                            null,
                            new NavigateUpListener(finishImportAction, 0),
                            null));

            toolbarSetUp = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Ask again when nothing is pending or when coming back from the system settings.
        ImportFileViewModel viewModel = getViewModel();
        // Any other step means a dialog, the system prompt or the picker is already pending, and
        // asking again would open a second prompt.
        if (viewModel.state == ImportFileViewModel.ImportStep.NONE
                || viewModel.state == ImportFileViewModel.ImportStep.SYSTEM_SETTINGS_DIALOG_SHOWN) {

            requestStoragePermission();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        hg0.h(view, "view");

        // Observers are added each time a view is created: index 0 handles errors, 1 handles
        // results.
        getViewModel().errors.f(getViewLifecycleOwner(), new ImportFileObserver(this, 0));
        getViewModel().results.f(getViewLifecycleOwner(), new ImportFileObserver(this, 1));
    }
}
