/*
 * Kotlin property reference with value-based equality, hashing and a fallback text form. Two
 * references are equal when owner, name, signature and bound receiver all match; the hash uses
 * owner, name and signature but not the receiver, so equal references still hash alike.
 */
package infor;

import kotlin.jvm.internal.CallableReference;

public abstract class AbstractPropertyReference extends CallableReference implements MutableValue {
    public AbstractPropertyReference(){}

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AbstractPropertyReference) {
            final AbstractPropertyReference that = (AbstractPropertyReference)o;
            return getOwner().equals(that.getOwner()) && name.equals(that.name) && signature.equals(that.signature) && PlatformUtils.areEqual(receiver, that.receiver);
        }
        // Any other MutableValue is compared against the reflected form, so equality can hold
        // across the two representations.
        if (o instanceof MutableValue) {
            return o.equals(this.getReflected());
        }
        return false;
    }

    @Override
    public int hashCode() {
        final int ownerHash = getOwner().hashCode() * 31;
        final int combined = HashUtils.addHash(name, ownerHash, 31);
        return signature.hashCode() + combined;
    }

    @Override
    public String toString() {
        final VarargsFunction reflected = this.getReflected();

        // getReflected may return this reference itself; the fixed note text is then used, which
        // avoids calling toString on itself again.
        if (reflected != this) {
            return reflected.toString();
        }
        return BuilderFinisher.finish(StringBuilders.start("property "), name, " (Kotlin reflection is not available)");
    }

    public AbstractPropertyReference(Object receiver, Class ownerClass, String name, String signature, int flags) {
        // Only bit 0 of flags is used: flags 3 passes true and flags 2 passes false.
        super(receiver, ownerClass, name, signature, (flags & 1) == 1);
    }
}
