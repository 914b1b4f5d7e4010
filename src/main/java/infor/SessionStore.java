package infor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The process-wide queue of work for activities (ApplicationState.sessionStore): each piece is a
 * Message with its callback, run on the main thread. A tag keeps one message per owner; the owner
 * takes its message out of every list (under the messages lock) when it goes away, and a message
 * taken out no longer runs.
 */
public final class SessionStore {
    /** Messages registered and not run yet. */
    public final List<Message> messages = new ArrayList<>();
    /** The newest message of each tag. */
    public final Map<String, Message> tagMessages = new HashMap<>();
    /** Messages held back until their owner can take them. */
    public final List<Message> delayedMessages = new ArrayList<>();
    /** Messages being run. */
    public final List<Message> handledMessages = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Queues message for callback under tag: a message already queued under the same tag is dropped.
     */
    public void register(final Message message, final MessageHandler.Callback callback, final String tag) {
        synchronized (messages) {
            Message previous = tagMessages.put(tag, message);
            if (previous != null) {
                messages.remove(previous);
                delayedMessages.remove(previous);
            }
            messages.add(message);
        }
        handler.post(() -> {
            synchronized (messages) {
                // Taken out by its owner in the meantime.
                if (!messages.remove(message)) {
                    return;
                }
                if (tagMessages.get(tag) == message) {
                    tagMessages.remove(tag);
                }
                handledMessages.add(message);
            }
            try {
                callback.handleMessage(message);
            } finally {
                synchronized (messages) {
                    handledMessages.remove(message);
                }
            }
        });
    }
}
