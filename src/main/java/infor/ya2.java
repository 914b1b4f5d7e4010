package infor;

import android.view.View;
import android.view.ViewGroup;

public class ya2 extends o52 {
    public final View c;
    public final za2 d;
    public final View b;
    public final ViewGroup a;

    public ya2(za2 owner, ViewGroup overlayHost, View overlayView, View anchorView) {
        this.d = owner;
        this.a = overlayHost;
        this.b = overlayView;
        this.c = anchorView;
    }

    @Override
    public void d(l52 transition) {
        // The overlay view is added only while it has no parent. Otherwise the owner's d() is
        // called instead.
        if (this.b.getParent() == null) {
            this.a.getOverlay().add(this.b);
        } else {
            this.d.d();
        }
    }

    @Override
    public void e(l52 transition) {
        // On end, the tag, the overlay view and this listener are all removed. a() removes only
        // the overlay and keeps the listener.
        this.c.setTag(pk1.save_overlay_view, null);
        this.a.getOverlay().remove(this.b);
        transition.w(this);
    }

    @Override
    public void a(l52 transition) {
        this.a.getOverlay().remove(this.b);
    }
}
