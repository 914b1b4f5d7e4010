package infor;

public final class ViewModelStoreSupplier extends FunctionBase implements Action4 {

    public final Action4 supplier;

    public ViewModelStoreSupplier(Action4 ownerProducer) {
        super(0);
        supplier = ownerProducer;
    }

    @Override
    public Object invoke() {
        // The producer's result must implement Titled, or this cast throws.
        ModelStore store = ((Titled) supplier.invoke()).getSource();
        return store;
    }
}
