/*
 * Androidx ViewModel that keeps the Application it was constructed with in a public field.
 */
package infor;

import android.annotation.SuppressLint;
import android.app.Application;

public class ApplicationViewModel extends androidx.lifecycle.ViewModel {
    @SuppressLint(value = {"StaticFieldLeak"})
    public Application application;

    public ApplicationViewModel(Application application) {
        super();
        this.application = application;
    }
}
