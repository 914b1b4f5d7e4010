/*
 * Drives a storage-permission-then-file-picker flow whose current step is kept in the view model's
 * state, so the step survives a recreated view. onStart calls requestStoragePermission only while
 * no step is pending, or when the user returns from the system settings. requestStoragePermission
 * records a step and then launches the file picker, shows a rationale dialog, or launches the
 * system permission request. The two launcher results go to ImportFileResultCallback, and dialog
 * buttons go to ImportFileDialogClickListener. The view model's errors and results are observed
 * per view, and the toolbar is wired once per view in onResume.
 */
package com.branerix.android.commonui.serversettings;

import androidx.fragment.app.FragmentActivity;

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
import infor.FinishImportAction;
import infor.FunctionBase;
import infor.GetContentContract;
import infor.HostActivity;
import infor.ImportFileDialogClickListener;
import infor.ImportFileObserver;
import infor.ImportFileResultCallback;
import infor.ServerSettingsImportFileViewModel;
import infor.LayoutIds;
import infor.NavigationIds;
import infor.NavigationUtils;
import infor.ServerSettingsProvider;
import infor.StringIds;
import infor.ViewModelFactory;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.Objects;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.navigation.ui.AppBarConfiguration;
import java.util.Set;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The fragment that asks for the storage permission and then lets the user pick a file to import.
 * The current step of that flow is kept in {@link ServerSettingsImportFileViewModel}.
 */
public final class CUIServerSettingsImportFileFragment extends Fragment {

    /**
     * Cleared in onCreateView and set on the first onResume after it, so the toolbar is wired once
     * per view rather than on every resume.
     */
    public boolean toolbarSetUp;

    /**
     * Resolved on first read and cached for the life of the fragment.
     */
    public final Lazy activityLazy = LazyKt.lazy(new ActivityProvider());

    /**
     * Cached after the first getValue; the instance itself lives in this fragment's view model
     * store, so its step survives view recreation and configuration changes.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new ImportFileViewModelProvider());

    public final ActivityResultLauncher<String> filePickerLauncher;

    public final ActivityResultLauncher<String> permissionLauncher;

    /**
     * Holds the last rationale dialog shown; onDestroyView dismisses it and clears the field so it
     * does not outlive the view.
     */
    public androidx.appcompat.app.AlertDialog rationaleDialog;

    /**
     * Both launchers are registered in the constructor because registerForActivityResult must be
     * called before the fragment reaches the created state.
     */
    public CUIServerSettingsImportFileFragment() {
        // The same callback class is built with 0 for the file picker result and with 1 for the
        // permission result below.
        ImportFileResultCallback callback = new ImportFileResultCallback(this, 0);

        ActivityResultLauncher<String> filePicker = registerForActivityResult(
                new GetContentContract(),
                callback);

        Intrinsics.checkNotNullExpressionValue(filePicker,
                "context.activityResultCa…    }, callback\n        )");
        this.filePickerLauncher = filePicker;

        this.permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new ImportFileResultCallback(this, 1));
    }

    /**
     * The first call creates or fetches the view model through viewModelLazy; later calls return
     * the same instance.
     */
    public final ServerSettingsImportFileViewModel getViewModel() {
        return (ServerSettingsImportFileViewModel) this.viewModelLazy.getValue();
    }

    /**
     * The first call casts the host activity, so it throws ClassCastException if the activity is
     * not a ServerSettingsProvider.
     */
    public final ServerSettingsProvider getHostActivity() {
        return (ServerSettingsProvider) this.activityLazy.getValue();
    }

    /**
     * Handle the permission flow, then open the file picker if the permission is granted.
     */
    public final void requestStoragePermission() {
        // requireContext throws if the fragment is detached, so this must run only while attached.
        Context context = requireContext();

        // 0 is PackageManager.PERMISSION_GRANTED, so this branch runs only when read access is
        // already held.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            ServerSettingsImportFileViewModel viewModel = getViewModel();
            // The step is recorded before launching, so onStart does not relaunch the picker when
            // the fragment restarts after the picker closes.
            ServerSettingsImportFileViewModel.ImportStep state = ServerSettingsImportFileViewModel.ImportStep.PICKING_FILE;
            Objects.requireNonNull(viewModel);
            viewModel.state = state;

            // Permission already granted, pick a file of any type.
            filePickerLauncher.launch("*/*");
        }
        else {
            // True after an earlier denial without "don't ask again"; false on the first request
            // and after a permanent denial, which goes to the direct request below.
            boolean shouldShowRequestPermissionRationale =
                    shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE");

            if (shouldShowRequestPermissionRationale) {
                // Show permission dialog
                ServerSettingsImportFileViewModel viewModel = getViewModel();
                // With ALERT_DIALOG_SHOWN set, onStart does not ask again while the dialog is up;
                // onCreateView resets it because the dialog goes away with the view.
                ServerSettingsImportFileViewModel.ImportStep state = ServerSettingsImportFileViewModel.ImportStep.ALERT_DIALOG_SHOWN;
                Objects.requireNonNull(viewModel);
                viewModel.state = state;

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                builder.setTitle(StringIds.cui_core_general_permissions_storage_title);
                builder.setMessage(StringIds.cui_servers_import_file_permission_message);
                // OK uses the listener with mode 0 and Cancel uses mode 1.
                builder.setPositiveButton(
                        android.R.string.ok,
                        new ImportFileDialogClickListener(this, 0));

                builder.setNegativeButton(
                        android.R.string.cancel,
                        new ImportFileDialogClickListener(this, 1));

                // Back press or an outside tap uses the same mode 1 listener as the Cancel button,
                // so every way of closing the dialog without OK is handled alike.
                builder.setOnCancelListener(new ImportFileDialogClickListener(this, 1));
                // show() returns the dialog, which is kept so onDestroyView can dismiss it.
                rationaleDialog = builder.show();
            }
            else {
                // Request permission directly
                ServerSettingsImportFileViewModel viewModel = getViewModel();
                // Recorded before the launch, so the pause and restart caused by the system dialog
                // do not trigger a second request from onStart.
                ServerSettingsImportFileViewModel.ImportStep state = ServerSettingsImportFileViewModel.ImportStep.SYSTEM_PERMISSION_DIALOG_SHOWN;
                Objects.requireNonNull(viewModel);
                viewModel.state = state;

                // The answer arrives in the ImportFileResultCallback registered with mode 1.
                permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE");
            }
        }
    }

    /**
     * Pops this fragment off the navigation back stack; findNavController throws if the fragment
     * is not inside a NavHostFragment.
     */
    public final void navigateBack() {
        Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");
        NavHostFragment.findNavController(this).popBackStack();
    }

    /**
     * Source for activityLazy; the cast is not checked until the value is first read.
     */
    private final class ActivityProvider extends FunctionBase implements Action4 {

        @Override
        public Object invoke() {
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullParameter(activity, "activity");
            return (ServerSettingsProvider) activity;
        }

        public ActivityProvider() {
            super(0);
        }
    }

    public static final int defaultValue = 0;

    /**
     * Keeps one view model in the store from e0 under a key built from the class name, for example
     * "androidx.lifecycle.ViewModelProvider.DefaultKey:infor.ServerSettingsImportFileViewModel".
     */
    private final class ImportFileViewModelProvider extends FunctionBase implements Action4 {

        @Override
        public Object invoke() {
            final CUIServerSettingsImportFileFragment fragment = CUIServerSettingsImportFileFragment.this;

            // ServerSettingsImportFileFactory receives this fragment, and ViewModelFactory wraps
            // it in the factory form ViewModelProvider expects; it is used only when the store has
            // no entry under the key.
            ServerSettingsImportFileFactory factory = new ServerSettingsImportFileFactory(fragment);
            ViewModelFactory viewModelFactory = new ViewModelFactory<>(factory);

            androidx.lifecycle.ViewModelStore owner = fragment.getViewModelStore();
            String canonicalName = ServerSettingsImportFileViewModel.class.getCanonicalName();
            // getCanonicalName is null for local and anonymous classes, which would leave no
            // stable key.
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }

            Class modelClass = ServerSettingsImportFileViewModel.class;
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            // ViewModelProvider keeps one instance per key in this fragment's store.
            androidx.lifecycle.ViewModel viewModelBase = new ViewModelProvider(owner, viewModelFactory).get(key, modelClass);
            Intrinsics.checkNotNullExpressionValue(viewModelBase, "ViewModelProvider(this, …ator)).get(T::class.java)");
            return (ServerSettingsImportFileViewModel) viewModelBase;
        }

        public ImportFileViewModelProvider() {
            super(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Reset so the next onResume wires the toolbar into this new view.
        toolbarSetUp = false;

        // The rationale dialog does not outlive the view, so its step is reset here.
        ServerSettingsImportFileViewModel viewModel = getViewModel();
        if (viewModel.state == ServerSettingsImportFileViewModel.ImportStep.ALERT_DIALOG_SHOWN) {
            viewModel.state = ServerSettingsImportFileViewModel.ImportStep.NONE;
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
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
            Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");

            NavController navController = NavHostFragment.findNavController(this);

            // The layout must contain this toolbar id, and the cast throws if the activity is not
            // a HostActivity.
            Toolbar toolbar = requireView().findViewById(NavigationIds.toolbar);
            ((HostActivity)requireActivity()).setToolbar(toolbar);

            Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
            FinishImportAction finishImportAction = new FinishImportAction(this);
            // An empty set of top-level destinations means no destination counts as top level, so
            // the toolbar always shows an Up arrow.
            Set<Integer> topLevelDestinations = new HashSet<>();
            // Up with nowhere to go finishes the activity.
            NavigationUtils.updateToolbarNavigation(
                    toolbar,
                    navController,
                    new AppBarConfiguration.Builder(topLevelDestinations)
                            .setFallbackOnNavigateUpListener(finishImportAction::invoke)
                            .build());

            toolbarSetUp = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Ask again when nothing is pending or when coming back from the system settings.
        ServerSettingsImportFileViewModel viewModel = getViewModel();
        if (viewModel.state == ServerSettingsImportFileViewModel.ImportStep.NONE
                || viewModel.state == ServerSettingsImportFileViewModel.ImportStep.SYSTEM_SETTINGS_DIALOG_SHOWN) {

            // Any other step means a dialog, picker or request is already pending, so a restart
            // does not ask twice.
            requestStoragePermission();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Both observers follow the view lifecycle, so they detach in onDestroyView and are added
        // again with the next view; mode 0 gets errors and mode 1 gets results.
        getViewModel().errors.observe(getViewLifecycleOwner(), new ImportFileObserver(this, 0));
        getViewModel().results.observe(getViewLifecycleOwner(), new ImportFileObserver(this, 1));
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view goes away; its ALERT_DIALOG_SHOWN step is
        // cleared when the next view is created.
        if (rationaleDialog != null) {
            rationaleDialog.dismiss();
            rationaleDialog = null;
        }
        super.onDestroyView();
    }
}
