/*
 * Passes a new splash state to SplashPresenter.onStateChanged together with the latest value of
 * the other LiveData, in a fixed argument order. With kind 0, the incoming value is the first
 * argument and stateLiveData's value is the second. With any other kind, otherStateLiveData's
 * value is first and the incoming value is second.
 */
package infor;

import com.branerix.android.commonui.splashscreen.SplashState;
import kotlin.jvm.internal.Intrinsics;

/** Forwards splash state changes to the presenter. */
public final class SplashScreenObserver implements ResultCallback2 {

    public final int kind;
    public final SplashPresenter host;

    public SplashScreenObserver(SplashPresenter host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                SplashPresenter presenter = this.host;
                SplashState state = (SplashState) value;
                // Throws NullPointerException if the observer was built without a presenter.
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // For example, if kind 0 receives state A while stateLiveData holds B, the call is
                // onStateChanged(A, B).
                presenter.onStateChanged(state, (SplashState) presenter.stateLiveData.getValue());
                return;
            }
            default: {
                SplashPresenter presenter = this.host;
                SplashState state = (SplashState) value;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.onStateChanged((SplashState) presenter.otherStateLiveData.getValue(), state);
                return;
            }
        }
    }
}
