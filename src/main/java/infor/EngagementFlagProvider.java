/*
 * Exposes one measurement flag as a Toggle. The static block registers three flags through a
 * factory for the measurement package and keeps only the redundant-engagement-removal flag.
 */
package infor;

public final class EngagementFlagProvider implements Toggle {
    public static final ContentStats<Boolean> redundantRemovalFlag;

    static {
        FlagFactory factory = new FlagFactory(PackageNameHelper.forPackage("com.google.android.gms.measurement"));
        factory.createBooleanFlag("measurement.collection.efficient_engagement_reporting_enabled_2", true);
        // Defaults to false, so isEnabled answers false unless the flag is set otherwise.
        redundantRemovalFlag = factory.createBooleanFlag("measurement.collection.redundant_engagement_removal_enabled", false);
        factory.createLongFlag("measurement.id.collection.redundant_engagement_removal_enabled", 0L);
    }

    @Override
    public final boolean isEnabled() {
        // The flag is read again on every call.
        return redundantRemovalFlag.getValue().booleanValue();
    }
}
