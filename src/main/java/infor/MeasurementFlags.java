/*
 * Declares three boolean flags under one package name at class load and answers the session check
 * from the first of them; isAlwaysEnabled is fixed at true.
 */
package infor;

public final class MeasurementFlags implements FeatureProvider {
    public static final ContentStats<Boolean> checkOnResetFlag;

    static {
        FlagFactory factory = new FlagFactory(PackageNameHelper.forPackage("com.google.android.gms.measurement"));
        checkOnResetFlag = factory.createFlag("measurement.client.sessions.check_on_reset_and_enable2", true);
        factory.createFlag("measurement.client.sessions.check_on_startup", true);
        factory.createFlag("measurement.client.sessions.start_session_before_view_screen", true);
    }

    @Override
    public final boolean isSessionsCheckEnabled() {
        // Reads the flag on each call; this class keeps no copy of its value.
        return checkOnResetFlag.get().booleanValue();
    }

    @Override
    public final boolean isAlwaysEnabled() {
        return true;
    }
}
