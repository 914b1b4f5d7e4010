/*
 * ViewModelProvider.Factory that builds view models by calling a supplied Function0.
 */
package infor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public class ViewModelFactory<T extends androidx.lifecycle.ViewModel> implements androidx.lifecycle.ViewModelProvider.Factory {
    public final Function0<T> provider;

    public ViewModelFactory(Function0<? extends T> provider) {
        this.provider = (Function0<T>) provider;
    }

    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        return (T) provider.invoke();
    }
}
