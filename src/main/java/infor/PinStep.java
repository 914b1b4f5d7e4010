/*
 * Five PIN steps; ordinal() and compareTo follow declaration order, so reordering the constants
 * changes both.
 */
package infor;

public enum PinStep {
    SETTING_NEW,
    REPEAT_PREVIOUS,
    VERIFY_OLD,
    VERIFICATION,
    REMOVING_PIN
}
