/*
 * Contract for objects that report two separate booleans: readiness and enablement.
 */
package infor;

public interface StateCheck
{
    boolean isReady();
    
    boolean isEnabled();
}
