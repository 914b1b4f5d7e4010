/*
 * Observes SessionTimeoutManager states, and kind, fixed at construction, picks the reaction. With
 * kind 0, the warning state becomes a dialog whose positive button asks the manager singleton to
 * extend the session. Every other kind reacts only to the kill state, by calling the activity's
 * showExpirationMessage. LiveData calls onChanged with each new state while the instance is
 * registered.
 */
package infor;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.backend_communicator.SessionTimeoutManager;
import com.branerix.dashboards.workspace.ApplicationActivity;

/**
 * Session timeout states seen by the workspace: kind 0 (while the workspace is shown) offers to
 * extend a session about to expire, kind 1 (always) signs out when the session was killed.
 */
public final class ListenerAdapter implements Observer<SessionTimeoutManager.SessionState> {
    public final ApplicationActivity activity;
    public final int kind;

    public ListenerAdapter(ApplicationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(SessionTimeoutManager.SessionState state) {
        // Any kind other than 0 takes the else branch, so kind 2 acts like kind 1. An instance of
        // kind 0 ignores KILL_SESSION, and any other kind ignores the warning.
        if (kind == 0) {
            if (state == SessionTimeoutManager.SessionState.SHOW_SESSION_EXTEND_MESSAGE) {
                // A new dialog is built for every warning state delivered. Its message fills the
                // string's placeholder with inactivityTimeoutLimit, read from the singleton's
                // timing at that moment.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.session_timeout_ahead_ticker)
                        .setMessage(activity.getString(R.string.session_timeout_ahead, SessionTimeoutManager.getInstance().timing.inactivityTimeoutLimit))
                        .setPositiveButton(R.string.session_extend, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only this button calls extendSession. The negative button is
                                // handled by DismissClickListener.CANCEL and does not extend the
                                // session.
                                SessionTimeoutManager.getInstance().extendSession();
                            }
                        })
                        .setNegativeButton(R.string.general_cancel, DismissClickListener.CANCEL)
                        .show();
            }
        } else if (state == SessionTimeoutManager.SessionState.KILL_SESSION) {
            activity.showExpirationMessage();
        }
    }
}
