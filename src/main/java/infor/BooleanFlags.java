/*
 * Reports four independent boolean flags, A through D, with no default behaviour.
 */
package infor;

public interface BooleanFlags {
    boolean isFlagA();
    boolean isFlagB();
    boolean isFlagC();
    boolean isFlagD();
}
