package infor;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class ViewModelDelegates {
    public static final <VM extends CloseableKeyedCache> Lazy<VM> viewModelLazy(androidx.fragment.app.Fragment fragment, KClassRef<VM> viewModelClass, Function0<? extends ViewModelStoreOwner> storeProducer, Function0<? extends androidx.lifecycle.ViewModelProvider.Factory> factoryProducer) {
        // Only builds the lazy holder; neither producer is called here.
        return new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer);
    }
}
