/*
 * Reads fixed keys from a Bundle, each with a default, plus every string-valued entry, and packs
 * them into an MdmParseBundleResult.
 */
package infor;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RestrictionsParser {
    public final MdmParseBundleResult parse(Bundle bundle) {
        // The second key only serves as the default: Force Passcode wins when present, Force PIN
        // is used when it is absent, and false when both are missing.
        boolean forcePasscode = bundle.getBoolean("Force Passcode", bundle.getBoolean("Force PIN", false));
        // Same fallback between the two list keys, but defaulting to true.
        boolean allowCustomServers = bundle.getBoolean("Allow Custom Server List", bundle.getBoolean("Allow Custom Servers List", true));
        boolean restrictionsPending = bundle.getBoolean("restrictions_pending", false);
        boolean removeDemoServer = bundle.getBoolean("Remove Demo Server", false);
        boolean forceAnalytics = bundle.getBoolean("Force Analytics", false);
        String managedServerList = bundle.getString("Managed Server List");
        // Every entry whose value is a string
        Map<String, String> stringEntries = new LinkedHashMap<>();
        for (String key : bundle.keySet()) {
            // getString returns null for values that are not Strings, so those keys are left out.
            String value = bundle.getString(key);
            if (value != null) {
                stringEntries.put(key, value);
            }
        }
        // An absent key gives null rather than 0, so the result can tell an unset length from a
        // zero one.
        Integer minimumPasscodeLength = !bundle.containsKey("Minimum Passcode Length") ? null : Integer.valueOf(bundle.getInt("Minimum Passcode Length"));
        boolean performDeviceCheck = bundle.getBoolean("Perform Device Check", true);
        return new MdmParseBundleResult(forcePasscode, allowCustomServers, restrictionsPending, removeDemoServer, forceAnalytics, managedServerList, stringEntries, minimumPasscodeLength, performDeviceCheck);
    }
}
