/*
 * Serves as the serializable base for function references: it keeps a receiver, an owner class,
 * two strings and a flag, and caches the function that subclasses build in e(). b() fills the
 * cache on first use. Because the cache is transient, it is rebuilt after deserialization. k()
 * resolves the owner class into a declaration container.
 */
package infor;

import java.io.Serializable;
import java.util.Objects;

public abstract class cr implements VarargsFunction, Serializable {
    public static class a implements Serializable {
        /**
         * The no-argument constructor uses this shared instance as the receiver when there is
         * none.
         */
        public static final a f = new a();
    }

    public final Object g;
    public transient VarargsFunction f;
    public final Class h;
    public final String i;
    public final String j;
    public final boolean k;

    public cr() {
        this(a.f, null, null, null, false);
    }

    public cr(Object g, Class h, String i, String j, boolean k) {
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
    }

    public abstract VarargsFunction e();

    // Lazily computes and caches the reflected form.
    public VarargsFunction b() {
        VarargsFunction f = this.f;
        // If e() returns null, nothing is cached and e() runs again on the next call.
        if (f == null) {
            VarargsFunction computed = e();
            this.f = computed;
            return computed;
        }
        return f;
    }

    public String f() { return i; }

    public DeclarationContainer k() {
        Class h = this.h;
        // With no owner class there is no container, so null is returned.
        if (h == null) {
            return null;
        }
        if (this.k) {
            // Throws NullPointerException when the factory is null. Otherwise the class is wrapped
            // in a ClassContainer with an empty string rather than being looked up.
            Objects.requireNonNull(ReflectionSupport.FACTORY);
            return new ClassContainer(h, "");
        }
        return ReflectionSupport.classContainerFor(h);
    }

    public String n() { return j; }
}
