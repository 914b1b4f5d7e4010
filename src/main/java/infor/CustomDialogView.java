/*
 * Shows a fading overlay view on top of an activity and tracks it in a shared DialogManager.
 * show() attaches contentView and records the dialog id in the manager's dialogsById and
 * dialogOrder, and in parentStack for tracked dialogs. It then creates a container under
 * android.R.id.content if none exists, fades in and registers a local broadcast receiver. The
 * receiver forwards screen-size changes and closes this dialog when a broadcast reports that its
 * parent dialog closed. onDialogChanged fades out and then calls dismissDialog, which undoes the
 * bookkeeping from show, resolves dialogState and unregisters the receiver. Subclasses must set
 * contentView before show().
 */
package infor;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public abstract class CustomDialogView extends FrameLayout implements PluginDialogWidget.DialogListener {
    /**
     * Set by the constructor and cleared by dismissDialog; show() dereferences it without a null
     * check, so calling show() after dismissal throws NullPointerException.
     */
    public DialogManager manager;
    /**
     * Id on top of the manager's parentStack when show() ran; the receiver compares it with the id
     * carried by a close broadcast to decide whether this dialog closes too.
     */
    public String parentDialogId;
    /**
     * Supplies the dialog id and is resolved with (null, true) during dismissal.
     */
    public ActionCallback dialogState;
    public View contentView;


    /**
     * Makes dismissDialog act at most once, since both the cancel and the end listener of the
     * fade-out call it.
     */
    public boolean dismissing;
    /**
     * Non-null only between show() and dismissal.
     */
    public BroadcastReceiver receiver;

    public CustomDialogView(Context context, DialogManager manager) {
        super(context);
        dialogState = new ActionCallback();
        this.manager = manager;
    }

    /**
     * Teardown order: subclass hook, flag, detach from the container and drop bookkeeping, resolve
     * dialogState, unregister the receiver.
     */
    public static void dismissDialog(CustomDialogView dialog) {
        if (!dialog.dismissing) {
            dialog.onBeforeDismiss();

            dialog.dismissing = true;
            DialogManager manager = dialog.manager;
            if (manager != null) {
                // When the activity is gone, views and maps are left untouched and only the
                // manager reference is dropped.
                if (ApplicationState.isActivityAlive(manager.getActivity())) {
                    if (manager.container != null) {
                        manager.container.removeView(dialog);

                        ViewGroup parent = (ViewGroup) manager.container.getParent();
                        // Removing and nulling the emptied container makes the next show() build a
                        // fresh one.
                        if (manager.container.getChildCount() == 0 && parent != null) {
                            parent.removeView(manager.container);
                            manager.container = null;
                        }
                    }

                    if (dialog.isTrackedInStack()) {
                        // Pops whatever id is on top of the stack; it is not compared with this
                        // dialog's id.
                        manager.parentStack.pop();
                    }
                    String dialogId = dialog.getPluginDialogId();
                    manager.dialogsById.remove(dialogId);
                    manager.dialogOrder.remove(dialogId);
                }
                dialog.manager = null;
            }
            // Runs even when manager was already null.
            dialog.dialogState.resolve(null, true);

            if (dialog.receiver != null) {
                LocalBroadcastManager.getInstance(ApplicationState.instance).unregisterReceiver(dialog.receiver);
                dialog.receiver = null;
            }

            android.util.Log.d(dialog.getClass().getSimpleName(), "Custom dialog has been dismissed.");
        }
    }

    /**
     * The command text is inserted verbatim as the call's argument, so it must be a valid script
     * expression; for example {"a":1} yields Infor.mobile.executeCommand({"a":1});. A null
     * controller throws NullPointerException.
     */
    public void executeCommand(String command) {
        PluginCommandHandler ctrl = getPluginCommunicationController();
        Objects.requireNonNull(ctrl);
        ctrl.evaluateScript(String.format("Infor.mobile.executeCommand(%s);", command));
    }

    @Override
    public void onDialogChanged(boolean userAction) {
        // userAction is not used; the view fades to transparent and dismisses on both end and
        // cancel, so an interrupted animation still dismisses.
        animate()
                .setDuration(AppUtils.getIntegerResource(R.integer.animation_duration))
                .alpha(0.f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        dismissDialog(CustomDialogView.this);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        dismissDialog(CustomDialogView.this);
                    }
                });
    }

    public String getPluginDialogId() {
        return dialogState.dialogId;
    }

    public abstract PluginCommandHandler getPluginCommunicationController();

    /**
     * Resolves the hosting activity from the view's context.
     */
    public Activity getHostActivity() {
        Context context = getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        // Only a direct Activity or a ContextWrapper's base context is searched; any other
        // context, or a search that finds nothing, ends in IllegalStateException.
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ActivityFinder finder = ActivityFinder.INSTANCE;
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
            activity = finder.findActivity(baseContext, null);
        }
        if (activity == null) {
            throw new IllegalStateException("Could not retrieve Activity from the given Context.");
        }
        return activity;
    }

    /**
     * True means show() pushes the id onto parentStack, so later dialogs take this one as parent,
     * and dismissDialog pops it.
     */
    public abstract boolean isTrackedInStack();
    public void setParentDialogId(String id) {
        this.parentDialogId = id;
    }
    /**
     * Receives screenWidthDp and screenHeightDp from a configuration broadcast.
     */
    public abstract void onScreenSizeChanged(int newWidth, int newHeight);
    public void show() {
        // A clickable view consumes touches, so taps on the overlay do not reach the views below.
        setClickable(true);
        addView(contentView);
        // Starts transparent for the fade-in further down.
        setAlpha(0.f);

        // Store reference to created dialog.
        DialogManager manager = this.manager;
        setParentDialogId(manager.parentStack.peek());
        String dialogId = getPluginDialogId();
        if (isTrackedInStack()) {
            manager.parentStack.push(dialogId);
        }
        manager.dialogsById.put(dialogId, this);
        // Every dialog, tracked or not, is recorded in dialogOrder.
        manager.dialogOrder.push(dialogId);

        FrameLayout w = manager.container;
        Activity activity = manager.getActivity();
        // The container is created on first use and shared by later dialogs until it empties.
        if (w == null && ApplicationState.isActivityAlive(activity)) {
            ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);

            FrameLayout dialogsContainer = new FrameLayout(activity);
            // Top padding keeps the dialogs below the status bar.
            dialogsContainer.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0);

            parent.addView(dialogsContainer);
            manager.container = dialogsContainer;
            w = dialogsContainer;
        }
        // The activity is checked again; when it is not alive, the dialog is registered in the
        // manager but never attached.
        if (w != null && ApplicationState.isActivityAlive(manager.getActivity())) {
            w.addView(CustomDialogView.this);
        }
        // Animate in.
        animate().setDuration(AppUtils.getIntegerResource(R.integer.animation_duration)).alpha(1.f).start();

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action != null) {
                    // Configuration broadcasts reach onScreenSizeChanged only when they carry a
                    // Configuration; close broadcasts act only when their id matches
                    // parentDialogId, with user action defaulting to true if the extra is missing.
                    if (!action.equals("Configuration changed")) {
                        if (action.equals("Custom modal dialog closed")
                                && Objects.equals(parentDialogId, intent.getStringExtra("Custom modal dialog closed ID"))) {
                            onDialogChanged(intent.getBooleanExtra("Custom modal dialog user action", true));
                        }
                    } else {
                        Configuration newConfig = intent.getParcelableExtra("Configuration changed new config extra");
                        if (newConfig != null) {
                            onScreenSizeChanged(newConfig.screenWidthDp, newConfig.screenHeightDp);
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter("Custom modal dialog closed");
        filter.addAction("Configuration changed");
        // Registered on the application-wide instance, the same one dismissDialog uses to
        // unregister.
        LocalBroadcastManager.getInstance(ApplicationState.instance).registerReceiver(receiver, filter);

        View elevatedView = getElevatedView();
        elevatedView.setElevation(AppUtils.getDimensionPixelSize(R.dimen.dialog_elevation));
        // When getElevatedView returns a child, this view receives the same elevation as well.
        if (CustomDialogView.this != elevatedView) {
            setElevation(AppUtils.getDimensionPixelSize(R.dimen.dialog_elevation));
        }
    }

    public abstract View getElevatedView();

    /**
     * Called first in dismissDialog, before the dismissing flag is set and before any view is
     * removed.
     */
    public abstract void onBeforeDismiss();
}
