package infor;

import android.view.View;
import android.view.ViewGroup;

public class ya2 extends androidx.transition.TransitionListenerAdapter {
    public final View c;
    public final androidx.transition.Visibility d;
    public final View b;
    public final ViewGroup a;

    public ya2(androidx.transition.Visibility owner, ViewGroup overlayHost, View overlayView, View anchorView) {
        this.d = owner;
        this.a = overlayHost;
        this.b = overlayView;
        this.c = anchorView;
    }

    @Override
    public void onTransitionResume(androidx.transition.Transition transition) {
        // The overlay view is added only while it has no parent. Otherwise the owner's cancel() is
        // called instead.
        if (this.b.getParent() == null) {
            this.a.getOverlay().add(this.b);
        } else {
            this.d.cancel();
        }
    }

    @Override
    public void onTransitionEnd(androidx.transition.Transition transition) {
        // On end, the tag, the overlay view and this listener are all removed. onTransitionPause removes only
        // the overlay and keeps the listener.
        this.c.setTag(androidx.transition.R.id.save_overlay_view, null);
        this.a.getOverlay().remove(this.b);
        transition.removeListener(this);
    }

    @Override
    public void onTransitionPause(androidx.transition.Transition transition) {
        this.a.getOverlay().remove(this.b);
    }
}
