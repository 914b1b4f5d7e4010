/*
 * Binds a layout that wraps one included layout, passing a BannerData view model down to the
 * include's binding. The public constructor maps the root views into two binding slots, the header
 * view and the included binding. The private constructor links the include as a contained binding,
 * tags the roots and schedules the first rebind. Pending work lives in dirtyFlags, which is read
 * and written under a lock on this: setViewModel sets bit 0x1, invalidateAll sets 0x2, and
 * executeBindings takes and clears the flags before pushing the model down.
 */
package infor;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class GetStartedIconBinding extends BaseSettingsBinding {

    public GetStartedIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] locationLabelLeftSpacerRating) {
        this(bindingComponent, locationLabelLeftSpacerRating, ViewDataBinding.mapBindings(bindingComponent, locationLabelLeftSpacerRating, 2, sIncludes, null));
    }

    private GetStartedIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] locationLabelLeftSpacerRating, Object[] bindings) {
        super(bindingComponent, locationLabelLeftSpacerRating[0], 0, (View) bindings[0], null, null);
        headerView.setTag(null);
        this.iconInclude = (BaseSettingsBinding) bindings[1];
        // link the included layout's binding to this one
        if (this.iconInclude != null) {
            setContainedBinding(this.iconInclude);
        }
        setRootTag(locationLabelLeftSpacerRating);
        // Replaces the initial -1 flags with 0x2, so the first executeBindings forwards whatever
        // view model is set by then.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BannerData viewModel = this.viewModel;
        // 0x3 covers both sources of pending work; after setViewModel alone the flags are 0x1, and
        // 0x1 & 0x3 is nonzero, so the include receives the model.
        if ((dirtyFlags & 0x3) != 0) {
            this.iconInclude.setViewModel(viewModel);
        }
        executeBindingsOn(iconInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x2;
        }
        this.iconInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (iconInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(BannerData ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x1;
        }
        // 9 is the same variable id that setVariable maps to the view model.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        switch(variableId) {
            case 9 :
                setViewModel((BannerData) object);
                return true;
        }
        return false;
    }


    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.iconInclude.setLifecycleOwner(owner);
    }
    // dirty flag
    public long dirtyFlags = -1;
    public final BaseSettingsBinding iconInclude;
    public static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(2);

    static {
        sIncludes.setIncludes(0, new String[]{"cui_get_started_icon_without_frame"}, new int[]{1}, new int[]{LayoutIds.cui_get_started_icon_without_frame});
    }
}
