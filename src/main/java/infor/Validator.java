/*
 * Reports through isValid whether the implementer's current state passes its check.
 */
package infor;

public interface Validator {
    boolean isValid();
}
