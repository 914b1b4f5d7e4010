/*
 * A ViewProperty for a view's state description. getValue and setValue read and write it as a
 * CharSequence. areNotEqual compares text content through TextUtils.equals, so two nulls count as
 * equal and null differs from any text.
 */
package infor;

import android.text.TextUtils;
import android.view.View;

public class StateDescriptionProperty extends ViewFinder.ViewProperty {

    public StateDescriptionProperty(int id, Class eventType, int tags, int display) {
        super(id, eventType, tags, display);
    }

    @Override
    public Object getValue(View view) {
        return view.getStateDescription();
    }

    @Override
    public void setValue(View view, Object value) {
        view.setStateDescription((CharSequence) value);
    }

    @Override
    public boolean areNotEqual(Object first, Object second) {
        return !TextUtils.equals((CharSequence) first, (CharSequence) second);
    }
}
