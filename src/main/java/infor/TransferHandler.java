package infor;

public interface TransferHandler {
    public void setConfig(SessionInfo info);
    /** Signed in (true) or working offline (false); nothing to do by default. */
    default void setEnabledState(boolean enabled) {}

    public void reset();
    public void setCallback(ApiError cb);
    public void start();
    public void stop();
    public boolean isReady();

    public void send(String displayName, char[] base64Value, ApiError cb);

    /**
     * onBatch and flush default to no-ops, so implementers override them only when needed.
     */
    default void onBatch(NamedItem[] items) {}

    default void flush() {}

    void setListener(ApiError listener);
}
