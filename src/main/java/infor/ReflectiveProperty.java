/*
 * Abstract property reference that also serves as a DataSource. computeReflected requires the
 * reflection factory and returns this object. getBuilder uses the builder of the reflected object
 * and throws ReflectionNotSupportedError when reflection resolves back to this object. invoke
 * casts to ReflectivePropertyImpl and reads obj's value through its builder.
 */
package infor;

import java.util.Objects;

public abstract class ReflectiveProperty extends AbstractPropertyReference implements DataSource {
    public ReflectiveProperty(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    @Override
    public VarargsFunction computeReflected() {
        Objects.requireNonNull(ReflectionSupport.factory);
        return this;
    }

    @Override
    public DataSource.Builder getBuilder() {
        VarargsFunction reflected = getReflected();
        if (reflected != this) {
            return ((DataSource) ((MutableValue) reflected)).getBuilder();
        }
        throw new ReflectionNotSupportedError();
    }

    @Override
    public Object invoke(Object obj) {
        return ((ReflectivePropertyImpl) this).getBuilder().get(obj);
    }
}
