/*
 * Declares four boolean queries that implementations answer about a flag.
 */
package infor;

public interface FeatureFlags {
    boolean isCached();

    boolean isDefault();

    boolean isEnabled();

    boolean isOverridden();
}
