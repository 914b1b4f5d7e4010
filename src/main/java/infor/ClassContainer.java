/*
 * Wraps a Class so it can serve as a ClassProvider. Equality and hash code depend only on the
 * wrapped class. The module name is checked for null but not stored, so two containers with
 * different module names are equal.
 */
package infor;

public final class ClassContainer implements ClassProvider
{
    public final Class<?> jClass;
    
    public ClassContainer(final Class<?> jClass, final String s) {
        ParameterChecks.checkNotNull(jClass, "jClass");
        ParameterChecks.checkNotNull(s, "moduleName");
        this.jClass = jClass;
    }
    
    @Override
    public Class<?> getClazz() {
        return this.jClass;
    }
    
    @Override
    public boolean equals(final Object o) {
        // Two containers are equal when their wrapped classes are equal, and never equal to an
        // object of another type.
        return o instanceof ClassContainer && ParameterChecks.areEqual(this.jClass, ((ClassContainer)o).jClass);
    }
    
    @Override
    public int hashCode() {
        return this.jClass.hashCode();
    }
    
    @Override
    public String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
