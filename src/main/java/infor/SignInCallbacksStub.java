/*
 * Abstract SignInCallbacks base that passes a fixed interface descriptor string to the BaseBinder
 * constructor.
 */
package infor;

public abstract class SignInCallbacksStub extends BaseBinder implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }
}
