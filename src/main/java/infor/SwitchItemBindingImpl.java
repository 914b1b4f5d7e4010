/*
 * Keeps a material switch's checked state in sync, in both directions, with a
 * MutableLiveData<Boolean> held by a BooleanStateHolder. Setting the holder, or a change in its
 * live value, marks dirty bits and requests a rebind. executeBindings then reads and clears those
 * bits, re-registers the live data and pushes its value into the switch. On a full refresh it also
 * attaches the listener that writes user toggles back.
 */
package infor;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.switchmaterial.SwitchMaterial;

public class SwitchItemBindingImpl extends SwitchItemBinding {

    /**
     * Bit 1 marks a change in the holder's live value, bit 2 a new holder and bit 4 a full
     * refresh. Starting at -1 leaves every bit dirty until the constructor runs invalidateAll.
     */
    public long dirtyFlags = -1L;


    public SwitchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Maps eight views from the roots, with no included layouts or view-id lookups.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 8, null, null));
    }


    private SwitchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 1
                , (TextView) bindings[6], (SwitchMaterial) bindings[4]
                , (ImageView) bindings[1], (View) bindings[3], (View) bindings[5]
                , (Space) bindings[0], (Space) bindings[2]
                , (Space) bindings[7]);

        this.titleView.setTag(null);
        this.switchView.setTag(null);
        this.iconView.setTag(null);
        this.firstView.setTag(null);
        this.secondView.setTag(null);
        this.firstSpace.setTag(null);
        this.secondSpace.setTag(null);
        this.thirdSpace.setTag(null);
        setRootTag(roots);

        // Sets only bit 4, so the first executeBindings both sets the checked state and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int vi, Object obj, int fieldId) {
        switch (vi) {
            case 0:
                return onChangeState((MutableLiveData<Boolean>) obj, fieldId);
        }
        return false;
    }

    private boolean onChangeState(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        // Field id 0 is data binding's whole-object change id; any other id leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 24 is the only one this binding accepts; any other id returns false.
        if (24 == variableId) {
            setStateHolder((BooleanStateHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;

    }

    @Override
    public void setStateHolder(BooleanStateHolder SharedPref) {
        this.stateHolder = SharedPref;
        synchronized (this) {
            this.dirtyFlags |= (long) 2;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }


    // Writes the switch's checked state back into the holder's live value.
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean jobID = switchView.isChecked();
            BooleanStateHolder SharedPref = stateHolder;

            // When the holder or its live value is missing, the switch's new state is dropped.
            if (SharedPref != (null)) {
                MutableLiveData<Boolean> SharedPref1 = SharedPref.state;

                if (SharedPref1 != (null)) {
                    SharedPref1.setValue(jobID);
                }
            }
        }
    };




    @Override
    public void executeBindings() {
        long jobID;
        synchronized (this) {
            jobID = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean strLen;
        // Mask 7 covers all three dirty bits. For example, after setStateHolder the flags equal 2,
        // so the checked state is rebound but the listener step, which needs bit 4, is skipped.
        long appVersion = (jobID & (7L));
        BooleanStateHolder SharedPref = stateHolder;
        Boolean unused = (null);
        if (appVersion != 0) {
            LiveData<Boolean> event = null;

            if (SharedPref != null) {
                event = SharedPref.state;
            }
            // Moves the observer at slot 0 to the current holder's live value, or removes it when
            // there is none, so later changes reach onFieldChange.
            updateLiveDataRegistration(0, event);


            if (event != null) {
                unused = (event.getValue());
            }
            // A null value unboxes to false.
            strLen = ViewDataBinding.safeUnbox(unused);
        }
        else {
            strLen = false;
        }

        if ((jobID & (7L)) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, strLen);
        }
        if ((jobID & (4L)) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.switchView, null, checkedListener);
        }
    }




}
