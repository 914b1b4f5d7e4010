package infor;

import java.util.Objects;

/**
 * A reference to a function, compared by owner, name, signature, flags, arity and receiver.
 */
public class FunctionRef extends CallableRef implements CountedResult, DualResultSource {
    public final int arity;
    public final int flags;

    /**
     * @param arity     the arity of the referenced function.
     * @param receiver  the bound receiver, or null.
     * @param owner     the class that declares the function.
     * @param name      the name of the function.
     * @param signature the signature of the function.
     * @param flags     bit 0 is passed on to the base class, the remaining bits are kept.
     */
    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        // Bit 0 goes to the base class as a boolean and the rest are kept shifted: flags 5 (binary
        // 101) passes true and stores 2.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.arity = arity;
        this.flags = flags >> 1;
    }

    /**
     * Creates a reference without owner, name or signature.
     */
    public FunctionRef(int arity, Object receiver) {
        // No owner, name or signature, and flags 0.
        this(arity, receiver, null, null, null, 0);
    }

    @Override
    public int count() {
        return arity;
    }

    @Override
    public VarargsFunction computeReflected() {
        // Fails if no reflection factory is set; otherwise the reference is its own reflected
        // form.
        Objects.requireNonNull(ReflectionSupport.factory);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof FunctionRef) {
            FunctionRef f = (FunctionRef) obj;
            return Checks.areEqual(getOwner(), f.getOwner()) &&
                    getName().equals(f.getName()) &&
                    getSignature().equals(f.getSignature()) &&
                    flags == f.flags &&
                    arity == f.arity &&
                    Checks.areEqual(receiver, f.receiver);
        } else if (obj instanceof DualResultSource) {
            // Other DualResultSource types compare against this reference's reflected form.
            return obj.equals(getReflected());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses owner, name and signature only, all compared by equals, so equal references hash
        // alike.
        return ((getOwner() == null ? 0 : getOwner().hashCode() * 31) + getName().hashCode()) * 31 + getSignature().hashCode();
    }

    @Override
    public String toString() {
        VarargsFunction reflected = getReflected();
        if (reflected != this) {
            return reflected.toString();
        }
        // Used when the reflected form is this object; "<init>" names a constructor.
        return "<init>".equals(getName()) ?
                "constructor (Kotlin reflection is not available)" :
                "function " + getName() + " (Kotlin reflection is not available)";
    }
}
