/*
 * A plain View subclass with only the single-context constructor.
 */
package infor;

import android.content.Context;
import android.view.View;

public class EmptyView extends View {

    public EmptyView(Context context) {
        super(context);
    }
}
