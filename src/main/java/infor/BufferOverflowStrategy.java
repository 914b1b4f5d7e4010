/*
 * Enumerates three constants, SUSPEND, DROP_OLDEST and DROP_LATEST, with no behaviour attached.
 */
package infor;

public enum BufferOverflowStrategy {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
