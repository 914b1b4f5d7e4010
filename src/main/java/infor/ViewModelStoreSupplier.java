package infor;

public final class ViewModelStoreSupplier extends FunctionBase implements Action4 {

    public final Action4 supplier;

    public ViewModelStoreSupplier(Action4 ownerProducer) {
        super(0);
        supplier = ownerProducer;
    }

    @Override
    public Object invoke() {
        // The producer's result must be a ViewModelStoreOwner (a fragment), or this cast throws.
        androidx.lifecycle.ViewModelStore store = ((androidx.lifecycle.ViewModelStoreOwner) supplier.invoke()).getViewModelStore();
        return store;
    }
}
