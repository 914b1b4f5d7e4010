/*
 * Binds a fixed interface descriptor string through BinderStub's constructor.
 */
package infor;

public abstract class SafetyNetCallbacks extends BinderStub implements SafetyNetCallbackListener {
  public SafetyNetCallbacks() {
    super("com.google.android.gms.safetynet.internal.ISafetyNetCallbacks");
  }
}
