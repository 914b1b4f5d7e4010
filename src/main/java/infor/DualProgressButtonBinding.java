/*
 * Binds two progress buttons to the first two entries of a HeaderItem array, copying each item's
 * title, visibility, enabled state and click listener onto its button. A long of dirty flags
 * tracks what changed: bits 0x1 to 0x20 mark the six observed LiveData values, 0x40 a new array
 * and 0x80 a full invalidation. setItems and onFieldChange set bits and request a rebind.
 * executeBindings then snapshots and clears the flags, rereads only the values whose masks match,
 * and pushes them to the views.
 */
package infor;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branerix.android.commonui.progressbars.CUIButtonWithProgressBar;

public class DualProgressButtonBinding extends BottomButtonsBinding {
	/**
	 * Read and written under synchronized(this), so bits set from observer callbacks are not lost;
	 * bits from 0x100 upward appear only in the local copy inside executeBindings.
	 */
	public long dirtyFlags;
	public final CUIButtonWithProgressBar firstButton;
	public final CUIButtonWithProgressBar secondButton;
	public DualProgressButtonBinding(DataBindingComponent bindingComponent, View[] root) {
		// Six local field ids, 0 to 5, are reserved for the LiveData observers registered in
		// executeBindings, and mapBindings collects the two tagged button views.
		super(bindingComponent, root[0], 6);
		final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null);
		// Overwritten straight away by invalidateAll below, which sets 0x80 and requests the first
		// bind.
		this.dirtyFlags = -1;
		this.firstButton = (CUIButtonWithProgressBar) bindings[0];
		this.firstButton.setTag(null);
		this.secondButton = (CUIButtonWithProgressBar) bindings[1];
		this.secondButton.setTag(null);
		setRootTag(root);
		this.invalidateAll();
	}
	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		HeaderItem[] items = null;
		HeaderItem item0 = null;
		HeaderItem item1 = null;
		LiveData<Boolean> presenterEnabled0 = null;
		LiveData<String> presenterText0 = null;
		LiveData<Integer> presenterVisibility0 = null;
		LiveData<Integer> presenterVisibility1 = null;
		LiveData<String> presenterText1 = null;
		LiveData<Boolean> presenterEnabled1 = null;
		View.OnClickListener presenterClick0 = null;
		View.OnClickListener presenterClick1 = null;
		Boolean firstEnabledValue = null;
		boolean firstEnabledIsNull = false;
		String firstText = null;
		Integer firstVisibilityValue = null;
		boolean firstVisibilityIsNull = false;
		Integer secondVisibilityValue = null;
		boolean secondVisibilityIsNull = false;
		String secondText = null;
		Boolean secondEnabledValue = null;
		boolean secondEnabledIsNull = false;
		boolean firstEnabled = false;
		boolean secondEnabled = false;
		int firstVisibility = 0;
		int secondVisibility = 0;
		// Copying and clearing happen together under the lock, so a change arriving during this
		// pass sets fresh bits and causes another pass instead of being wiped.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		items = this.items;
		// Example: if items[1].title changes, onFieldChange(2, ...) sets 0x4. Here 0xda & 0x4 is
		// 0, so the first button is skipped. 0xe5 and 0xc4 both match, so only
		// secondButton.setText runs, with the new title.
		if((((0xffL & dirtyFlags) != 0))) {
			// first button: bound to items[0]
			if((((dirtyFlags & 0xdaL) != 0))) {
				// An array shorter than two leaves the missing item null, so its button gets null
				// text and listener, INVISIBLE and enabled.
				if(items != null && items.length > 0) {
					item0 = items[0];
				}
				if((((dirtyFlags & 0xc2L) != 0))) {
					if(item0 != null) {
						presenterEnabled0 = item0.enabled;
					}
					// Each registration subscribes to the current LiveData under a fixed id, so
					// later changes return through onFieldChange with that id: 0 second
					// visibility, 1 first enabled, 2 second title, 3 first title, 4 first
					// visibility, 5 second enabled.
					updateLiveDataRegistration(1, presenterEnabled0);
					if(presenterEnabled0 != null) {
						firstEnabledValue = presenterEnabled0.getValue();
					}
					firstEnabledIsNull = firstEnabledValue == null;
					if((((dirtyFlags & 0xc2L) != 0))) {
						if((firstEnabledIsNull)) {
							dirtyFlags |= 0x800L;
						}
						else {
							dirtyFlags |= 0x400L;
						}
					}
				}
				if((((dirtyFlags & 0xc0L) != 0))) {
					if(item0 != null) {
						presenterClick0 = item0.clickListener;
					}
				}
				if((((dirtyFlags & 0xc8L) != 0))) {
					if(item0 != null) {
						presenterText0 = item0.title;
					}
					updateLiveDataRegistration(3, presenterText0);
					if(presenterText0 != null) {
						firstText = presenterText0.getValue();
					}
				}
				if((((dirtyFlags & 0xd0L) != 0))) {
					if(item0 != null) {
						presenterVisibility1 = item0.visibility;
					}
					updateLiveDataRegistration(4, presenterVisibility1);
					if(presenterVisibility1 != null) {
						firstVisibilityValue = presenterVisibility1.getValue();
					}
					firstVisibilityIsNull = firstVisibilityValue == null;
					if((((dirtyFlags & 0xd0L) != 0))) {
						if((firstVisibilityIsNull)) {
							dirtyFlags |= 0x8000L;
						}
						else {
							dirtyFlags |= 0x4000L;
						}
					}
				}
			}
			// second button: bound to items[1]
			if((((dirtyFlags & 0xe5L) != 0))) {
				if(items != null && items.length > 1) {
					item1 = items[1];
				}
				if((((dirtyFlags & 0xc1L) != 0))) {
					if(item1 != null) {
						presenterVisibility0 = item1.visibility;
					}
					updateLiveDataRegistration(0, presenterVisibility0);
					if(presenterVisibility0 != null) {
						secondVisibilityValue = presenterVisibility0.getValue();
					}
					secondVisibilityIsNull = secondVisibilityValue == null;
					if((((dirtyFlags & 0xc1L) != 0))) {
						if((secondVisibilityIsNull)) {
							dirtyFlags |= 0x2000L;
						}
						else {
							dirtyFlags |= 0x1000L;
						}
					}
				}
				if((((dirtyFlags & 0xc4L) != 0))) {
					if(item1 != null) {
						presenterText1 = item1.title;
					}
					updateLiveDataRegistration(2, presenterText1);
					if(presenterText1 != null) {
						secondText = presenterText1.getValue();
					}
				}
				if((((dirtyFlags & 0xe0L) != 0))) {
					if(item1 != null) {
						presenterEnabled1 = item1.enabled;
					}
					updateLiveDataRegistration(5, presenterEnabled1);
					if(presenterEnabled1 != null) {
						secondEnabledValue = presenterEnabled1.getValue();
					}
					secondEnabledIsNull = secondEnabledValue == null;
					if((((dirtyFlags & 0xe0L) != 0))) {
						if((secondEnabledIsNull)) {
							dirtyFlags |= 0x200L;
						}
						else {
							dirtyFlags |= 0x100L;
						}
					}
				}
				if((((dirtyFlags & 0xc0L) != 0))) {
					if(item1 != null) {
						presenterClick1 = item1.clickListener;
					}
				}
			}
		}
		// a missing value falls back to enabled / INVISIBLE (4)
		if((((dirtyFlags & 0xe0L) != 0))) {
			secondEnabled = secondEnabledIsNull ? true : secondEnabledValue.booleanValue();
		}
		if((((dirtyFlags & 0xc2L) != 0))) {
			firstEnabled = firstEnabledIsNull ? true : firstEnabledValue.booleanValue();
		}
		if((((dirtyFlags & 0xc1L) != 0))) {
			secondVisibility = secondVisibilityIsNull ? (4) : secondVisibilityValue.intValue();
		}
		if((((dirtyFlags & 0xd0L) != 0))) {
			firstVisibility = firstVisibilityIsNull ? (4) : firstVisibilityValue.intValue();
		}
		// Click listeners are plain fields, not LiveData, so they are reapplied only when the
		// array is replaced or everything is invalidated.
		if((((dirtyFlags & 0xc0L) != 0))) {
			this.firstButton.setOnClickListener(presenterClick0);
			this.secondButton.setOnClickListener(presenterClick1);
		}
		if((((dirtyFlags & 0xd0L) != 0))) {
			this.firstButton.setVisibility(firstVisibility);
		}
		if((((dirtyFlags & 0xc2L) != 0))) {
			this.firstButton.setEnabled(firstEnabled);
		}
		if((((dirtyFlags & 0xc8L) != 0))) {
			this.firstButton.setText(firstText);
		}
		if((((dirtyFlags & 0xc1L) != 0))) {
			this.secondButton.setVisibility(secondVisibility);
		}
		if((((dirtyFlags & 0xe0L) != 0))) {
			this.secondButton.setEnabled(secondEnabled);
		}
		if((((dirtyFlags & 0xc4L) != 0))) {
			this.secondButton.setText(secondText);
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return this.dirtyFlags != 0;
		}
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigns rather than ORs, since 0x80 alone matches every mask in executeBindings.
			this.dirtyFlags = ((long) 0x80);
		}
		this.requestRebind();
	}
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch(localFieldId) {
		case 0:
			// fieldId 0 means the LiveData value itself changed; returning true reports the change
			// as relevant so the binding is rebound, while other field ids return false.
			if((fieldId == 0)) {
				synchronized(this) {
					this.dirtyFlags |= ((long) 0x1);
				}
				return true;
			}
			return false;
		case 1:
			if((fieldId == 0)) {
				synchronized(this) {
					this.dirtyFlags |= ((long) 0x2);
				}
				return true;
			}
			return false;
		case 2:
			if((fieldId == 0)) {
				synchronized(this) {
					this.dirtyFlags |= ((long) 0x4);
				}
				return true;
			}
			return false;
		case 3:
			if((fieldId == 0)) {
				synchronized(this) {
					this.dirtyFlags |= ((long) 0x8);
				}
				return true;
			}
			return false;
		case 4:
			if((fieldId == 0)) {
				synchronized(this) {
					this.dirtyFlags |= ((long) 0x10);
				}
				return true;
			}
			return false;
		case 5:
			if((fieldId == 0)) {
				synchronized(this) {
					this.dirtyFlags |= ((long) 0x20);
				}
				return true;
			}
			return false;
		default:
			return false;
		}
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean data0 = false;
		// Id 7 is the only variable this binding accepts; any other id returns false and leaves
		// the binding unchanged.
		if((7 == variableId)) {
			this.setItems((HeaderItem[]) variable);
			data0 = true;
		}
		return data0;
	}
	@Override
	public void setItems(HeaderItem[] items) {
		this.items = items;
		synchronized(this) {
			// 0x40 is contained in every mask, so a new array rereads and rebinds both buttons
			// completely.
			this.dirtyFlags |= ((long) 0x40);
		}
		this.notifyPropertyChanged(7);
		this.requestRebind();
	}
}
