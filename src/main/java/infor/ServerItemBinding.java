/*
 * Data-binding class for one server list row. Each setter stores a value, sets its dirty bit,
 * notifies its property id and requests a rebind. executeBindings then takes and clears the bits
 * under the lock and writes only the affected views. setVariable maps binding variable ids to
 * those setters, and invalidateAll sets the all bit so the next pass writes every view. The row's
 * look comes from the server's name, URL, selection, MDM flag and reorderability, together with
 * the selected, expanded and favorite fields.
 */
package infor;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branerix.android.appcore.model.serversettings.AcIServer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dirty bits: 0x1 server, 0x2 menu listener, 0x4 selected field, 0x8 click, 0x10 long click, 0x20
 * expanded field, 0x40 favorite, 0x80 all. Bits from 0x100 up are set inside executeBindings() only to record
 * which branch a value took.
 */
public class ServerItemBinding extends ToolbarBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x80.
     */
    public long mDirtyFlags = -1L;
    /**
     * Row layout taken from binding slot 1; it receives the menu click listener, the long-click
     * listener and the selectable background.
     */
    public final ConstraintLayout mboundView0;
    /**
     * Frame whose visibility follows the favorite flag.
     */
    public final FrameLayout mboundView8;

    public ServerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the 9 tagged views of the layout into slots 0 to 8, which the
        // private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    private ServerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (ImageView) bindings[6],
                (ImageView) bindings[7],
                (ImageView) bindings[3],
                (TextView) bindings[4],
                (FrameLayout) bindings[0],
                (TextView) bindings[5]);
        // mapBindings located the views by their layout tags; the tags are cleared once each view
        // is held in a field.
        firstIcon.setTag(null);
        secondIcon.setTag(null);
        thirdIcon.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[1];
        mboundView0.setTag(null);
        mboundView8 = (FrameLayout) bindings[8];
        mboundView8.setTag(null);
        fourthIcon.setTag(null);
        titleText.setTag(null);
        container.setTag(null);
        subtitleText.setTag(null);
        // Tags the root with this binding so the library can find the binding from the view.
        root.setTag(BindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 marks every binding as dirty
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * The ids match the ones each setter passes to notifyPropertyChanged. An unknown id returns
     * false and changes nothing, and a value of the wrong type throws ClassCastException. Id 10
     * goes to setExpanded and id 11 to setSelected, which store into the crossed fields described
     * below.
     */
    @Override
    public boolean setVariable(int n, Object o) {
        boolean flag = true;
        if (17 == n) {
            setServer((AcIServer) o);
        } else if (18 == n) {
            setMenuClickListener((View.OnClickListener)o);
        } else if (10 == n) {
            setExpanded((Boolean) o);
        } else if (8 == n) {
            setClickListener((View.OnClickListener)o);
        } else if (19 == n) {
            setLongClickListener((View.OnLongClickListener) o);
        } else if (11 == n) {
            setSelected((Boolean) o);
        } else if (12 == n) {
            setFavorite((Boolean) o);
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public void setServer(AcIServer server) {
        this.server = server;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public void setMenuClickListener(View.OnClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void setExpanded(Boolean expanded) {
        // The value is stored in the selected field, which executeBindings() reads under mask 0x84.
        this.selected = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void setSelected(Boolean selected) {
        // The value is stored in the expanded field, which executeBindings() reads under masks 0xa1 and 0xa0.
        this.expanded = selected;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.mLongClickListener = longClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public void setFavorite(Boolean isFavorite) {
        this.favorite = isFavorite;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the bits together means a setter that runs during this pass
            // re-dirties its bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Fields are copied to locals so that a single pass works from one consistent set of
        // values.
        AcIServer serverLocal = this.server;
        View.OnClickListener menuClickListenerLocal = this.menuClickListener;
        Boolean selectedLocal = this.selected;
        View.OnClickListener clickListenerLocal = this.clickListener;
        View.OnLongClickListener longClickListenerLocal = this.mLongClickListener;
        Boolean expandedLocal = this.expanded;
        Boolean favoriteLocal = this.favorite;
        boolean expandedValue;
        int notSelected;
        boolean notExpanded;
        Drawable mdmDrawable;
        int typefaceStyle;
        boolean fourthIconFlag;
        String serverName;
        String serverUrl;
        // Mask 0xa1 covers the server, the expanded field and the all bit; a null server counts as
        // not selected.
        if ((dirtyFlags & 0xa1L) != 0L) {
            int isSelected;
            if (serverLocal != null) {
                isSelected = serverLocal.isSelected() ? 1 : 0;
            } else {
                isSelected = 0;
            }
            if ((dirtyFlags & 0x81L) != 0L) {
                dirtyFlags |= isSelected != 0 ? 0x800L : 0x400L;
            }
            // safeUnbox turns a null Boolean into false, so an unset expanded field counts as
            // false.
            expandedValue = ViewDataBinding.safeUnbox(expandedLocal);
            if ((dirtyFlags & 0x81L) != 0L) {
                // isSelected doubles as the typeface style: 1 is Typeface.BOLD and 0 is
                // Typeface.NORMAL, so the title of a selected server is bold.
                typefaceStyle = isSelected;
            } else {
                typefaceStyle = 0;
            }
            // XOR with 1 flips 1 to 0 and 0 to 1.
            notSelected = isSelected ^ 1;
            notExpanded = !expandedValue;
            if ((dirtyFlags & 0xa1L) != 0L) {
                dirtyFlags |= notSelected != 0 ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0xa1L) != 0L) {
                if (notExpanded) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0xa0L) != 0L) {
                // The fourth icon's gone flag is the negated expanded field.
                fourthIconFlag = ViewDataBinding.safeUnbox(notExpanded);
            } else {
                fourthIconFlag = false;
            }
            long serverFlags = dirtyFlags & 0x81L;
            if (serverFlags != 0L) {
                boolean mdmServer;
                if (serverLocal != null) {
                    serverName = serverLocal.getName();
                    serverUrl = serverLocal.getUrl();
                    mdmServer = serverLocal.isMdmServer();
                } else {
                    mdmServer = false;
                    serverName = null;
                    serverUrl = null;
                }
                if (serverFlags != 0L) {
                    dirtyFlags |= mdmServer ? 0x2000L : 0x1000L;
                }
                // The MDM indicator is loaded from the title's context and becomes its start
                // drawable; other servers get null, which clears the start drawable.
                if (mdmServer) {
                    mdmDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(titleText.getContext(), DrawableIds.ic_mdm_indication_lunchbox_24dp);
                } else {
                    mdmDrawable = null;
                }
            } else {
                mdmDrawable = null;
                serverName = null;
                serverUrl = null;
            }
        } else {
            expandedValue = false;
            notSelected = 0;
            typefaceStyle = 0;
            notExpanded = false;
            fourthIconFlag = false;
            mdmDrawable = null;
            serverName = null;
            serverUrl = null;
        }
        // Mask 0x84 covers the selected field and the all bit; true gives the window background
        // attribute and false gives 0.
        long selectedFlags = dirtyFlags & 0x84L;
        int containerBackgroundAttr;
        if (selectedFlags != 0L) {
            boolean selectedValue = ViewDataBinding.safeUnbox(selectedLocal);
            if (selectedFlags != 0L) {
                dirtyFlags |= selectedValue ? 0x8000L : 0x4000L;
            }
            if (selectedValue) {
                containerBackgroundAttr = android.R.attr.windowBackground;
            } else {
                containerBackgroundAttr = 0;
            }
        } else {
            containerBackgroundAttr = 0;
        }
        long favoriteFlags = dirtyFlags & 0xc0L;
        int favoriteVisibility;
        if (favoriteFlags != 0L) {
            boolean favoriteValue = ViewDataBinding.safeUnbox(favoriteLocal);
            if (favoriteFlags != 0L) {
                dirtyFlags |= favoriteValue ? 0x200L : 0x100L;
            }
            if (favoriteValue) {
                // 8 is View.GONE and 0 is View.VISIBLE, so the favorite frame is hidden when the
                // flag is true.
                favoriteVisibility = 8;
            } else {
                favoriteVisibility = 0;
            }
        } else {
            favoriteVisibility = 0;
        }
        // Bit 0x10000 is set when notExpanded is false. In that case the third icon (the drag handle) is
        // hidden only for servers that cannot be reordered; below, notExpanded forces it hidden.
        boolean thirdIconFlag = (dirtyFlags & 0x10000L) != 0L ? !(serverLocal != null ? serverLocal.canBeReordered() : false) : false;
        long rowFlags = dirtyFlags & 0xa1L;
        // The first icon is hidden when the server is not selected, or when the expanded field is
        // true.
        boolean firstIconFlag = rowFlags != 0L ? notSelected != 0 ? true : expandedValue : false;
        // When notExpanded is true the handle is gone whatever the server allows. For example,
        // with the expanded field true, notExpanded is false, so a reorderable server gets
        // thirdIconFlag false and its handle stays shown.
        if (rowFlags != 0L) {
            if (notExpanded) {
                thirdIconFlag = true;
            }
        } else {
            thirdIconFlag = false;
        }
        if (rowFlags != 0L) {
            PermissionUtils.setGone(firstIcon, firstIconFlag);
            PermissionUtils.setGone(thirdIcon, thirdIconFlag);
        }
        // Mask 0x88 covers the click listener and the all bit; the listener goes on the second
        // icon, not the row.
        if ((0x88L & dirtyFlags) != 0L) {
            secondIcon.setOnClickListener(clickListenerLocal);
        }
        // The second icon takes the expanded field and the fourth takes its negation, so exactly
        // one of the two is gone.
        if ((dirtyFlags & 0xa0L) != 0L) {
            PermissionUtils.setGone(secondIcon, expandedValue);
            PermissionUtils.setGone(fourthIcon, fourthIconFlag);
        }
        if ((0x82L & dirtyFlags) != 0L) {
            mboundView0.setOnClickListener(menuClickListenerLocal);
        }
        if ((0x90L & dirtyFlags) != 0L) {
            View view = mboundView0;
            Intrinsics.checkNotNullParameter(view, "view");
            view.setOnLongClickListener(longClickListenerLocal);
        }
        // The selectable background is set only on a full invalidation, since no setter changes
        // it.
        if ((0x80L & dirtyFlags) != 0L) {
            ConstraintLayout layout = mboundView0;
            layout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(layout.getContext(), DrawableIds.cui_list_selectable_item_background));
        }
        if ((dirtyFlags & 0xc0L) != 0L) {
            mboundView8.setVisibility(favoriteVisibility);
        }
        if ((dirtyFlags & 0x81L) != 0L) {
            TextView titleView = titleText;
            BindingHelpers.setIntrinsicBounds(mdmDrawable);
            Drawable[] compoundDrawablesRelative = titleView.getCompoundDrawablesRelative();
            // Only the start drawable is replaced; the top, end and bottom drawables already on
            // the title are passed back unchanged.
            titleView.setCompoundDrawablesRelative(mdmDrawable, compoundDrawablesRelative[1], compoundDrawablesRelative[2],
                    compoundDrawablesRelative[3]);
            // A null name or URL, as with a null server, goes to the helper in place of the text.
            BindingHelpers.setTextOrHide(titleText, serverName);
            TextView typefaceView = titleText;
            Intrinsics.checkNotNullParameter(typefaceView, "view");
            typefaceView.setTypeface(null, typefaceStyle);
            BindingHelpers.setTextOrHide(subtitleText, serverUrl);
        }
        if ((dirtyFlags & 0x84L) != 0L) {
            PermissionUtils.setBackgroundAttr(container, containerBackgroundAttr);
        }
    }
}
