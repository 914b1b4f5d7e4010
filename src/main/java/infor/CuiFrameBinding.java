/*
 * Data binding for a server list screen. It takes items, a click listener and a view model, and
 * pushes them into a floating action button, a title, a recycler view and two included bindings
 * (app bar and bottom buttons). Each setter records a dirty bit under the object lock and requests
 * a rebind. executeBindings later snapshots and clears the bits and updates only the views tied to
 * set bits. Three LiveData fields of the view model are observed in slots 0 to 2, and
 * onFieldChange turns their change callbacks back into the matching dirty bits.
 */
package infor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.branerix.android.commonui.core.uicomponents.CUISlidingLinearLayout;

/**
 * Binding for the frame layout. Each bit of mDirtyFlags marks one changed input: 0x1
 * noServersFlag, 0x2 selection mode, 0x4 emptyStateVisible, 0x8 app bar, 0x10 items, 0x20
 * clickListener, 0x40 viewModel and 0x80 full rebind. executeBindings pushes only the inputs whose
 * bits are set.
 */
public class CuiFrameBinding extends ServerSettingsMainBinding
{

    /**
     * Include table for the 8 binding slots: layout index 0 includes the app bar layout into slot
     * 5, and index 1 includes the bottom buttons layout into slot 6.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps views that have an id but no binding expression to a slot; here the inner container
     * goes to slot 7.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Pending changes as a bit set, read and written only inside synchronized (this).
     */
    public long mDirtyFlags;
    /**
     * Included bottom buttons binding in slot 6. It receives the items and runs its own pending
     * bindings at the end of executeBindings.
     */
    public final BottomButtonsBinding mBottomButtons;
    public final TextView mTitleView;

    static
    {
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(0, new String[] {
            "cui_frames_appbar"
        }, new int[] {
            5
        }, new int[] {
            LayoutIds.cui_frames_appbar
        });
        INCLUDES.setIncludes(1, new String[] {
            "cui_frames_bottom_buttons"
        }, new int[] {
            6
        }, new int[] {
            LayoutIds.cui_frames_bottom_buttons
        });
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(NavigationIds.cui_frame_inner_container, 7);
    }

    public CuiFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View view)
    {
        // mapBindings walks the view tree and fills an 8-slot array: 0 sliding layout root, 1
        // constraint layout, 2 recycler view, 3 title, 4 fab, 5 app bar include, 6 bottom buttons
        // include, 7 inner container.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private CuiFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings)
    {
        // The 4 passed to super is the count of observed local fields, which matches cases 0 to 3
        // in onFieldChange.
        super(bindingComponent, view, 4, (FloatingActionButton)bindings[4], (AppBarBinding)bindings[5], (CoordinatorLayout)bindings[7], (RecyclerView)bindings[2], (CUISlidingLinearLayout)bindings[0]);
        mDirtyFlags = -1L;
        fab.setTag(null);
        if (appBarBinding != null)
        {
            setContainedBinding(appBarBinding);
        }
        ((ConstraintLayout)bindings[1]).setTag(null);
        mBottomButtons = (BottomButtonsBinding)bindings[6];
        if (mBottomButtons != null)
        {
            setContainedBinding(mBottomButtons);
        }
        mTitleView = (TextView)bindings[3];
        mTitleView.setTag(null);
        recyclerView.setTag(null);
        slidingLayout.setTag(null);
        // Storing the binding on the root lets it be looked up again from the view.
        view.setTag(DataBindingIds.dataBinding, this);
        // Replaces the -1 with the full-rebind bit, so the first executeBindings pushes every
        // value.
        invalidateAll();
    }

    @Override
    public void setItems(HeaderItem[] items)
    {
        this.items = items;
        synchronized (this)
        {
            // Bit 0x10 drives only mBottomButtons.setItems.
            mDirtyFlags |= 0x10L;
        }
        // 7 is the same variable id that setVariable maps to setItems.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setViewModel(ServerSettingsMainViewModel viewModel)
    {
        this.viewModel = viewModel;
        synchronized (this)
        {
            // Bit 0x40 forces all three LiveData reads, so the observers move to the new model's
            // fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // The snapshot and the clear happen in one locked step. A change made while the
            // bindings run then sets a fresh bit and is handled by a later pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        HeaderItem[] itemsValue = items;
        View.OnClickListener listener = clickListener;
        ServerSettingsMainViewModel model = viewModel;
        // 0x90 means items or full rebind; 0xa0 means listener or full rebind.
        long itemsChanged = dirtyFlags & 0x90L;
        long listenerChanged = dirtyFlags & 0xa0L;
        boolean listInvisible;
        boolean titleInvisible;
        boolean fabEnabled;
        // 0xc7 covers view model, full rebind and the three LiveData bits. If none of them is set,
        // no LiveData is read.
        if ((dirtyFlags & 0xc7L) != 0L)
        {
            if ((dirtyFlags & 0xc1L) != 0L)
            {
                LiveData noServers;
                if (model != null)
                {
                    noServers = model.noServersFlag;
                } else
                {
                    noServers = null;
                }
                // Moves slot 0's observer to the new LiveData, or drops it when that is null, so
                // later value changes reach onFieldChange case 0.
                updateLiveDataRegistration(0, noServers);
                // A null LiveData or a null value unboxes to false, which keeps the list visible;
                // true hides the recycler view.
                listInvisible = ViewDataBinding.safeUnbox(noServers != null ? (Boolean)noServers.getValue() : null);
            } else
            {
                listInvisible = false;
            }
            if ((dirtyFlags & 0xc2L) != 0L)
            {
                LiveData<Boolean> selection;
                if (model != null)
                {
                    selection = model.getSelectionModeLive();
                } else
                {
                    selection = null;
                }
                updateLiveDataRegistration(1, selection);
                // The fab is enabled unless selection (edit) mode is on. A null value enables it.
                fabEnabled = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(selection != null ? selection.getValue() : null));
            } else
            {
                fabEnabled = false;
            }
            if ((dirtyFlags & 0xc4L) != 0L)
            {
                LiveData<Boolean> emptyState;
                if (model != null)
                {
                    emptyState = model.emptyStateVisible;
                } else
                {
                    emptyState = null;
                }
                updateLiveDataRegistration(2, emptyState);
                // The title shows only when the empty state is true: a null or false value gives
                // titleInvisible true.
                titleInvisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(emptyState != null ? emptyState.getValue() : null));
            } else
            {
                titleInvisible = false;
            }
        } else
        {
            titleInvisible = false;
            listInvisible = false;
            fabEnabled = false;
        }
        if (listenerChanged != 0L)
        {
            fab.setOnClickListener(listener);
        }
        // The false defaults set in the else branches are never applied, because each view update
        // tests the same mask as the block that computed its value.
        if ((dirtyFlags & 0xc2L) != 0L)
        {
            fab.setEnabled(fabEnabled);
        }
        if (itemsChanged != 0L)
        {
            mBottomButtons.setItems(itemsValue);
        }
        if ((dirtyFlags & 0xc4L) != 0L)
        {
            PermissionUtils.setInvisible(mTitleView, titleInvisible);
        }
        if ((dirtyFlags & 0xc1L) != 0L)
        {
            PermissionUtils.setInvisible(recyclerView, listInvisible);
        }
        // Included bindings run after the parent, so the bottom buttons use the items set just
        // above.
        executeBindingsOn(appBarBinding);
        executeBindingsOn(mBottomButtons);
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Own bits are checked first, then each include; pending work anywhere reports true.
            if (mDirtyFlags != 0L)
            {
                return true;
            }
        }
        if (appBarBinding.hasPendingBindings())
        {
            return true;
        }
        if (mBottomButtons.hasPendingBindings())
        {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 128 is 0x80, the full-rebind bit. It replaces the flags rather than ORing into them,
            // since every mask in executeBindings already includes it.
            mDirtyFlags = 128L;
        }
        // The includes are invalidated too, so their views refresh in the same pass.
        appBarBinding.invalidateAll();
        mBottomButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        {
        case 0:
            androidx.lifecycle.MediatorLiveData noServers = (androidx.lifecycle.MediatorLiveData)object;
            // Field id 0 means the whole observable changed. Other ids return false, so no rebind
            // is requested.
            if (fieldId == 0)
            {
                synchronized (this)
                {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
            return false;

        case 1:
            LiveData selection = (LiveData)object;
            if (fieldId == 0)
            {
                synchronized (this)
                {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
            return false;

        case 2:
            LiveData emptyState = (LiveData)object;
            if (fieldId == 0)
            {
                synchronized (this)
                {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
            return false;

        // Slot 3 is the app bar binding. Bit 0x8 only marks the binding as pending, because no
        // mask in executeBindings tests it.
        case 3:
            AppBarBinding appBar = (AppBarBinding)object;
            if (fieldId == 0)
            {
                synchronized (this)
                {
                    mDirtyFlags |= 8L;
                }
                return true;
            }
            return false;

        default:
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner)
    {
        // The owner is passed to both includes so their LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        appBarBinding.setLifecycleOwner(lifecycleOwner);
        mBottomButtons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value)
    {
        boolean handled = true;
        // These ids match the setters' notifyPropertyChanged calls. Unknown ids return false, so
        // the caller can tell the variable is not on this layout.
        if (7 == variableId)
        {
            setItems((HeaderItem[])value);
        } else if (1 == variableId)
        {
            setClickListener((View.OnClickListener)value);
        } else if (24 == variableId)
        {
            setViewModel((ServerSettingsMainViewModel)value);
        } else
        {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener)
    {
        this.clickListener = clickListener;
        synchronized (this)
        {
            // Bit 0x20 only re-sets the fab's click listener.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
