/*
 * Binds an AnimatedIcon view model to a layout with a CoordinatorLayout root, an ImageView and a
 * ViewStub. Setters and invalidateAll record changes as bits in mDirtyFlags under the object's
 * lock and request a rebind. executeBindings later takes and clears those bits and updates the
 * views to match. The image shows the model's animation when one is set and its icon otherwise.
 * The model's holder is passed to the stub's own binding once the stub is inflated.
 */
package infor;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.branerix.Dashboards.R;

public class AppNameBinding extends infor.AppNameBindingBase {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_stub_app_name, 2);
    }

    public AppNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array; the casts below expect slot 0 to be a
        // CoordinatorLayout, slot 1 an ImageView and slot 2 the ViewStub listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private AppNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (CoordinatorLayout) bindings[0]
                , new infor.ViewStubHolder((ViewStub) bindings[2])
        );
        this.appIconImage.setTag(null);
        this.rootLayout.setTag(null);
        this.appNameStub.owningBinding = this;
        android.view.View view = root;
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 instead of OR-ing drops earlier bits, and 0x2 alone makes
            // executeBindings refresh every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending flag means executeBindings() still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 20 is accepted, and a value that is not an AnimatedIcon throws
        // ClassCastException; any other id returns false.
        if (20 == variableId) {
            setViewModel((infor.AnimatedIcon) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(infor.AnimatedIcon ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Set under the lock because executeBindings() reads and clears the flags under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step means a change made while views update sets
            // fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        infor.ClientSettings viewModelHolder = null;
        infor.AnimatedIcon viewModel = this.viewModel;
        Drawable appIconImageDrawable = null;
        AnimationDrawable viewModelAnimation = null;
        Drawable viewModelIcon = null;
        boolean viewModelAnimationNull = false;

        // 0x3 covers both a new view model and a full invalidate; with neither set, the image and
        // the stub variable are left alone.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null view model leaves holder and animation null, so the image is cleared and
                // the stub receives a null holder.
                if (viewModel != null) {
                    // read viewModel.holder
                    viewModelHolder = viewModel.holder;
                    // read viewModel.animation
                    viewModelAnimation = viewModel.animation;
                }


            // read viewModel.animation == null
            viewModelAnimationNull = (viewModelAnimation) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelAnimationNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        // read viewModel.icon
        if ((dirtyFlags & 0x8L) != 0) {

                // Reached only in the 0x8 case, so when an animation is set the icon is never
                // read.
                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.icon;
                }
        }
        // Example: animation null and icon D gives D; a non-null animation A gives A whatever the
        // icon is.
        if ((dirtyFlags & 0x3L) != 0) {

            // read viewModel.animation == null ? viewModel.icon : viewModel.animation
            appIconImageDrawable = viewModelAnimationNull ? viewModelIcon : viewModelAnimation;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.appIconImage.setImageDrawable(appIconImageDrawable);
            // Before inflation the stub has no binding to take variable 5, so the holder is passed
            // only once it exists.
            if (this.appNameStub.isInflated()) {
                this.appNameStub.binding.setVariable(5, viewModelHolder);
            }
        }
        // The nested binding is flushed on every pass, even when no flag here was set, so its own
        // pending changes go out with this one.
        ViewDataBinding appNameStubNestedBinding = this.appNameStub.binding;
        if (appNameStubNestedBinding != null) {
            appNameStubNestedBinding.executePendingBindings();
        }
    }
    // 0x1: viewModel changed, 0x2: invalidate all, 0x4/0x8: viewModel.animation is set/null
    public long mDirtyFlags = 0xffffffffffffffffL;
}
