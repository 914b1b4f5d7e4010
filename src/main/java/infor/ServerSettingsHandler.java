/*
 * Observes values for the server settings activity and acts on them according to type: it applies
 * a link, prompts to add a server, shows a titled message, or completes a pending link check. Each
 * dialog it shows is stored in the activity's alertDialog field.
 */
package infor;


import com.branerix.Dashboards.R;
import com.branerix.dashboards.serversettings.ServerSettingsActivity;
import androidx.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Reacts to the settings screen's events; {@code type} selects which event this instance handles.
 */
public final class ServerSettingsHandler implements Observer<Object> {
    /**
     * 0, 1 and 2 select the first three cases; any other value handles link check results.
     */
    public final int type;
    public final ServerSettingsActivity activity;

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                Event event = (Event) o;
                // Case 0 reads through getContentIfNotHandled, while cases 1 and 2 use peekContent
                // and hand the event to LinkConfirmedCallback; in these cases the event is cast
                // and used without a null check.
                DashboardLink link = (DashboardLink) event.getContentIfNotHandled();
                if (link != null) {
                    activity.setContentLink(link);
                }
                return;
            }
            case 1: {
                Event event = (Event) o;
                DashboardLink link = (DashboardLink) event.peekContent();
                if (link != null) {
                    activity.showAddServerPrompt(link, new LinkConfirmedCallback(event));
                }
                return;
            }
            case 2: {
                Event event = (Event) o;
                // The pair holds the dialog title first and the message second, both as Strings.
                kotlin.Pair pair = (kotlin.Pair) event.peekContent();
                if (pair != null) {
                    String first = (String) pair.getFirst();
                    String second = (String) pair.getSecond();
                    LinkConfirmedCallback callback = new LinkConfirmedCallback(event);
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                    androidx.appcompat.app.AlertDialog.Builder params = builder;
                    params.setTitle(first);
                    params.setMessage(second);
                    // OK and cancel each get their own AlertOkClickListener around the same
                    // callback.
                    builder.setPositiveButton(R.string.general_ok, new AlertOkClickListener(callback, activity));
                    AlertOkClickListener cancelListener = new AlertOkClickListener(callback, activity);
                    builder.setOnCancelListener(cancelListener);
                    activity.alertDialog = builder.show();
                }
                return;
            }
            default: {
                // Only this case accepts a null event.
                Event event = (Event) o;
                if (event != null) {
                    kotlin.Pair pair = (kotlin.Pair) event.getContentIfNotHandled();
                    if (pair != null) {
                        // The pair holds the link and a result whose data and error fields decide
                        // the outcome.
                        DashboardLink link = (DashboardLink) pair.getFirst();
                        ResultWrapper result = (ResultWrapper) pair.getSecond();
                        Function0<Unit> action = activity.pendingCallback;
                        if (action != null) {
                            // The pending callback is cleared before use, so a repeated delivery
                            // finds null and does nothing.
                            activity.pendingCallback = null;
                            // Only Boolean.TRUE data counts as success: the action runs, and then
                            // the link is applied.
                            if (Boolean.TRUE.equals(result.data)) {
                                action.invoke();
                                activity.setContentLink(link);
                            } else if (result.error != null) {
                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                                builder.setTitle(R.string.general_error);
                                String errorMessage = result.error;
                                builder.setMessage(errorMessage);
                                builder.setPositiveButton(R.string.general_ok, new ErrorOkClickListener(activity, link, action));
                                CancelHandler cancelListener = new CancelHandler(activity, link, action);
                                builder.setOnCancelListener(cancelListener);
                                activity.alertDialog = builder.show();
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    public ServerSettingsHandler(ServerSettingsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
