/*
 * A Gson UnsafeAllocator that creates nothing: every newInstance call throws
 * UnsupportedOperationException naming the class asked for.
 */
package infor;

import com.google.gson.internal.UnsafeAllocator;

public class NoAllocationInstantiator extends UnsafeAllocator {

    @Override
    public <T> T newInstance(Class<T> clazz) {
        throw new UnsupportedOperationException("Cannot allocate " + clazz);
    }
}
