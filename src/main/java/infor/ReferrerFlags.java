/*
 * Registers a boolean flag, defaulting to false, plus a long flag defaulting to 0, under the
 * measurement package. isLocked returns the boolean flag's current value, and isSupported always
 * reports true.
 */
package infor;

public final class ReferrerFlags implements Flagged {
    public static final ContentStats<Boolean> delayedInstallReferrerFlag;

    static {
        FlagFactory flagFactory = new FlagFactory(PackageNameHelper.forPackage("com.google.android.gms.measurement"));
        delayedInstallReferrerFlag = flagFactory.createBoolean("measurement.sdk.referrer.delayed_install_referrer_api", false);
        flagFactory.createLong("measurement.id.sdk.referrer.delayed_install_referrer_api", 0L);
    }

    @Override
    public final boolean isLocked() {
        return delayedInstallReferrerFlag.getValue().booleanValue();
    }

    @Override
    public final boolean isSupported() {
        return true;
    }
}
