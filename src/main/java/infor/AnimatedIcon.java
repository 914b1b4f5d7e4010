/*
 * Serializable bundle of an animation drawable, a static icon, a ClientSettings holder and a
 * visibility flag that starts true.
 */
package infor;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public final class AnimatedIcon implements Serializable {

    public AnimationDrawable animation;
    public Drawable icon;
    public ClientSettings holder;
    public boolean visible = true;
}
