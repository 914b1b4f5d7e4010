package infor;

import android.content.Context;

/**
 * Holds what a content browser page needs while its view exists (its context); released with
 * the view.
 */
public class NodeLoader {
    public Context context;

    public NodeLoader(Context context) {
        this.context = context;
    }

    public void release() {
        context = null;
    }
}
