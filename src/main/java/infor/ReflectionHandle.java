package infor;

public class ReflectionHandle extends ReflectionAccessor2 {
    /**
     * Passes every argument unchanged to ReflectionAccessor2.
     */
    public ReflectionHandle(Object owner, Class declaringClass, String handleDesc, String name, int modifiers) {

        super(owner, declaringClass, handleDesc, name, modifiers);
    }
}
