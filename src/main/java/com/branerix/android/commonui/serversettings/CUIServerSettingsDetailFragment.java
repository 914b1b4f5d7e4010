/*
 * Shows and edits one server's settings with a data-bound layout. A ServerSettingsViewModel is
 * created lazily through ServerSettingsDetailFactory and kept in the fragment's ViewModelStore;
 * getViewModel returns that same instance through a second lazy. The options menu offers save and
 * share: share is visible only when the arguments carry a server, and save is enabled only while
 * the save state is idle. The binding exists from onCreateView to onDestroyView. Toolbar
 * navigation is set up in onCreateView and tried again on each resume until it succeeds.
 */
package com.branerix.android.commonui.serversettings;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.branerix.android.appcore.model.serversettings.AcIServer;

import infor.Action4;
import infor.BaseFragment2;
import infor.FileListProvider;
import infor.RefreshRunnable;
import infor.CUIServerSettingsDetailFragmentArgs;
import infor.Event;
import infor.HostActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import infor.LifecycleObserverAdapter;
import infor.NavigationUtils;
import kotlin.jvm.internal.Reflection;
import infor.ResultWrapper;
import infor.ServerMenuIds;
import infor.ServerSettingsBindingBase;
import infor.ServerSettingsClickListener;
import infor.ServerSettingsColors;
import infor.ServerSettingsIds;
import infor.ServerSettingsLayouts;
import infor.ServerSettingsViewModel;
import infor.SettingsStateObserver;
import infor.ViewModelFactory;

import java.util.Objects;
import kotlinx.coroutines.Job;
import kotlin.LazyKt;

public final class CUIServerSettingsDetailFragment extends BaseFragment2 {
   public static final int DEFAULT_DETAIL_ID = 0;
   /**
    * Non-null only between onCreateView and onDestroyView; each use asserts non-null, so access
    * outside that window throws.
    */
   public ServerSettingsBindingBase binding;
   public final Lazy detailViewModel;
   public final Lazy appBarConfig;
   /**
    * Reset in onCreateView so that each new view's toolbar is set up again.
    */
   public boolean navSetUp;
   /**
    * Null until onCreateOptionsMenu has run; onPrepareOptionsMenu checks for that.
    */
   public MenuItem saveMenuItem;

   public CUIServerSettingsDetailFragment() {
      Action4 provider = new DetailViewModelProvider();
      this.detailViewModel = LazyKt.lazy(provider);
      provider = new ToolbarConfigProvider();
      this.appBarConfig = LazyKt.lazy(provider);
   }

   /**
    * Despite the name, parses the fragment arguments on every call; it throws if there are none.
    */
   public final CUIServerSettingsDetailFragmentArgs getServerViewModel() {
      return CUIServerSettingsDetailFragmentArgs.fromBundle(requireArguments());
   }

   // Connects the toolbar to navigation; retried on resume until it succeeds.
   public final void setupToolbarNavigation() {
      if (!this.navSetUp) {
         Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");
         NavController controller = NavHostFragment.findNavController(this);
         ServerSettingsBindingBase current = this.binding;
         // Needs a live binding, so this may only run while the view exists.
         Intrinsics.checkNotNull(current);
         Toolbar toolbar = current.appBar.includedLayout.toolbar;
         Intrinsics.checkNotNullExpressionValue(toolbar, "binding.appBarLayout.toolbarLayout.toolbar");
         // The host activity must be a HostActivity, or this cast throws ClassCastException.
         HostActivity activity = (HostActivity) this.requireActivity();
         // Sets the toolbar only when a different one is installed, so the same toolbar is not
         // registered twice.
         if (!Intrinsics.areEqual(activity.getSupportToolbar(), toolbar)) {
            activity.setToolbar(toolbar);
         }

         // The flag is set only on success; if setup fails, onResume calls this method again.
         if (NavigationUtils.setupAppBarWithDrawer(toolbar, controller, null)) {
            this.navSetUp = true;
         }

      }
   }

   public final ServerSettingsViewModel getDetailViewModel() {
      return (ServerSettingsViewModel) this.detailViewModel.getValue();
   }

   @Override
   public FileListProvider getViewModel() {
      // The appBarConfig lazy returns the detail view model, so this is the same instance as
      // getDetailViewModel, cast to FileListProvider.
      return (FileListProvider) this.appBarConfig.getValue();
   }

   public final void observeViewModel() {
      // Both observers are bound to the view lifecycle and are removed when the view is destroyed;
      // the second argument picks which state each one handles.
      this.getDetailViewModel().oneTimeMessageLive.observe(this.getViewLifecycleOwner(), new SettingsStateObserver(this, 0));
      this.getDetailViewModel().saveStatusLive.observe(this.getViewLifecycleOwner(), new SettingsStateObserver(this, 1));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Without this, neither onCreateOptionsMenu nor onPrepareOptionsMenu is called.
      this.setHasOptionsMenu(true);
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      Intrinsics.checkNotNullParameter(menu, "menu");
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      inflater.inflate(ServerMenuIds.cui_server_details_toolbar_menu, menu);
      // Kept so that onPrepareOptionsMenu can enable or disable the save item later.
      this.saveMenuItem = menu.findItem(ServerSettingsIds.save);
      MenuItem shareItem = menu.findItem(ServerSettingsIds.share);
      AcIServer server = this.getServerViewModel().server;
      int index = 0;
      // Share needs a server to encode, so it is hidden when the arguments carry none.
      shareItem.setVisible(server != null);
      Context context = this.requireContext();
      Intrinsics.checkNotNullParameter(menu, "menu");
      Intrinsics.checkNotNullParameter(context, "context");
      int colorRes = ServerSettingsColors.cui_primary_text_color_state_list_dark;
      Resources.Theme theme = context.getTheme();
      Intrinsics.checkNotNullParameter(context, "<this>");
      // Resolved against the current theme, so the colors follow the active theme.
      ColorStateList colorStateList = context.getResources().getColorStateList(colorRes, theme);
      Intrinsics.checkNotNullExpressionValue(colorStateList, "{\n        resources.getC\u2026tateList(id, theme)\n    }");
      Intrinsics.checkNotNullParameter(menu, "menu");
      Intrinsics.checkNotNullParameter(colorStateList, "colorStateList");
      // Tint every menu icon with the primary text color.
      int size = menu.size();
      // Visits indices 0 to size-1. With two items: index 0 is tinted, next becomes 1 (below 2),
      // index 1 is tinted, next becomes 2 and the loop ends. An empty menu skips the loop.
      if (size > 0) {
         while(true) {
            int next = index + 1;
            MenuItem item = menu.getItem(index);
            Drawable icon = item.getIcon();
            Drawable tinted = null;
            if (icon != null) {
               // mutate() gives this item its own drawable state, so the tint does not spread to
               // other users of the same icon resource.
               Drawable mutated = icon.mutate();
               if (mutated != null) {
                  mutated.setTintList(colorStateList);
                  tinted = mutated;
               }
            }

            // An item without an icon gets null again, so only items that had an icon change.
            item.setIcon(tinted);
            if (next >= size) {
               break;
            }

            index = next;
         }
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Not attached to the container, because the fragment framework attaches the returned root
      // itself.
      ServerSettingsBindingBase inflated = (ServerSettingsBindingBase) androidx.databinding.DataBindingUtil.inflate(inflater, ServerSettingsLayouts.cui_server_settings_detail_fragment, container, false, null);
      this.binding = inflated;
      Intrinsics.checkNotNull(inflated);
      // Giving the binding a lifecycle owner lets LiveData-bound expressions in the layout update
      // themselves.
      inflated.setLifecycleOwner(this.getViewLifecycleOwner());
      ServerSettingsBindingBase current = this.binding;
      Intrinsics.checkNotNull(current);
      current.setViewModel(this.getDetailViewModel());
      current = this.binding;
      Intrinsics.checkNotNull(current);
      // The two listeners differ only in the mode argument, 0 here and 1 for the clear-data
      // button.
      current.testButton.setOnClickListener(new ServerSettingsClickListener(this, 0));
      current = this.binding;
      Intrinsics.checkNotNull(current);
      current.clearDataButton.setOnClickListener(new ServerSettingsClickListener(this, 1));
      this.navSetUp = false;
      this.setupToolbarNavigation();
      this.observeViewModel();
      ViewDataBinding rootBinding = this.binding;
      Intrinsics.checkNotNull(rootBinding);
      View root = rootBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   @Override
   public void onDestroy() {
      // Hide the soft keyboard for the currently focused view.
      View focused = null;
      Activity activity = this.getActivity();
      if (activity != null) {
         focused = activity.getCurrentFocus();
      }

      Activity currentActivity = this.getActivity();
      if (focused != null && currentActivity != null) {
         // "input_method" is the service name for the InputMethodManager.
         InputMethodManager inputMethodManager = (InputMethodManager) currentActivity.getSystemService("input_method");
         if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
         }
      }

      // The keyboard is hidden before super.onDestroy, while getActivity() can still return the
      // activity.
      super.onDestroy();
   }

   @Override
   public void onDestroyView() {
      // Drops the reference so the fragment does not keep the destroyed view tree alive.
      this.binding = null;
      super.onDestroyView();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      int itemId = item.getItemId();
      // Returns true for save and share (even when share finds no server), and false otherwise so
      // that other handlers can process the item.
      boolean handled = true;
      if (itemId == ServerSettingsIds.save) {
         this.getDetailViewModel().saveServer();
      } else if (itemId == ServerSettingsIds.share) {
         AcIServer server = this.getServerViewModel().server;
         if (server != null) {
            ServerSettingsViewModel viewModel = this.getDetailViewModel();
            LiveData qrCode = this.getMainActivity().generateQrCode(server);
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(qrCode, "generateQRCodeForServer");
            // Cancels any running URL watcher job before the QR code source is replaced.
            Job urlWatcher = viewModel.urlWatcher;
            if (urlWatcher != null) {
               urlWatcher.cancel(null);
            }

            LiveData<ResultWrapper<String>> previousSource = viewModel.qrCodeSource;
            if (previousSource != null) {
               // Detaches the earlier QR code source so that only the newest one feeds iconFiles.
               viewModel.iconFiles.removeSource(previousSource);
            }

            // Recorded so that the next share can detach this source.
            viewModel.qrCodeSource = qrCode;
            viewModel.iconFiles.addSource(qrCode, new LifecycleObserverAdapter(viewModel, 3));
         }
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public void onPrepareOptionsMenu(Menu menu) {
      Intrinsics.checkNotNullParameter(menu, "menu");
      ServerSettingsViewModel.SaveState idle = ServerSettingsViewModel.SaveState.IDLE;
      Event event = this.getDetailViewModel().saveStatusLive.getValue();
      ServerSettingsViewModel.SaveState state;
      // A missing event or missing content counts as IDLE. For example, before any save the status
      // is null, so save stays enabled.
      if (event == null) {
         state = null;
      } else {
         state = (ServerSettingsViewModel.SaveState) event.peekContent();
      }

      if (state == null) {
         state = idle;
      }

      // Saving is only possible while the save state is idle.
      MenuItem saveItem = this.saveMenuItem;
      if (saveItem != null) {
         saveItem.setEnabled(state == idle);
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      // Does nothing once navSetUp is true; otherwise it retries a setup that failed earlier.
      this.setupToolbarNavigation();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.observeViewModel();
      // Loads the icon only when none is loaded yet and the arguments carry a server.
      if (this.getDetailViewModel().iconImageLive.getValue() == null) {
         AcIServer server = this.getServerViewModel().server;
         if (server != null) {
            ServerSettingsBindingBase current = this.binding;
            Intrinsics.checkNotNull(current);
            ImageView logo = current.iconImage;
            // Posted to the image view's queue, so it runs after the current call returns instead
            // of during view creation.
            logo.post(new RefreshRunnable(this, logo, server));
         }
      }

   }

   final class DetailViewModelProvider extends Lambda implements Action4 {
      DetailViewModelProvider() {
         super(0);
      }

      // Returns the ViewModel kept in this fragment's store, creating it on first use.
      @Override
      public Object invoke() {
         CUIServerSettingsDetailFragment fragment = CUIServerSettingsDetailFragment.this;
         // Unlike the picker's lookup, this uses a factory built from this fragment rather than
         // the default factory.
         ServerSettingsDetailFactory initializer = new ServerSettingsDetailFactory(fragment);
         ViewModelFactory factory = new ViewModelFactory<>(initializer);
         androidx.lifecycle.ViewModelStore store = fragment.getViewModelStore();
         String canonicalName = ServerSettingsViewModel.class.getCanonicalName();
         if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
         }
         Class<ServerSettingsViewModel> modelClass = ServerSettingsViewModel.class;
         // The default-class key, so any other lookup of this class in this store gets the same
         // instance.
         String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
         androidx.lifecycle.ViewModel viewModel = new ViewModelProvider(store, factory).get(key, modelClass);
         Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026ator)).get(T::class.java)");
         return (ServerSettingsViewModel) viewModel;
      }
   }

   final class ToolbarConfigProvider extends Lambda implements Action4 {
      ToolbarConfigProvider() {
         super(0);
      }

      @Override
      public Object invoke() {
         // Returns the detail view model, so appBarConfig and detailViewModel always resolve to
         // one object.
         return CUIServerSettingsDetailFragment.this.getDetailViewModel();
      }
   }
}
