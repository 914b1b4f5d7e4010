package infor;

import android.app.Application;

/**
 * Gives the priority data migration the application (its databases and files).
 */
public final class AuthInterceptor {
    public final Application application;

    public AuthInterceptor(Application application) {
        this.application = application;
    }
}
