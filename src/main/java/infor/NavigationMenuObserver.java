package infor;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

/**
 * Keeps the drawer's header current: kind 0 shows the user's avatar, kind 1 rebinds the user's
 * name when the server state changes.
 */
public class NavigationMenuObserver implements Observer {
    public final NavigationMenuFragment fragment;
    public final int kind;

    public NavigationMenuObserver(NavigationMenuFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            if (value != null && fragment.userImageView != null) {
                fragment.userImageView.setImageBitmap((Bitmap) value);
            }
        } else if (fragment.titleView != null) {
            fragment.bindUserHeader();
        }
    }
}
