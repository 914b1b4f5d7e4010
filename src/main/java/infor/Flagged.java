package infor;

public interface Flagged {
    /**
     * Reports whether the implementor is currently active.
     */
    boolean isActive();

    /**
     * Reports whether the implementor is locked; independent of isActive().
     */
    boolean isLocked();
}
