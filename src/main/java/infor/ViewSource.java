/*
 * Abstract source that reports whether it is ready and supplies a view for an interaction code.
 */
package infor;

import android.view.View;

public abstract class ViewSource {
    public abstract boolean isReady();
    public abstract View getView(int interactionCode);
}
