package infor;

public final class ViewModelDelegates {
    public static final <VM extends CloseableKeyedCache> Lazy<VM> viewModelLazy(androidx.fragment.app.k fragment, KClassRef<VM> viewModelClass, Function0<? extends ViewModelStoreOwner> storeProducer, Function0<? extends androidx.lifecycle.m.b> factoryProducer) {
        // Only builds the lazy holder; neither producer is called here.
        return new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer);
    }
}
