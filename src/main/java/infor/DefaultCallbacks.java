/*
 * A single shared CallbackHandler instance that adds no members.
 */
package infor;

public final class DefaultCallbacks implements CallbackHandler {
    public static final DefaultCallbacks INSTANCE=new DefaultCallbacks();
}
