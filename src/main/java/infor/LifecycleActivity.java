/*
 * An Activity that is its own lifecycle owner and sends key events through KeyDispatchCompat. Each
 * key or shortcut event first goes to the decor view's unhandled-key path. An event that path does
 * not consume falls through: shortcuts go to the platform handler, and key events go to
 * KeyDispatchCompat with this activity as the handler whose handleKeyEvent calls the platform
 * dispatch. onCreate attaches ReportFragment to drive lifecycle events, and onSaveInstanceState
 * marks the registry CREATED before state is saved.
 */
package infor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

public class LifecycleActivity extends Activity implements androidx.lifecycle.LifecycleOwner, KeyDispatchCompat.KeyEventHandler {
    /**
     * Returned by getLifecycle, so observers see the states that ReportFragment and
     * onSaveInstanceState set here.
     */
    public LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @Override // android.app.Activity
    public boolean dispatchKeyEvent(KeyEvent event) {
        View decorView = getWindow().getDecorView();
        // A true result means the unhandled-key path consumed the event, and normal dispatch is
        // skipped.
        if (decorView == null || !KeyDispatchCompat.dispatchUnhandledKeyEvent(decorView, event)) {
            return KeyDispatchCompat.dispatchKeyEvent(this, decorView, this, event);
        }
        return true;
    }

    @Override // android.app.Activity
    public boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        View decorView = getWindow().getDecorView();
        if (decorView == null || !KeyDispatchCompat.dispatchUnhandledKeyEvent(decorView, keyEvent)) {
            return super.dispatchKeyShortcutEvent(keyEvent);
        }
        return true;
    }

    @Override
    @SuppressLint({"RestrictedApi"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ReportFragment.injectIfNeededIn(this);
    }

    @Override // android.app.Activity
    public void onSaveInstanceState(Bundle bundle) {
        LifecycleRegistry registry = this.lifecycleRegistry;
        Lifecycle.State state = Lifecycle.State.CREATED;
        // The state is marked CREATED before the superclass saves, so the registry leaves the
        // resumed and started states first.
        registry.markState(state);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        // This calls the superclass directly rather than dispatchKeyEvent above, which would run
        // the unhandled-key check a second time.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }
}
