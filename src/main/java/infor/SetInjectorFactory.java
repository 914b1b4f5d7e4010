/*
 * Builds a SetInjector from every SetBinding the registry returns, together with one DispatchTask2
 * shared across calls. That task is created lazily on first use, with a second check done while
 * holding the DispatchTask2 class lock.
 */
package infor;

import java.util.Set;

public final class SetInjectorFactory implements Transformer
{
    public static final SetInjectorFactory INSTANCE;
    
    @Override
    public Object transform(final ProviderRegistry providerRegistry) {
        // The whole set of bindings of this type is handed to the injector; the set may be empty.
        final Set set = providerRegistry.getAll(SetBinding.class);
        DispatchTask2 instance = DispatchTask2.instance;
        if (instance == null) {
            synchronized (DispatchTask2.class) {
                // Read again inside the lock, so a thread that was waiting does not replace an
                // instance another thread has just created.
                instance = DispatchTask2.instance;
                if (instance == null) {
                    instance = new DispatchTask2(0);
                    DispatchTask2.instance = instance;
                }
            }
        }
        return new SetInjector(set, instance);
    }
    
    static {
        INSTANCE = new SetInjectorFactory();
    }
}
