package infor;

/**
 * An OAuth sign-in attempt: {@link #authenticate} starts the browser sign-in, {@link #reset} ends
 * the attempt once its outcome is known.
 */
public abstract class BaseLoginProvider implements OAuthClient {

    public void authenticate(AuthCallback callback) {
        this.authorize(callback);
    }

    public abstract void reset();
}
