/*
 * Holds shared constant lock-state labels and the two LockStatus objects built from them. All are
 * created once in the static initializer. The labels are assigned before the statuses because each
 * status wraps an already-built label.
 */
package infor;

public final class LockStates {
    public static final BracketedString lockedState;
    public static final BracketedString unlockedState;
    public static final BracketedString unlockFailure;
    public static final LockStatus lockedStatus;
    public static final LockStatus unlockedStatus;

    static {
        unlockedState = new BracketedString("UNLOCKED");
        lockedState = new BracketedString("LOCKED");
        unlockFailure = new BracketedString("UNLOCK_FAIL");
        lockedStatus = new LockStatus(LockStates.lockedState);
        unlockedStatus = new LockStatus(LockStates.unlockedState);
    }
}
