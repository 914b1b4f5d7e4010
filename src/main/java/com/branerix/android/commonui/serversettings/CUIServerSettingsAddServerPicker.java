/*
 * Shows a bottom-sheet picker for adding a server by QR scan, by manual URL entry (only when basic
 * servers are supported) or by importing a file. The constructor registers a permission launcher
 * whose callback is ScanQRCodeRef, so it runs scanQRCode. onCreate registers the scan-result
 * launcher and observes the view model's serverState. Picking the QR item calls scanQRCode, which
 * builds fresh scan options from the fragment arguments and launches through launchWithPermission
 * with both launchers. The other two items pop this sheet and then navigate elsewhere. Settings
 * come from the argument Bundle, parsed again on every access.
 */
package com.branerix.android.commonui.serversettings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration;

import infor.Action4;
import infor.ActionOnlyNavDirections;
import infor.AddServerPickerArgs;
import infor.BarcodeFormatOption;
import infor.BarcodeScanContract;
import infor.BarcodeScannerActivity;
import infor.BarcodeScannerConfiguration;
import infor.BottomSheetPickerFragment;
import infor.FragmentHost;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import infor.MultiplexListener;
import infor.ObserverDispatcher;
import kotlin.jvm.internal.Reflection;
import infor.RequestOptions;
import androidx.activity.result.ActivityResultLauncher;
import java.util.Collections;
import infor.ServerSettingsDirections;
import infor.ServerSettingsDrawables;
import infor.ServerSettingsIds;
import infor.ServerSettingsStrings;
import infor.ServerViewModel;
import kotlin.LazyKt;

public final class CUIServerSettingsAddServerPicker extends BottomSheetPickerFragment {
   public static final int DEFAULT_CONTEXT_ID = 0;
   /**
    * Created on first getAddServerViewModel call and cached in the fragment's ViewModelStore.
    */
   public final Lazy addServerViewModel;
   /**
    * Assigned in onCreate, so scanQRCode throws if it runs before onCreate.
    */
   public ActivityResultLauncher<RequestOptions> scanQRCodeLauncher;
   public final ActivityResultLauncher<String> scanResultLauncher;

   public CUIServerSettingsAddServerPicker() {
      BarcodeScannerActivity.Companion companion = BarcodeScannerActivity.Companion;
      // Lazy because createScanOptions reads the fragment arguments, and requireArguments throws
      // if they have not been set during construction.
      Lazy scanOptions = LazyKt.lazy(new ScanOptionsProvider());
      CUIServerSettingsAddServerPicker$ScanQRCodeRef scanQRCode = new CUIServerSettingsAddServerPicker$ScanQRCodeRef(this);
      this.scanResultLauncher = companion.registerPermissionLauncher(new FragmentHost(this), scanOptions, scanQRCode);
      this.addServerViewModel = LazyKt.lazy(new AddServerViewModelProvider());
   }

   public final BarcodeScannerConfiguration createScanOptions() {
      // Allows only QR codes and takes the flag-secure setting from the configuration; the other
      // options are fixed values.
      return new BarcodeScannerConfiguration(Collections.singletonList(BarcodeFormatOption.QR_CODE), false, false, false, null, false, this.getSettingsViewModel().serverSettingsConfiguration.getShouldEnableFlagSecure(), 30);
   }

   public final ServerViewModel getAddServerViewModel() {
      return (ServerViewModel) this.addServerViewModel.getValue();
   }

   /**
    * Despite the name, returns the parsed arguments, not a view model; requireArguments throws
    * IllegalStateException if the fragment has none.
    */
   public final AddServerPickerArgs getSettingsViewModel() {
      return AddServerPickerArgs.fromBundle(requireArguments());
   }

   public final void scanQRCode() {
      BarcodeScannerActivity.Companion companion = BarcodeScannerActivity.Companion;
      BarcodeScannerConfiguration scanOptions = this.createScanOptions();
      // Builds the request each time, so it reflects the current manual-input setting from the
      // arguments.
      RequestOptions request = new RequestOptions(scanOptions, null, this.getSettingsViewModel().serverSettingsConfiguration.getAllowManualInput(), 2);
      ActivityResultLauncher<RequestOptions> launcher = this.scanQRCodeLauncher;
      if (launcher == null) {
         Intrinsics.throwUninitializedPropertyAccessException("scanQRCodeLauncher");
         throw null;
      } else {
         // Hands over both the scan launcher and the permission launcher; the latter's callback
         // calls scanQRCode again through ScanQRCodeRef.
         companion.launchWithPermission(this, request, launcher, this.scanResultLauncher);
      }
   }

   @Override
   public PickerConfig getConfig() {
      // The item ids created here are the values that onItemSelected dispatches on.
      PickerItem qrCodeItem = new PickerItem(ServerSettingsIds.cui_server_picker_qr_code, ServerSettingsStrings.cui_servers_server_picker_qr_code, ServerSettingsDrawables.ic_photo_camera_black_24dp);
      PickerItem enterUrlItem = new PickerItem(ServerSettingsIds.cui_server_picker_enter_url, ServerSettingsStrings.cui_servers_server_picker_enter_url, ServerSettingsDrawables.ic_create_black_24dp);
      PickerItem importFileItem = new PickerItem(ServerSettingsIds.cui_server_picker_import_file, ServerSettingsStrings.cui_servers_server_picker_import_file, ServerSettingsDrawables.ic_file_upload_black_24dp);
      // Manual URL entry is only offered when basic servers are supported.
      if (this.getSettingsViewModel().serverSettingsConfiguration.getSupportsBasicServers()) {
         return new PickerConfig(ServerSettingsStrings.cui_servers_server_picker_with_basic_title, java.util.Arrays.asList(new PickerItem[]{qrCodeItem, enterUrlItem, importFileItem}), null);
      } else {
         return new PickerConfig(ServerSettingsStrings.cui_servers_server_picker_without_basic_title, java.util.Arrays.asList(new PickerItem[]{qrCodeItem, importFileItem}), null);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      BarcodeScannerActivity.Companion companion = BarcodeScannerActivity.Companion;
      // The scanner activity class comes from the configuration, so hosts can supply their own
      // scanner screen.
      BarcodeScanContract contract = new BarcodeScanContract(this.getSettingsViewModel().serverSettingsConfiguration.getScanQRCodeActivityClass());
      MultiplexListener callback = new MultiplexListener(this);
      Intrinsics.checkNotNullParameter(this, "source");
      Intrinsics.checkNotNullParameter(contract, "contract");
      Intrinsics.checkNotNullParameter(callback, "callback");
      Intrinsics.checkNotNullParameter(this, "<this>");
      // The scan-result launcher is registered only here, which is why scanQRCode needs onCreate
      // to have run first.
      this.scanQRCodeLauncher = companion.registerForResult(new FragmentHost(this), contract, callback);
      // Observes with the fragment itself as lifecycle owner, so the observer follows the
      // fragment's lifecycle rather than a view's.
      this.getAddServerViewModel().serverState.observe(this, new ObserverDispatcher(this));
   }

   @Override
   public void onItemSelected(int itemId) {
      if (itemId == ServerSettingsIds.cui_server_picker_qr_code) {
         this.scanQRCode();
      } else if (itemId == ServerSettingsIds.cui_server_picker_enter_url) {
         Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");
         NavController controller = NavHostFragment.findNavController(this);
         // Pops this sheet off the back stack before navigating, so going back from the next
         // screen skips the picker.
         controller.popBackStack();
         CUIServerSettingsConfiguration configuration = this.getSettingsViewModel().serverSettingsConfiguration;
         Intrinsics.checkNotNullParameter(configuration, "serverSettingsConfiguration");
         controller.navigate(new ServerSettingsDirections(null, true, configuration));
      } else if (itemId == ServerSettingsIds.cui_server_picker_import_file) {
         Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");
         NavController controller = NavHostFragment.findNavController(this);
         controller.popBackStack();
         // Ids that match none of the three items are ignored.
         controller.navigate(new ActionOnlyNavDirections(ServerSettingsIds.action_CUIServerSettingsMainFragment_to_CUIServerSettingsImportFileFragment));
      }

   }

   /**
    * Called at most once per picker because LazyKt.lazy caches the first result.
    */
   final class ScanOptionsProvider extends Lambda implements Action4 {
      ScanOptionsProvider() {
         super(0);
      }

      @Override
      public Object invoke() {
         return CUIServerSettingsAddServerPicker.this.createScanOptions();
      }
   }

   final class AddServerViewModelProvider extends Lambda implements Action4 {
      AddServerViewModelProvider() {
         super(0);
      }

      // Returns the ViewModel kept in this fragment's store, creating it on first use.
      @Override
      public Object invoke() {
         Fragment fragment = CUIServerSettingsAddServerPicker.this;
         androidx.lifecycle.ViewModelStore store = fragment.getViewModelStore();
         String canonicalName = ServerViewModel.class.getCanonicalName();
         // Local and anonymous classes have no canonical name, so they cannot form the key.
         if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
         }
         Class<ServerViewModel> modelClass = ServerViewModel.class;
         // This is the key ViewModelProvider.get(Class) uses by default, so other lookups of this
         // class in the same store get the same instance.
         String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
         androidx.lifecycle.ViewModel viewModel = new ViewModelProvider(store, fragment.getDefaultViewModelProviderFactory()).get(key, modelClass);
         Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026ator)).get(T::class.java)");
         return (ServerViewModel) viewModel;
      }
   }
}
