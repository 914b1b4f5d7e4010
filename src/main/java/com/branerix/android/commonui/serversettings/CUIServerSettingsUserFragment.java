/*
 * Builds the continue-as-user screen: onCreateView assembles ScreenArgs from UserViewModel live
 * data and two header items, inflates the phone or tablet binding, fills the application name stub
 * and captures the two buttons. Three sources are reached lazily: UserViewModel in this fragment's
 * store, EventViewModel from the activity's store, and NavigationState from the host activity.
 * onViewCreated observes five streams with UserFragmentObserver, one mode per stream.
 * observeUserData swaps the view model's mediator source to the activity's login data. The toolbar
 * is wired once per view in onResume.
 */
package com.branerix.android.commonui.serversettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import infor.HostActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.branerix.android.commonui.core.uicomponents.CUIOffsetImageView;
import com.branerix.android.commonui.progressbars.CUIButtonWithProgressBar;

import infor.Action4;
import infor.DeviceUtils;
import infor.EventViewModel;
import infor.FunctionBase;
import infor.HeaderItem;
import infor.LayoutIds;
import androidx.lifecycle.MediatorLiveData;
import infor.NavigationIds;
import infor.NavigationState;
import infor.NavigationUtils;
import infor.ResultHolder;
import infor.ScaleAndOffsetObserver;
import infor.ScreenArgs;
import infor.ServerMenuIds;
import infor.ServerSettingsProvider;
import infor.ServerUserData;
import infor.SlidingLinearBinding;
import infor.StringIds;
import infor.UserFragmentClickListener;
import infor.UserFragmentObserver;
import infor.UserStateObserver;
import infor.UserViewModel;
import infor.ViewModelDelegates;
import infor.ViewModelFactory;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

/**
 * The host activity must be both a ServerSettingsProvider and a HostActivity; each cast happens on
 * first use and throws otherwise.
 */
public final class CUIServerSettingsUserFragment extends Fragment {

    /**
     * Cleared in onCreateView and set on the first onResume after it, so the toolbar is wired once
     * per view.
     */
    public boolean toolbarSetUp;

    public final Lazy userViewModelLazy = LazyKt.lazy(new UserViewModelProvider());

    /**
     * Takes its store and factory from the hosting activity through the two providers, so the
     * instance is kept at activity scope and not owned by this fragment.
     */
    public final Lazy storageViewModelLazy = ViewModelDelegates.viewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(EventViewModel.class),
            new ActivityViewModelStoreProvider(this),
            new ActivityViewModelFactoryProvider(this));

    /**
     * Cached after the first read, together with the null check in NavigationStateProvider.
     */
    public final Lazy navigationLazy = LazyKt.lazy(new NavigationStateProvider());

    /**
     * Both buttons are assigned in onCreateView from the current layout and point at views of the
     * latest view only.
     */
    public CUIButtonWithProgressBar firstButton;

    public CUIButtonWithProgressBar secondButton;

    private final class UserViewModelProvider extends FunctionBase implements Action4 {

        @Override
        public Object invoke() {
            final CUIServerSettingsUserFragment fragment = CUIServerSettingsUserFragment.this;

            // The factory is used only when this fragment's store has no UserViewModel yet;
            // otherwise the stored instance is returned.
            ServerSettingsUserFactory factory = new ServerSettingsUserFactory(fragment);
            ViewModelFactory viewModelFactory = new ViewModelFactory<>(factory);

            androidx.lifecycle.ViewModelStore owner = fragment.getViewModelStore();
            // getCanonicalName is null for local and anonymous classes, which would leave no key.
            String canonicalName = UserViewModel.class.getCanonicalName();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }

            Class modelClass = UserViewModel.class;
            // This is the same key form that ViewModelProvider.get(Class) builds, so a lookup by
            // class finds this same instance.
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            androidx.lifecycle.ViewModel viewModelBase = new ViewModelProvider(owner, viewModelFactory).get(key, modelClass);
            Intrinsics.checkNotNullExpressionValue(viewModelBase, "ViewModelProvider(this, …ator)).get(T::class.java)");
            return (UserViewModel) viewModelBase;
        }

        public UserViewModelProvider() {
            super(0);
        }
    }

    /**
     * The host activity must implement ServerSettingsProvider; its navigation state is checked by
     * Intrinsics.checkNotNull before use.
     */
    private final class NavigationStateProvider extends FunctionBase implements Action4 {

        @Override
        public Object invoke() {
            androidx.fragment.app.FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(activity, "activity");
            // A null navigator throws on the first read, so callers of getActivityComponent never
            // receive null.
            NavigationState navigationState = ((ServerSettingsProvider) activity).getNavigator();
            Intrinsics.checkNotNull(navigationState);
            return navigationState;
        }

        public NavigationStateProvider() {
            super(0);
        }
    }

    public final UserViewModel getUserViewModel() {
        return (UserViewModel)this.userViewModelLazy.getValue();
    }

    /**
     * Returns the activity's NavigationState, which supplies the login data, the branded title and
     * the security policy screen.
     */
    public final NavigationState getActivityComponent() {
        return (NavigationState)this.navigationLazy.getValue();
    }

    /**
     * Points the view model's mediator at the activity's login live data; the old source is
     * removed first, so repeated calls leave only the latest login source attached.
     */
    public final void observeUserData() {
        UserViewModel userViewModel = getUserViewModel();
        LiveData data = getActivityComponent().getLoginLiveData();
        Objects.requireNonNull(userViewModel);
        Intrinsics.checkNotNullParameter(data, "data");

        LiveData<ResultHolder<Boolean>> current = userViewModel.currentSource;
        if (current != null) {
            userViewModel.mediator.removeSource(current);
        }

        userViewModel.currentSource = data;
        // UserStateObserver with mode 1 receives each login result for this view model.
        userViewModel.mediator.addSource(data, new UserStateObserver(userViewModel, 1));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(ServerMenuIds.cui_server_settings_user_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the security policy item is handled here; every other item falls through to the
        // default handling.
        if (item.getItemId() == com.branerix.Dashboards.R.id.server_settings_security_policy_item) {
            getActivityComponent().showSecurityPolicy();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        ViewDataBinding inflatedBinding;
        // A new mediator is made for each view; it collects the frame image's scale and offset
        // below and is handed to ScreenArgs.
        androidx.lifecycle.MediatorLiveData mediator = new androidx.lifecycle.MediatorLiveData();
        // The first header item's text maps each userData value into the continue-as-user string,
        // and its third argument is the inverse of loading; the second item's title comes from
        // secondButtonTitle.
        ScreenArgs screenArgs = new ScreenArgs(
                getUserViewModel(),
                getActivityComponent().getBrandedTitle(),
                mediator,
                new HeaderItem(
                        Transformations.map(
                                getUserViewModel().userData,
                                new androidx.arch.core.util.Function<ServerUserData, String>() {

                                    @Override
                                    public final String apply(ServerUserData obj) {
                                        // The user's name fills the string resource's single
                                        // argument.
                                        String userText = getString(
                                                StringIds.cui_servers_continue_as_user,
                                                obj.name);

                                        Intrinsics.checkNotNullExpressionValue(
                                                userText,
                                                "getString(R.string.cui_s…ontinue_as_user, it.name)");

                                        return userText;
                                    }
                                }), 
                        new UserFragmentClickListener(
                                this, 
                                0), 
                        Transformations.map(
                                getUserViewModel().loading,
                                loading -> !loading),
                        null, 
                        8), 
                new HeaderItem(
                        getUserViewModel().secondButtonTitle, 
                        new UserFragmentClickListener(
                                this, 
                                1), 
                        null, 
                        null, 
                        12));

        // Tablets get the tablet layout; both layouts bind the same ScreenArgs and expose a stub
        // for the application name block.
        int layout = DeviceUtils.INSTANCE.isTablet(requireContext())
                ? LayoutIds.cui_server_settings_user_fragment_tablet : LayoutIds.cui_server_settings_user_fragment;
        // Both layouts are cast to SlidingLinearBinding, so each generated binding must be of that
        // type.
        SlidingLinearBinding slidingBinding = (SlidingLinearBinding) androidx.databinding.DataBindingUtil.inflate(
                layoutInflater, layout, viewGroup, false);
        slidingBinding.setViewModel(screenArgs);
        // The stub is null once the header is inflated, which keeps it from being inflated twice.
        ViewStub stub = slidingBinding.headerView.isInflated() ? null : slidingBinding.headerView.viewStub;
        inflatedBinding = slidingBinding;

        ViewDataBinding binding = inflatedBinding;

        // Data binding refreshes LiveData expressions only when a lifecycle owner is set; the view
        // lifecycle stops the updates when the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner()); // set lifecycle owner
        if (stub != null) {
            // The layout resource must be set before inflate; ScreenArgs' application name item
            // supplies it.
            stub.setLayoutResource(screenArgs.applicationName.getLayoutResource());

            stub.inflate();
        }

        // Forward the frame image's scale and offset to the mediator
        View offsetView = binding.getRoot().findViewById(NavigationIds.frame_container);

        // Only the offset image variant supplies scale and offset data; with any other view the
        // mediator gets no such source.
        if (offsetView instanceof CUIOffsetImageView) {
            mediator.addSource(((CUIOffsetImageView)offsetView).getScaleAndOffsetData(), new ScaleAndOffsetObserver(mediator, 4));
        }

        // Both buttons must exist in either layout; the checks below throw if an id is missing.
        View firstButtonView = binding.getRoot().findViewById(NavigationIds.cui_frame_first_button);
        Intrinsics.checkNotNullExpressionValue(
                firstButtonView,
                "binding.root.findViewByI…d.cui_frame_first_button)");
        this.firstButton = (CUIButtonWithProgressBar)firstButtonView;

        View secondButtonView = binding.getRoot().findViewById(NavigationIds.cui_frame_second_button);
        Intrinsics.checkNotNullExpressionValue(
                secondButtonView,
                "binding.root.findViewByI….cui_frame_second_button)");
        this.secondButton = (CUIButtonWithProgressBar)secondButtonView;

        // Reset so the next onResume wires the toolbar into this new view.
        toolbarSetUp = false;

        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!toolbarSetUp) {
            Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");

            NavController navController = NavHostFragment.findNavController(this);

            // The cast throws if the activity is not a HostActivity, and the layout must contain
            // this toolbar id.
            Toolbar toolbar = requireView().findViewById(NavigationIds.toolbar);
            ((HostActivity)requireActivity()).setToolbar(toolbar);

            Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");

            NavigationUtils.setupAppBarWithDrawer(toolbar, navController, null);

            toolbarSetUp = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");

        UserViewModel userViewModel = getUserViewModel();
        // Each observer follows the view lifecycle; UserFragmentObserver modes 0 to 4 select the
        // stream it handles, and mode 4 gets the activity-scoped boolean events.
        userViewModel.firstEvent.observe(getViewLifecycleOwner(), new UserFragmentObserver(this, 0));

        userViewModel = getUserViewModel();
        userViewModel.secondEvent.observe(getViewLifecycleOwner(), new UserFragmentObserver(this, 1));

        userViewModel = getUserViewModel();
        userViewModel.navigationEvent.observe(getViewLifecycleOwner(), new UserFragmentObserver(this, 2));

        userViewModel = getUserViewModel();
        userViewModel.loading.observe(getViewLifecycleOwner(), new UserFragmentObserver(this, 3));

        ((EventViewModel)this.storageViewModelLazy.getValue()).booleanEventsLive.observe(getViewLifecycleOwner(), new UserFragmentObserver(this, 4));
    }

    public static final int defaultValue = 0;
}
