/*
 * Extends the AppCompat alert dialog builder so a dialog can be built from a title and message
 * given as strings or string resource ids, and shown with an OK button in one call. Factory
 * methods that take no context use the activity returned by
 * ApplicationState.getCurrentStartedRmActivity(). The builder keeps the dialog it last created in
 * the public dialog field. The cancelableOnTouchOutside flag, set through setCancelable or
 * withCancelableOnTouch, is copied onto that dialog in create() and in showDialogTask. show()
 * hands showDialogTask to AppUtils.runOnUiThread and returns the dialog field right away, so what
 * it returns depends on whether that task has already run.
 */
package infor;

import android.content.Context;
import android.content.DialogInterface;

import com.branerix.dashboards.application_state.ApplicationState;

public class AlertBuilder extends androidx.appcompat.app.AlertDialog.Builder {
    /**
     * Set by create() and by showDialogTask; it stays null until one of them has run.
     */
    public androidx.appcompat.app.AlertDialog dialog;
    /**
     * Starts as true. Every call to setCancelable or withCancelableOnTouch overwrites it, so
     * cancelability and touch-outside cancelation always follow the last value given.
     */
    public boolean cancelableOnTouchOutside = true;

    /**
     * A null title or message is not passed to the builder, so that part of the dialog stays
     * unset.
     */
    public AlertBuilder(Context context, String title, String message) {
        super(context);

        if (title != null) {
            setTitle(title);
        }

        if (message != null) {
            setMessage(message);
        }
    }

    /**
     * Sets no title or message; the caller adds content and buttons before showing.
     */
    public static AlertBuilder createDefault() {
        return new AlertBuilder(ApplicationState.getCurrentStartedRmActivity(), null, null);
    }

    public static AlertBuilder createWithContext(Context context) {
        return new AlertBuilder(context, null, null);
    }

    /**
     * The title is looked up through AppUtils.getStringResource, and the message is used as given.
     */
    public static AlertBuilder createWithTitleMessage(Integer titleResourceId, String message) {
        return new AlertBuilder(ApplicationState.getCurrentStartedRmActivity(), AppUtils.getStringResource(titleResourceId), message);
    }

    public static AlertBuilder createWithTitleIds(Integer titleResourceId, int messageResourceId) {
        return new AlertBuilder(ApplicationState.getCurrentStartedRmActivity(), AppUtils.getStringResource(titleResourceId), AppUtils.getStringResource(messageResourceId));
    }

    public static AlertBuilder createWithMessage(Context context, Integer titleResId, String message) {
        return new AlertBuilder(context, AppUtils.getStringResource(titleResId), message);
    }

    public static AlertBuilder createWithIds(Context context, Integer titleResId, Integer messageResId) {
        return new AlertBuilder(context, AppUtils.getStringResource(titleResId), AppUtils.getStringResource(messageResId));
    }

    /**
     * A null context falls back to the current started activity. The dialog always gets an OK
     * button whose listener is DialogClickListener3.DISMISS_ONLY.
     */
    public static androidx.appcompat.app.AlertDialog showWithContext(Context context, String title, String message) {
        if (context == null) {
            context = ApplicationState.getCurrentStartedRmActivity();
        }

        AlertBuilder builder = new AlertBuilder(context, title, message);
        builder.withOkButton();
        return builder.show();
    }

    public static androidx.appcompat.app.AlertDialog showMessage(String title, String message) {
        return showWithContext(null, title, message);
    }

    @Override
    public androidx.appcompat.app.AlertDialog create() {
        // Keeps the created dialog so callers can reach it, then applies the touch-outside flag,
        // which the base builder has no setter for.
        this.dialog = super.create();
        this.dialog.setCanceledOnTouchOutside(this.cancelableOnTouchOutside);
        return this.dialog;
    }

    @Override
    public androidx.appcompat.app.AlertDialog.Builder setCancelable(boolean cancelable) {
        // The assignment inside the call both stores the flag and passes it on, so one value
        // drives both settings.
        super.setCancelable(this.cancelableOnTouchOutside = cancelable);
        return this;
    }

    /** The button that opens what the dialog tells about (the positive one). */
    public AlertBuilder withOpenButton(int textId, DialogInterface.OnClickListener listener) {
        return withPositiveButton(textId, listener);
    }

    public AlertBuilder withPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }

    public AlertBuilder withNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }

    public AlertBuilder withButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }

    @Override
    public androidx.appcompat.app.AlertDialog.Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }

    /**
     * Sets the negative button's text and listener.
     */
    @Override
    public androidx.appcompat.app.AlertDialog.Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }

    @Override
    public androidx.appcompat.app.AlertDialog.Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        // Goes through withCancelListener, so both method names set the same listener on the base
        // builder.
        withCancelListener(onCancelListener);
        return this;
    }

    @Override
    public androidx.appcompat.app.AlertDialog show() {
        Float androidFlag = AppUtils.densityScale;
        // the dialog is created and shown on the UI thread
        AppUtils.runOnUiThread(this.showDialogTask);
        return this.dialog;
    }

    public AlertBuilder withCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        super.setOnCancelListener(onCancelListener);
        return this;
    }

    public AlertBuilder withCancelableOnTouch(boolean cancelable) {
        super.setCancelable(this.cancelableOnTouchOutside = cancelable);
        return this;
    }

    public AlertBuilder withOkButton() {
        setPositiveButton(android.R.string.ok, DialogClickListener3.DISMISS_ONLY);
        return this;
    }

    /**
     * Shared task that show() posts. It calls the base show(), applies the touch-outside flag to
     * the resulting dialog, and passes that dialog to DialogUtils.add.
     */
    public final Runnable showDialogTask = new Runnable() {
        @Override
        public void run() {
            // The touch-outside setting is applied after creation on the UI thread, as in create().
            AlertBuilder.this.dialog = AlertBuilder.super.show();
            AlertBuilder.this.dialog.setCanceledOnTouchOutside(AlertBuilder.this.cancelableOnTouchOutside);
            DialogUtils.add(AlertBuilder.this.dialog);
        }
    };

}
