package infor;

/**
 * Allocator that refuses every class: newInstance always throws UnsupportedOperationException.
 */
public class NoAllocationInstantiator extends ObjectAllocator {

    @Override
    public <T> T newInstance(Class<T> clazz) {
        throw new UnsupportedOperationException("Cannot allocate " + clazz);
    }
}
