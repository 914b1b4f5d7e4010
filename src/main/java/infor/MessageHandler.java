package infor;

import android.os.Message;

/**
 * Work queued as a message for an activity (see ApplicationState.sessionStore), run once the
 * activity can take it.
 */
public final class MessageHandler {
    public interface Callback {
        void handleMessage(Message msg);
    }
}
