/*
 * Shows and edits the user's profile header, including a cropped avatar, on top of
 * BaseUserDetailsFragment2. A fragment-scoped AvatarViewModel holds the profile result, avatar
 * file, cropped flag and a loading value that this code treats as the avatar-deleted state; an
 * activity-scoped ActionViewModel supplies a second result stream. onCreate wires the view model
 * to the controller's profile state once, or restores it from the saved snapshot, and registers a
 * local receiver for photo results that triggers saveCroppedImage or posts an error.
 * onSaveInstanceState writes the snapshot that onCreate reads back.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.branerix.android.commonui.core.uicomponents.CUICroppedImageView;

import java.io.File;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class UserDetailsProfileFragment
extends BaseUserDetailsFragment2 {
    public static final int DEFAULT_INDEX = 0;
    public final Lazy viewModel$delegate;
    /**
     * Holds the ActionViewModel shared across the activity; onViewCreated observes its result.
     */
    public final Lazy avatarViewModel$delegate;
    /**
     * Registered in onCreate and unregistered in onDestroy on the application's
     * LocalBroadcastManager, so it hears "Photo taken" broadcasts for the fragment's whole life,
     * with or without a view.
     */
    public final BroadcastReceiver photoReceiver;

    public UserDetailsProfileFragment() {
        final class AvatarViewModelProducer extends FunctionBase implements Action4 {
            @Override
            public Object invoke() {
                UserDetailsProfileFragment fragment = UserDetailsProfileFragment.this;
                AvatarViewModelInitializer initializer = new AvatarViewModelInitializer(fragment);
                // The initializer makes the view model (it needs the activity's application).
                androidx.lifecycle.ViewModelProvider.Factory factory = new androidx.lifecycle.ViewModelProvider.Factory() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public <T extends ViewModel> T create(Class<T> modelClass) {
                        return (T) initializer.invoke();
                    }
                };
                // Owned by this fragment, so the provider returns the same instance across
                // configuration changes and calls the factory only when none is stored yet.
                ViewModel viewModel = new androidx.lifecycle.ViewModelProvider(fragment, factory).get(AvatarViewModel.class);
                return (AvatarViewModel) viewModel;
            }

            public AvatarViewModelProducer() {
                super(0);
            }
        }
        // Lazy creation delays the provider call until first use, after the fragment is attached;
        // asking a detached fragment for a view model throws.
        this.viewModel$delegate = kotlin.LazyKt.lazy(new AvatarViewModelProducer());
        final class ActionViewModelProducer extends FunctionBase implements Action4 {
            @Override
            public Object invoke() {
                ComponentActivity activity = UserDetailsProfileFragment.this.requireActivity();
                // ActionViewModel has a no-argument constructor, so the default factory makes it.
                ViewModel viewModel = new androidx.lifecycle.ViewModelProvider(activity).get(ActionViewModel.class);
                return (ActionViewModel) viewModel;
            }

            public ActionViewModelProducer() {
                super(0);
            }
        }
        this.avatarViewModel$delegate = kotlin.LazyKt.lazy(new ActionViewModelProducer());
        this.photoReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String error = intent.getStringExtra("Photo decoding error");
                    // Success defaults to true only when no error extra is present, so an intent
                    // with neither extra saves the image and one with only an error reports it.
                    if (intent.getBooleanExtra("Photo decoding successful", error == null)) {
                        UserDetailsProfileFragment.this.getViewModel().cropped = true;
                        UserDetailsProfileFragment.this.saveCroppedImage();
                    } else {
                        // A blank or missing error on a failed result is dropped without any
                        // message to the user.
                        boolean bl = error == null || kotlin.text.StringsKt.isBlank(error);
                        if (!bl) {
                            AvatarViewModel avatarViewModel = UserDetailsProfileFragment.this.getViewModel();
                            Objects.requireNonNull(avatarViewModel);
                            Intrinsics.checkNotNullParameter(error, "error");
                            avatarViewModel.mutableError.setValue(new Event<>(error));
                        }
                    }
                }
            }
        };
    }

    public final AvatarViewModel getViewModel() {
        return (AvatarViewModel) this.viewModel$delegate.getValue();
    }

    public final void saveCroppedImage() {
        // Resets the loading value, which onSaveInstanceState saves as shouldDeleteAvatar and
        // updateProfileUi reads as avatar deleted, so a new crop clears a pending deletion.
        this.getViewModel().mutableLoading.setValue(Boolean.FALSE);
        ItemModel userDetailsViewModel = this.getUserDetailsViewModel();
        FragmentActivity activity = this.getActivity();
        File avatarFile = this.getViewModel().avatarFile;
        ProfileHeaderBinding binding = this.binding;
        // The binding must exist here, so this needs the fragment's view; the cropped image's
        // current size becomes the target size passed to the save coroutine.
        Intrinsics.checkNotNull(binding);
        int width = binding.croppedImage.getWidth();
        ProfileHeaderBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        int height = binding2.croppedImage.getHeight();
        Size size = new Size(width, height);
        // Without an avatar file or an attached activity nothing is saved. The coroutine runs on
        // the IO dispatcher in the user-details view model's scope, so it outlives this fragment's
        // view and stops only when that view model is cleared.
        if (avatarFile != null && activity != null) {
            BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(userDetailsViewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new AvatarSaveCoroutine(activity, avatarFile, size, userDetailsViewModel, null));
        }
    }

    public final void updateProfileUi() {
        UserProfile2 profile = this.getViewModel().result.getValue();
        if (profile != null) {
            // The avatar file is passed only when cropped is true; otherwise null goes to the
            // controller with the profile.
            this.getUserDetailsController().saveState(profile, this.getViewModel().cropped ? this.getViewModel().avatarFile : null);
            this.getUserDetailsController().clearCache();
        }
        // A null loading value counts as false.
        if (Intrinsics.areEqual(this.getViewModel().loading.getValue(), Boolean.TRUE)) {
            this.getUserDetailsController().showAvatarDeleted();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // uploading is set once the view model is wired, and the view model outlives configuration
        // changes, so a recreated fragment does not add the profile sources a second time.
        if (!this.getViewModel().uploading) {
            if (bundle != null) {
                // A saved bundle without a snapshot leaves the view model unwired here, though the
                // avatar-deleted link below is still made.
                UserDetailsProfileSnapshot snapshot = (UserDetailsProfileSnapshot) bundle.getParcelable("User Details Profile ViewModel Snapshot");
                if (snapshot != null) {
                    AvatarViewModel avatarViewModel = this.getViewModel();
                    LiveData userProfile = this.getUserDetailsController().observeState();
                    Objects.requireNonNull(avatarViewModel);
                    Intrinsics.checkNotNullParameter(userProfile, "userProfile");
                    avatarViewModel.uploader = snapshot;
                    avatarViewModel.uploading = true;
                    avatarViewModel.mutableResult.addSource(userProfile, new ProfileResultObserver(avatarViewModel));
                    avatarViewModel.avatarFile = snapshot.avatarTempFile;
                    avatarViewModel.cropped = snapshot.avatarSavedToFile;
                    // Restores the deletion flag into the loading value, the reverse of
                    // onSaveInstanceState.
                    avatarViewModel.mutableLoading.setValue(snapshot.shouldDeleteAvatar);
                    // A crop saved to file before recreation is saved again with the restored
                    // file.
                    if (this.getViewModel().cropped) {
                        this.saveCroppedImage();
                    }
                }
            } else {
                AvatarViewModel avatarViewModel = this.getViewModel();
                LiveData userProfile = this.getUserDetailsController().observeState();
                Objects.requireNonNull(avatarViewModel);
                Intrinsics.checkNotNullParameter(userProfile, "userProfile");
                avatarViewModel.uploading = true;
                avatarViewModel.mutableResult.addSource(userProfile, new ProfileResultObserver(avatarViewModel));
            }
            ItemModel userDetailsViewModel = this.getUserDetailsViewModel();
            LiveData avatarDeleted = this.getViewModel().loading;
            Intrinsics.checkNotNullParameter(avatarDeleted, "avatarDeleted");
            // Links the user-details view model to this view model's loading value so its mediator
            // reacts when that value changes.
            userDetailsViewModel.avatarDeleted = avatarDeleted;
            userDetailsViewModel.mediator.addSource(avatarDeleted, new UserDetailsDataObserver(userDetailsViewModel, 2));
        }
        // Registered on every creation, even when the block above was skipped, to pair with the
        // unregister in onDestroy.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.requireActivity().getApplication()).registerReceiver(this.photoReceiver, new IntentFilter("Photo taken"));
    }

    @Override
    public View onCreateView(LayoutInflater passedInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(passedInflater, "passedInflater");
        View view = super.onCreateView(passedInflater, viewGroup, bundle);
        ProfileHeaderBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // 0 is View.VISIBLE.
        binding.image.setVisibility(0);
        ProfileHeaderBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        CUICroppedImageView cUICroppedImageView = binding2.croppedImage;
        Resources resources = this.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        int colorRes = CommonUiColors.internal_black_semitransparent_light;
        Activity activity = this.getActivity();
        // A detached fragment passes a null theme.
        int color = ActivityUiKt.getColorCompat(resources, colorRes, activity == null ? null : activity.getTheme());
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_OVER;
        cUICroppedImageView.setColorFilter(new PorterDuffColorFilter(color, mode));
        ProfileHeaderBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        ViewStub stub = binding3.toolbarBinding.viewStub;
        if (stub != null) {
            // The stub's layout must be set before onViewCreated inflates it; when the stub is
            // null nothing is set.
            stub.setLayoutResource(ILayoutResource.cui_user_details_profile);
        }
        Toolbar toolbar = this.getUserDetailsController().getToolbar();
        // Clearing before inflating keeps menu items from piling up when the view is created
        // again.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.cui_user_details_menu);
        toolbar.setOnMenuItemClickListener(new MultiplexListener(this));
        ProfileHeaderBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        binding4.croppedImage.setOnClickListener(new DispatchingClickListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.requireActivity().getApplication()).unregisterReceiver(this.photoReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        AvatarViewModel avatarViewModel = this.getViewModel();
        // Saved under the same key onCreate reads; a null loading value is saved as false.
        outState.putParcelable("User Details Profile ViewModel Snapshot",
                new UserDetailsProfileSnapshot(avatarViewModel.result.getValue(), avatarViewModel.avatarFile, avatarViewModel.cropped,
                        Intrinsics.areEqual(avatarViewModel.loading.getValue(), Boolean.TRUE)));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ProfileHeaderBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ViewStub stub = binding.toolbarBinding.viewStub;
        View profileView;
        // When there is no stub, or inflating yields null, the toolbar binding's root is bound
        // instead.
        if (stub == null) {
            profileView = null;
        } else {
            profileView = stub.inflate();
        }
        if (profileView == null) {
            ProfileHeaderBinding binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            profileView = binding2.toolbarBinding.root;
        }
        ProfileEditBinding profileEditBinding = (ProfileEditBinding) androidx.databinding.DataBindingUtil.bind(profileView);
        // If binding fails, the edit field gets no listener and no view model.
        if (profileEditBinding != null) {
            profileEditBinding.setLifecycleOwner(this.getViewLifecycleOwner());
            profileEditBinding.setViewModel(this.getViewModel());
            profileEditBinding.editText.setOnEditorActionListener(new ProfileEditorActionListener(this));
        }
        // Observers use the view's lifecycle, so they detach when the view is destroyed and are
        // not doubled when it is recreated.
        this.getViewModel().error.observe(this.getViewLifecycleOwner(), new ResultObserver(this, 0));
        ((ActionViewModel) this.avatarViewModel$delegate.getValue()).getResult().observe(this.getViewLifecycleOwner(), new ResultObserver(this, 1));
    }

}
