/*
 * Reacts to spinner selections by un-hiding the list selection in the owner's popup helper.
 */
package infor;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final SpinnerWrapper owner;

    public SpinnerSelectionListener(SpinnerWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
        // -1 is AdapterView's invalid position and is ignored, as is a missing popup helper.
        if (i != -1) {
            PopupWindowHelper popupWindowHelper = this.owner.popupHelper;
            if (popupWindowHelper != null) {
                popupWindowHelper.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
