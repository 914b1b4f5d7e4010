/*
 * Kotlin property-reference subclass that forwards all five constructor arguments unchanged to
 * PropertyReference0Impl.
 */
package infor;

import kotlin.jvm.internal.PropertyReference0Impl;

public class ReflectionHandle extends PropertyReference0Impl {
    public ReflectionHandle(Object owner, Class declaringClass, String handleDesc, String name, int modifiers) {

        super(owner, declaringClass, handleDesc, name, modifiers);
    }
}
