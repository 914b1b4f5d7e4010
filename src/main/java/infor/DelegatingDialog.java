/*
 * A Dialog that forwards content views, view lookup, titles, menu invalidation and lifecycle calls
 * to an AppCompatDelegate. getDelegate creates the delegate lazily, and the constructor calls it
 * first so the delegate exists before any other method runs. Key events go through
 * KeyEventDispatcher, which calls back into keyEventCallback to reach the plain Dialog dispatch. A
 * theme of 0 is replaced by the context theme's dialogTheme attribute, both for the window and for
 * the delegate.
 */
package infor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ActionMode;
import androidx.core.view.KeyEventDispatcher;

/**
 * Extension of {@link Dialog} that allows dialog features to be deployed using an {@link AppCompatDelegate}.
 */
public class DelegatingDialog extends Dialog implements AppCompatCallback {

    public AppCompatDelegate delegate;

    /**
     * KeyEventDispatcher calls this callback for default handling. The callback goes to
     * Dialog.dispatchKeyEvent through superDispatchKeyEvent. Calling the overridden
     * dispatchKeyEvent here would send the event straight back to KeyEventDispatcher again.
     */
    public final KeyEventDispatcher.Component keyEventCallback = new KeyEventDispatcher.Component() {
        @Override
        public boolean superDispatchKeyEvent(KeyEvent keyEvent) {
            return DelegatingDialog.this.superDispatchKeyEvent(keyEvent);
        }
    };

    public DelegatingDialog(Context context, int theme) {
        super(context, theme == 0 ? resolveDialogTheme(context) : theme);

        // Ensure that we always have a non-null delegate
        AppCompatDelegate delegate = getDelegate();
        delegate.setTheme(theme == 0 ? resolveDialogTheme(context) : theme);
        delegate.onCreate(null);
    }

    private static int resolveDialogTheme(Context context) {
        final TypedValue outValue = new TypedValue();
        // outValue starts out fresh, so if the attribute cannot be resolved, resourceId stays 0
        // and the Dialog's own default theme applies.
        context.getTheme().resolveAttribute(AttrIds.dialogTheme, outValue, true);
        return outValue.resourceId;
    }

    // Action mode callbacks are ignored by this dialog
    @Override
    public void onSupportActionModeFinished(ActionMode actionMode) {

    }

    @Override
    public void onSupportActionModeStarted(ActionMode actionMode) {

    }

    @Override
    public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
        return null;
    }

    /**
     * @return The {@link AppCompatDelegate} being used by this Dialog.
     */
    public AppCompatDelegate getDelegate() {
        // The first call comes from the constructor, so later callers always get the same
        // instance. The lazy check is not synchronized.
        if (delegate == null) {
            delegate = AppCompatDelegate.create(this, this);
        }
        return delegate;
    }

    /**
     * The call is forwarded to the {@link AppCompatDelegate} for this Dialog.
     */
    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().addContentView(view, layoutParams);
    }

    /**
     * A public bridge to Dialog.dispatchKeyEvent, used only by keyEventCallback.
     */
    public boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Requests a window feature through the {@link AppCompatDelegate}.
     *
     * @return Returns {@code true} if the feature is supported.
     */
    public boolean requestDelegateFeature(int featureId) {
        return getDelegate().requestWindowFeature(featureId);
    }

    @Override
    public void dismiss() {
        // The dialog is dismissed first, and only then is the delegate destroyed.
        super.dismiss();
        getDelegate().onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The decor view is passed so that KeyEventDispatcher can offer the event to the window's
        // view hierarchy before this dialog handles it.
        final View decor = getWindow().getDecorView();
        return KeyEventDispatcher.dispatchKeyEvent(this.keyEventCallback, decor, this, event);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Lookups go through the delegate because it installs the content views from
        // setContentView.
        return getDelegate().findViewById(id);
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view factory has to be installed before super.onCreate so that it is in place before
        // any layout is inflated.
        getDelegate().installViewFactory();
        super.onCreate(savedInstanceState);
        getDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        getDelegate().setTitle(title);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        // The id is resolved to a string here, because the delegate is given text rather than a
        // resource id.
        getDelegate().setTitle(getContext().getString(titleId));
    }
}
