/*
 * Callback that forwards a value to a SplashActivity2 in one of two ways, chosen by kind. Kind 0
 * passes any value to onResult. Every other kind treats the value as a SplashState and calls
 * onReset only for FINISHED, ignoring all other states.
 */
package infor;

import com.branerix.android.commonui.splashscreen.SplashState;
import kotlin.jvm.internal.Intrinsics;

public final class SplashStateConsumer implements ResultCallback2
{
    public final SplashActivity2 target;
    public final int kind;
    
    public SplashStateConsumer(final SplashActivity2 target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void accept(final Object value) {
        switch (this.kind) {
            case 0: {
                final SplashActivity2 t = this.target;
                Intrinsics.checkNotNullParameter(t, "");
                t.onResult(value);
                break;
            }
            default: {
                final SplashActivity2 t = this.target;
                // A value that is not a SplashState throws ClassCastException here; a null value
                // passes the cast and fails the FINISHED test.
                final SplashState state = (SplashState)value;
                Intrinsics.checkNotNullParameter(t, "");
                if (state == SplashState.FINISHED) {
                    t.onReset();
                    break;
                }
                break;
            }
        }
    }
}
