/*
 * Data-binding class for a settings layout. It maps an 8-slot view tree and binds a ScreenArgs
 * model to a lazily inflated header, the bottom buttons and an avatar footer. It also runs the
 * nested toolbar, button and footer bindings. Two LiveData values reached through the model are
 * observed, so their changes come back through onFieldChange as dirty bits. The bits are: 1 footer
 * change, 2 toolbar change, 4 image-state value, 8 user-data value, 16 new model and 32 full
 * invalidation. executeBindings takes and clears the bits, then updates only the parts each
 * combined mask covers.
 */
package infor;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branerix.android.commonui.core.uicomponents.CUISlidingLinearLayout;

public class ServerSettingsTabletBinding extends SlidingLinearBinding {

    /**
     * Slot 0 includes the app bar into slot 4, slot 1 the bottom buttons into slot 5, and slot 2
     * the avatar layout into slot 6.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Views found by id: the header stub goes to slot 3 and the description text to slot 7.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;
    public final BottomButtonsBinding bottomButtonsBinding;


    static {
        ViewDataBinding.IncludedLayouts i = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts = i;
        i.setIncludes(0, new String[]{"cui_frames_appbar"}, new int[]{4}, new int[]{FrameLayouts.cui_frames_appbar});
        i.setIncludes(1, new String[]{"cui_frames_bottom_buttons"}, new int[]{5}, new int[]{FrameLayouts.cui_frames_bottom_buttons});
        i.setIncludes(2, new String[]{"cui_server_settings_avatar_layout_tablet"}, new int[]{6}, new int[]{AvatarLayouts.cui_server_settings_avatar_layout_tablet});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(NavigationIds.cui_get_started_header_view, 3);
        viewsWithIds.put(NavigationIds.description_message, 7);
    }

    public ServerSettingsTabletBinding(androidx.databinding.DataBindingComponent pageBindingComponent, View view) {
        this(pageBindingComponent, view, includedLayouts);
    }

    /** For the phone layout (ServerSettingsUserBinding): same slots, its own included avatar layout. */
    protected ServerSettingsTabletBinding(androidx.databinding.DataBindingComponent pageBindingComponent, View view, ViewDataBinding.IncludedLayouts includes) {
        // Only the include table varies; the slot count of 8 and the id table stay fixed, so the
        // slot casts below must fit any table passed in.
        this(pageBindingComponent, view, ViewDataBinding.mapBindings(pageBindingComponent, view, 8, includes, viewsWithIds));
    }

    private ServerSettingsTabletBinding(androidx.databinding.DataBindingComponent pageBindingComponent, View view, Object[] bindings) {
        // 4 is the number of observed local fields, matching the four cases in onFieldChange.
        super(pageBindingComponent, view, 4,
                (AppBarBinding) bindings[4],
                (ConstraintLayout) bindings[2],
                new ViewStubHolder((ViewStub) bindings[3]),
                (TextView) bindings[7],
                (CroppedImageBinding) bindings[6],
                (CUISlidingLinearLayout) bindings[0]);

        if (toolbar != null) {
            setContainedBinding(toolbar);
        }

        container.setTag(null);
        headerView.owningBinding = this;

        if (footer != null) {
            setContainedBinding(footer);
        }

        // Slot 1 has no field of its own; it is fetched only to clear its tag.
        ConstraintLayout c = (ConstraintLayout) bindings[1];
        c.setTag(null);
        bottomButtonsBinding = (BottomButtonsBinding) bindings[5];
        if (bottomButtonsBinding != null) {
            setContainedBinding(bottomButtonsBinding);
        }

        slidingLayout.setTag(null);
        view.setTag(DataBindingIds.dataBinding, this);
        // Leaves dirtyFlags at 32, so the first pass binds every part.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Clearing under the lock keeps any change made during the pass for the next one.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        ScreenArgs screen = viewModel;
        ClientSettings header = null;
        HeaderItem[] modules = null;
        int colorPrimary = 0;
        LiveData<ImageState> stateLiveData = null;
        LiveData<ServerUserData> userLiveData = null;
        ServerUserData serverUserData = null;
        UserViewModel viewModel = null;

        // 60 is 32|16|8|4, so the model reads are skipped when only a toolbar or footer change
        // (bits 1 or 2) is pending.
        if ((60 & dirty) != 0) {
            // 56 is 32|16|8. Example: a new userData value sets bit 8, so this block and
            // setPresenter run, while the 48 and 52 blocks are skipped.
            if ((56 & dirty) != 0) {
                if (screen != null) {
                    viewModel = screen.viewModel;
                }
                if (viewModel != null) {
                    userLiveData = viewModel.userData;
                }
                // Registering as field 3 routes later userData changes to case 3 of onFieldChange;
                // a broken model chain registers null.
                updateLiveDataRegistration(3, userLiveData);
                if (userLiveData != null) {
                    serverUserData = userLiveData.getValue();
                }
            }
            // 48 is 32|16. The app name and modules are plain fields, so only a new model or a
            // full pass refreshes them.
            if ((48 & dirty) != 0) {
                if (screen != null) {
                    header = screen.applicationName;
                    modules = screen.modules;
                }
            }
            // 52 is 32|16|4: a new model, a full pass or a new image-state value.
            if ((52 & dirty) != 0) {
                if (screen != null) {
                    stateLiveData = screen.stateLiveData;
                }
                // Registered as field 2, matching case 2 of onFieldChange.
                updateLiveDataRegistration(2, stateLiveData);
                if (stateLiveData != null) {
                    ImageState state = stateLiveData.getValue();
                }
            }
        }
        if ((32 & dirty) != 0) {
            // The stub header has no binding before it is inflated, so the theme colour is pushed
            // only once it exists.
            if (headerView.isInflated()) {
                ViewDataBinding binding = headerView.binding;

                Context context = getRoot().getContext();
                TypedArray typedArray = context.obtainStyledAttributes(new int[] { android.R.attr.textColorPrimary });
                colorPrimary = typedArray.getColor(0, 0);
                typedArray.recycle();

                binding.setVariable(3, colorPrimary);
            }
        }
        if ((48 & dirty) != 0) {
            if (headerView.isInflated()) {
                headerView.binding.setVariable(5, header);
            }
            bottomButtonsBinding.setItems(modules);
        }
        if ((52 & dirty) != 0) {
            // The footer gets the LiveData itself, not its current value.
            footer.setImageData(stateLiveData);
        }
        if ((56 & dirty) != 0) {
            // The footer gets the unwrapped user value, which is null when the model, its view
            // model or the LiveData is missing.
            footer.setPresenter(serverUserData);
        }

        executeBindingsOn(toolbar);
        executeBindingsOn(bottomButtonsBinding);
        executeBindingsOn(footer);
        ViewDataBinding header_binding = headerView.binding;
        if (header_binding != null) {
            header_binding.executePendingBindings();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any nested binding keeps this binding pending.
        if (!toolbar.hasPendingBindings()) {
            if (!bottomButtonsBinding.hasPendingBindings()) {
                if (!footer.hasPendingBindings()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 32 passes every mask tested in
            // executeBindings.
            dirtyFlags = 32;
        }
        toolbar.invalidateAll();
        bottomButtonsBinding.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // Each slot maps to its own dirty bit, and only field id 0 counts as a change.
        switch (localFieldId) {
            case 0:
                CroppedImageBinding model = (CroppedImageBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    result = true;
                }
                break;
            case 1:
                AppBarBinding model2 = (AppBarBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2;
                    }
                    result = true;
                }
                break;
            case 2:
                LiveData model3 = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4;
                    }
                    result = true;
                }
                break;
            case 3:
                LiveData model4 = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 8;
                    }
                    result = true;
                }
                break;
        }
        return result;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        bottomButtonsBinding.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean result = false;
        switch (variableId) {
            case 9:
                ScreenArgs model = (ScreenArgs) object;
                setViewModel(model);
                result = true;
                break;
        }
        return result;
    }

    @Override
    public void setViewModel(ScreenArgs model) {
        viewModel = model;
        synchronized (this) {
            // Bit 16 appears in all four masks, so a new model refreshes every part.
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
}
