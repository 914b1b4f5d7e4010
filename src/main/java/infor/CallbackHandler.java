package infor;

/**
 * Type of DefaultCallbacks; declares no members.
 */
public interface CallbackHandler {
}
