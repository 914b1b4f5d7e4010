/*
 * Data-binding base for an item row layout. It exposes a label, a value text, four row item views
 * and their linear container, and leaves binding of the ItemModel to subclasses through setModel.
 */
package infor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branerix.android.commonui.core.uicomponents.CUIRowItem;

public abstract class ItemRowBinding extends ViewDataBinding {

    public final TextView label;

    public final CUIRowItem rowFour;

    public final CUIRowItem rowOne;

    public final CUIRowItem rowThree;

    public final CUIRowItem rowTwo;

    public final TextView value;

    public final LinearLayout container;

    public ItemModel mModel;

    /**
     * The arguments arrive in the order label, rows one to four, value, then container, which
     * differs from the order of the field declarations.
     */
    public ItemRowBinding(Object obj, View view, int i, TextView textView, CUIRowItem rowItem, CUIRowItem rowItem2, CUIRowItem rowItem3, CUIRowItem rowItem4, TextView textView2, LinearLayout linearLayout) {
        super(obj, view, i);
        this.label = textView;
        this.rowOne = rowItem;
        this.rowTwo = rowItem2;
        this.rowThree = rowItem3;
        this.rowFour = rowItem4;
        this.value = textView2;
        this.container = linearLayout;
    }

    public abstract void setModel(ItemModel itemModel);
}
