package infor;

/**
 * Adds nothing to SafetyNetCallbacks and exists only as a distinct type.
 */
public class SimpleException extends SafetyNetCallbacks {
}
