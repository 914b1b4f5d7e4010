package infor;

public class ViewModelFactory<T extends ViewModelBase2> implements androidx.lifecycle.ViewModelProvider.Factory {
    public final tn0<T> provider;

    public ViewModelFactory(tn0<? extends T> provider) {
        this.provider = (tn0<T>) provider;
    }

    /**
     * Always returns the provider's instance whatever class is requested. The cast is unchecked,
     * so a mismatch only fails where the result is used.
     */
    @Override
    public <T extends ViewModelBase2> T a(Class<T> cls) {
        hg0.h(cls, "modelClass");
        return (T) provider.c();
    }
}
