/*
 * Data binding that shows a LabeledLevelItem's label in a single TextView. setVariable stores the
 * item under variable id 5 and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings
 * reads and clears the flags under the binding's lock. If either bit was set, it writes the label,
 * or null when no item is set, into the TextView.
 */
package infor;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DescriptionBinding extends AbstractTextBinding  {

    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 2 before
     * any binding runs.
     */
    public long dirtyFlags = -1;

    public DescriptionBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects one view from the root; element 0 is the TextView handed to the
        // superclass.
        super(bindingComponent, root, 0, (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        ((TextView) this.textView).setTag(null);
        // Tagging the root with this binding lets code that holds only the view find the binding
        // again.
        root.setTag(DataBindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags inside the lock means a change made during binding
            // sets fresh bits and is picked up by the next pass.
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LabeledLevelItem levelItemData = (LabeledLevelItem) this.data;
        CharSequence achievementDescription = null;
        // Mask 3 covers both bits: flags 1 after setVariable or 2 after invalidateAll both lead to
        // a rebind, while 0 skips it.
        boolean statusClanReview = (localDirtyFlags & (3)) != 0;
        if (statusClanReview & (levelItemData != null))
        {
            achievementDescription = levelItemData.label;        }
        // With no item set, the text is still written, as null, which clears the view.
        if (statusClanReview)
        {
            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.textView, achievementDescription);        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean controlled = false;
        // Any other variable id is ignored, and returning false reports it as not handled.
        if (5 == variableId) {
            this.data = (LabeledLevelItem) variable;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(5);



            requestRebind();

            controlled = true;        }


        return controlled;
    }

    /**
     * There are no observable fields to watch, so field changes never trigger a rebind.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

            return false;     }
}
