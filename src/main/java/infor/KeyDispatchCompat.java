/*
 * Key dispatch helpers for Android versions below API 28, with both paths handing off to the
 * platform or the given handler on 28 and later. dispatchUnhandledKeyEvent sends a key to a view
 * that captured that key code, using a manager stored in a view tag. dispatchKeyEvent follows the
 * Activity or Dialog dispatch order, calling hidden members through reflection. The reflective
 * lookups are cached in static fields and tried at most once per process.
 */
package infor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

public class KeyDispatchCompat {

    /**
     * Set once the ActionBar method lookup has been tried, even when it failed, so a missing
     * method is not looked up again.
     */
    public static boolean menuKeyLookupDone;

    public static Method onMenuKeyEventMethod;

    /**
     * Same once-only rule for the Dialog listener field lookup.
     */
    public static boolean onKeyListenerLookupDone;

    public static Field onKeyListenerField;

    /**
     * Returns true when a captured receiver exists for the key code, even if that view is gone or
     * detached and nothing was dispatched. On API 28 and later it does nothing and returns false.
     */
    public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        WeakHashMap<View, ViewPropertyAnimation> animators = ViewFinder.animators;
        int sdkVersion = Build.VERSION.SDK_INT;
        boolean performed = false;
        if (sdkVersion < 28) {
            ArrayList<WeakReference<View>> listenerViews = ViewFinder.UnhandledKeyEventManager.listenerViews;
            int managerTag = CoreIds.tag_unhandled_key_event_manager;
            ViewFinder.UnhandledKeyEventManager unhandledEventManager = (ViewFinder.UnhandledKeyEventManager) view.getTag(managerTag);
            if (unhandledEventManager == null) {
                unhandledEventManager = new ViewFinder.UnhandledKeyEventManager();
                // The manager is created lazily and kept on the view itself, so it lives as long
                // as the view.
                view.setTag(managerTag, unhandledEventManager);
            }
            WeakReference<KeyEvent> mLastUnhandledEvent = unhandledEventManager.lastEvent;
            // The same KeyEvent object arriving again is not handled twice.
            if (mLastUnhandledEvent != null && mLastUnhandledEvent.get() == keyEvent) {
                return false;
            }
            unhandledEventManager.lastEvent = new WeakReference<>(keyEvent);
            WeakReference<View> currentReceiver = null;
            if (unhandledEventManager.capturedKeys == null) {
                unhandledEventManager.capturedKeys = new SparseArray<>();
            }
            SparseArray<WeakReference<View>> targets = unhandledEventManager.capturedKeys;
            // Action 1 is ACTION_UP. The up event removes the capture entry, so for key code 66
            // the down goes to the captured view and the up goes there as well, then clears the
            // entry.
            if (keyEvent.getAction() == 1) {
                int index = targets.indexOfKey(keyEvent.getKeyCode());
                if (index >= 0) {
                    currentReceiver = targets.valueAt(index);
                    targets.removeAt(index);
                }
            }
            if (currentReceiver == null) {
                currentReceiver = targets.get(keyEvent.getKeyCode());
            }
            if (currentReceiver != null) {
                View targetView = currentReceiver.get();
                if (targetView != null && targetView.isAttachedToWindow()) {
                    unhandledEventManager.dispatch(targetView, keyEvent);
                }
                performed = true;
            }
        }
        return performed;
    }

    /**
     * Returns false when there is no handler. On API 28 and later the handler decides alone. Below
     * that, Activity and Dialog callbacks are dispatched step by step, and anything else tries
     * nativeView and then the handler.
     */
    public static boolean dispatchKeyEvent(KeyEventHandler contextDispatcher, View nativeView, Window.Callback providedCallback, KeyEvent event) {
        KeyEvent.DispatcherState state;
        if (contextDispatcher == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return contextDispatcher.handleKeyEvent(event);
        }
        Window.Callback effectiveCallback = providedCallback;
        if (effectiveCallback instanceof Activity) {
            Activity dispatchingActivity = (Activity) effectiveCallback;
            // Called first, before any consumer can stop the event.
            dispatchingActivity.onUserInteraction();
            Window window = dispatchingActivity.getWindow();
            // Feature 8 is Window.FEATURE_ACTION_BAR; only then is the MENU key offered to the
            // ActionBar.
            if (window.hasFeature(8)) {
                Method actionBarInvoker;
                ActionBar actionBar = dispatchingActivity.getActionBar();
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null) {
                    if (!menuKeyLookupDone) {
                        try {
                            onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException exception) {
                        }
                        menuKeyLookupDone = true;
                    }
                    if ((actionBarInvoker = onMenuKeyEventMethod) != null) {
                        try {
                            // A true result consumes the event. Access or invocation failures are
                            // ignored, and dispatch carries on to the window.
                            if (((Boolean) actionBarInvoker.invoke(actionBar, event)).booleanValue()) {
                                return true;
                            }
                        } catch (IllegalAccessException exception) {
                        } catch (InvocationTargetException exception) {
                        }
                    }
                }
            }
            if (window.superDispatchKeyEvent(event)) {
                return true;
            }
            View decorView = window.getDecorView();
            if (ViewFinder.dispatchBeforeHierarchy(decorView, event)) {
                return true;
            }
            if (decorView != null) {
                state = decorView.getKeyDispatcherState();
            } else {
                state = null;
            }
            // The final fallback runs the Activity's own key callbacks, using the decor view's
            // dispatcher state so long presses and tracking keep working.
            return event.dispatch(dispatchingActivity, state, dispatchingActivity);
        } else if (effectiveCallback instanceof Dialog) {
            Dialog dispatchingDialog = (Dialog) effectiveCallback;
            if (!onKeyListenerLookupDone) {
                try {
                    // Reads the Dialog's private key listener so that it runs first, as the
                    // platform does.
                    onKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                    onKeyListenerField.setAccessible(true);
                } catch (NoSuchFieldException exception) {
                }
                onKeyListenerLookupDone = true;
            }
            Field onKeyField = onKeyListenerField;
            DialogInterface.OnKeyListener listener = null;
            if (onKeyField != null) {
                try {
                    listener = (DialogInterface.OnKeyListener) onKeyField.get(dispatchingDialog);
                } catch (IllegalAccessException exception) {
                }
            }
            // The listener gets the event before the window does, and a true result stops
            // dispatch.
            if (listener != null && listener.onKey(dispatchingDialog, event.getKeyCode(), event)) {
                return true;
            }
            Window window = dispatchingDialog.getWindow();
            if (window.superDispatchKeyEvent(event)) {
                return true;
            }
            View decorView = window.getDecorView();
            if (ViewFinder.dispatchBeforeHierarchy(decorView, event)) {
                return true;
            }
            if (decorView != null) {
                state = decorView.getKeyDispatcherState();
            } else {
                state = null;
            }
            return event.dispatch(dispatchingDialog, state, dispatchingDialog);
        } else {
            // Short-circuits, so the handler runs only when nativeView is null or did not consume
            // the event.
            return (nativeView != null && ViewFinder.dispatchBeforeHierarchy(nativeView, event)) || contextDispatcher.handleKeyEvent(event);
        }
    }

    /**
     * Callback used as the final step, and as the only step on API 28 and later.
     */
    public interface KeyEventHandler {
        boolean handleKeyEvent(KeyEvent event);
    }
}
