package infor;

import androidx.appcompat.app.AlertController;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.serversettings.ServerSettingsActivity;

/**
 * Reacts to the settings screen's events; {@code type} selects which event this instance handles.
 */
public final class ServerSettingsHandler implements EventObserver {
    public final int type;
    public final ServerSettingsActivity activity;

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                Event event = (Event) o;
                DashboardLink link = (DashboardLink) event.takeContent();
                if (link != null) {
                    activity.openDashboard(link);
                }
                return;
            }
            case 1: {
                Event event = (Event) o;
                DashboardLink link = (DashboardLink) event.getContent();
                if (link != null) {
                    activity.confirmLink(link, new LinkConfirmedCallback(event));
                }
                return;
            }
            case 2: {
                Event event = (Event) o;
                Pair pair = (Pair) event.getContent();
                if (pair != null) {
                    String first = (String) pair.first;
                    String second = (String) pair.second;
                    AlertResultCallback callback = new AlertResultCallback(event);
                    androidx.appcompat.app.d.a builder = new androidx.appcompat.app.d.a(activity);
                    AlertController.b params = builder.a;
                    params.e = first;
                    params.g = second;
                    builder.i(R.string.general_ok, new AlertOkClickListener(callback, activity));
                    AlertCancelListener cancelListener = new AlertCancelListener(callback, activity);
                    builder.a.o = cancelListener;
                    activity.dialog = builder.l();
                }
                return;
            }
            default: {
                Event event = (Event) o;
                if (event != null) {
                    Pair pair = (Pair) event.takeContent();
                    if (pair != null) {
                        DashboardLink link = (DashboardLink) pair.first;
                        ResultWrapper result = (ResultWrapper) pair.second;
                        Thunk<Unit> action = activity.pendingAction;
                        if (action != null) {
                            activity.pendingAction = null;
                            if (Checks.areEqual(result.value, Boolean.TRUE)) {
                                action.invoke();
                                activity.openDashboard(link);
                            } else if (result.errorMessage != null) {
                                androidx.appcompat.app.d.a builder = new androidx.appcompat.app.d.a(activity);
                                builder.k(R.string.general_error);
                                String errorMessage = result.errorMessage;
                                builder.a.g = errorMessage;
                                builder.i(R.string.general_ok, new ErrorOkClickListener(activity, link, action));
                                ErrorCancelListener cancelListener = new ErrorCancelListener(activity, link, action);
                                builder.a.o = cancelListener;
                                activity.dialog = builder.l();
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
