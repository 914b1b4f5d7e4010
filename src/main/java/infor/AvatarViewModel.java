/*
 * ViewModel scoped to the Application that holds avatar state. Each LiveData is created once and
 * exposed twice: through a mutable field for writers, and through a read-only LiveData field that
 * points to the same object. Observers of result, loading and error therefore see every value
 * posted to the mutable fields. The constructor leaves uploading, uploader, cropped and avatarFile
 * at their defaults of false or null.
 */
package infor;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarViewModel extends ApplicationViewModel
{
    public final androidx.lifecycle.MediatorLiveData<UserProfile2> mutableResult;
    public final LiveData<UserProfile2> result;
    public final LiveCookie<Boolean> mutableLoading;
    public final LiveData<Boolean> loading;
    public final LiveCookie<Event<String>> mutableError;
    public final LiveData<Event<String>> error;
    public boolean uploading;
    public UserDetailsProfileSnapshot uploader;
    public boolean cropped;
    public File avatarFile;
    
    public AvatarViewModel(final Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.mutableResult = new androidx.lifecycle.MediatorLiveData<UserProfile2>();
        this.result = this.mutableResult;
        this.mutableLoading = new LiveCookie<Boolean>();
        this.loading = this.mutableLoading;
        this.mutableError = new LiveCookie<Event<String>>();
        this.error = this.mutableError;
    }
}
