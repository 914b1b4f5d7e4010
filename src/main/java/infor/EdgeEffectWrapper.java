/*
 * Thin wrapper that forwards to a platform EdgeEffect. onAbsorb and onPull always report true, and
 * onRelease reports whether the effect has finished after release.
 */
package infor;

import android.content.Context;
import android.widget.EdgeEffect;

public final class EdgeEffectWrapper {
    public EdgeEffect edgeEffect;

    @Deprecated
    public EdgeEffectWrapper(Context context) {
        this.edgeEffect = new EdgeEffect(context);
    }

    @Deprecated
    public boolean isFinished() {
        return this.edgeEffect.isFinished();
    }

    @Deprecated
    public boolean onAbsorb(int velocity) {
        this.edgeEffect.onAbsorb(velocity);
        return true;
    }

    @Deprecated
    public boolean onPull(float deltaDistance, float displacement) {
        this.edgeEffect.onPull(deltaDistance, displacement);
        return true;
    }

    @Deprecated
    public boolean onRelease() {
        this.edgeEffect.onRelease();
        return this.edgeEffect.isFinished();
    }
}
