/*
 * Binds the notice icon and text to two LiveData values of the view model, with slot 0 watching
 * the icon and slot 1 the text. A value change arrives in onFieldChange and sets that slot's bit,
 * so executeBindings redoes only the matching view; a new view model or a full rebind redoes both
 * and re-points both registrations.
 */
package infor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

/**
 * Binding of widget_message_mask (inflated by the loading mask's stub): the notice icon and text of
 * the LoadingMaskViewModel (variable 14).
 */
public class WidgetMessageMaskBinding extends ViewDataBinding {
    public final ImageView noticeIcon;
    public final TextView noticeText;
    public LoadingMaskViewModel viewModel;
    /** 1 icon changed, 2 text changed, 4 view model changed, 8 full rebind. */
    public long dirtyFlags = -1L;

    public WidgetMessageMaskBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots found by tag: root 0, icon 1, text 2; there are no includes and no views
        // with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private WidgetMessageMaskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching LiveData registrations 0 and 1 made in executeBindings.
        super(bindingComponent, root, 2);
        this.noticeIcon = (ImageView) bindings[1];
        this.noticeText = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        this.noticeIcon.setTag(null);
        this.noticeText.setTag(null);
        root.setTag(DataBindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 8, which the masks of both views include.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (14 == variableId) {
            this.viewModel = (LoadingMaskViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(14);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field id is ignored: any change on slot 0 marks the icon, and any change on slot 1
        // marks the text.
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // 0xd is bits 1, 4 and 8, so a text change alone (bit 2) skips the icon.
        if ((flags & 0xdL) != 0) {
            LiveData<Integer> icon = viewModel != null ? viewModel.noticeIconData : null;
            // Moves slot 0's observer to the current model's icon data, or drops it when there is
            // no model.
            updateLiveDataRegistration(0, icon);
            Integer iconRes = icon != null ? icon.getValue() : null;
            // Without a value the icon is cleared rather than keeping the old picture.
            if (iconRes != null) {
                this.noticeIcon.setImageResource(iconRes);
            } else {
                this.noticeIcon.setImageDrawable(null);
            }
        }
        // 0xe is bits 2, 4 and 8, so an icon change alone (bit 1) skips the text.
        if ((flags & 0xeL) != 0) {
            LiveData<CharSequence> text = viewModel != null ? viewModel.noticeData : null;
            updateLiveDataRegistration(1, text);
            this.noticeText.setText(text != null ? text.getValue() : null);
        }
    }
}
