package infor;

/**
 * The process-wide session store (ApplicationState.sessionStore); holds nothing of its own yet.
 */
public final class SessionStore {
}
