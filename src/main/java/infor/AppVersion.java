package infor;

import com.branerix.dashboards.application_state.ApplicationState;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AppVersion {

    public int majorVersion;
    public int minorVersion;
    public int patchVersion;
    public int buildNumber;
    public static AppVersion instance;
    public static final String[] SUPPORTED_VERSIONS = new String[]{"v1.0", "v1.1", "v1.2"};
    public static final ApiVersion DEFAULT_VERSION = ApiVersion.BI10_5;

    public ApiVersion version;
    public String[] versionNames;

    public AppVersion(String version) {
        parseVersion(version);
        resolveVersion();
    }

    // Returns the application version that is being executed.
    public static synchronized AppVersion getInstance() {
        if (instance == null) {
            instance = new AppVersion("12.0.15 (20)");
            instance.versionNames = SUPPORTED_VERSIONS;
            instance.resolveVersion();
        }

        return instance;
    }

    /**
     * With a supported-versions list, the match is by name; without one, it is by comparing major
     * and minor.
     */
    public final void resolveVersion() {
        Integer major = this.majorVersion;
        Integer minor = this.minorVersion;
        //Checking if supported versions are set
        if (versionNames != null) {
            List list = Arrays.asList(versionNames);
            //Starting from the highest known version
            for (int i = ApiVersion.values().length - 1; i >= 0; i--) {
                //Picking highest version supported by both this app and supported version
                if (list.contains(ApiVersion.values()[i].versionName)) {
                    version = ApiVersion.values()[i];
                    return;
                }
            }
            //If no common version was found, default will be set
            version = DEFAULT_VERSION;
        } else {
            ApiVersion resultVersion = null;
            // Constants without a major are skipped, and the last matching constant in declaration
            // order wins. For 12.0, that is any entry with major below 12, or major 12 and minor
            // 0.
            for (ApiVersion apiVersion : ApiVersion.values()) {
                if (apiVersion.major != null
                        && (major > apiVersion.major
                        || (major.equals(apiVersion.major) && minor >= apiVersion.minor))) {
                    resultVersion = apiVersion;
                }
            }

            version = resultVersion != null ? resultVersion : DEFAULT_VERSION;
        }
    }

    // Returns the full version string associated with the application
    public String getVersionName() {
        return String.format(Locale.ENGLISH, "%d.%d.%d.%d", majorVersion, minorVersion, patchVersion, buildNumber);
    }

    public final void parseVersion(String versionName) {
        //For Android applications, build number is appended to version string.
        //This is used as main source of information about build numbers.
        if (versionName != null) {
            // "12.0.15 (20)" becomes "12.0.15". The string needs at least two dot-separated
            // numeric parts, or parsing throws.
            String version = (versionName.contains("(")) ? versionName.substring(0, versionName.indexOf("(")).trim() : versionName;
            String[] versionParts = version.split("\\.");
            this.majorVersion = Integer.parseInt(versionParts[0]);
            this.minorVersion = Integer.parseInt(versionParts[1]);
            this.patchVersion = (versionParts.length > 2) ? Integer.parseInt(versionParts[2]) : 0;
            //The build number is either the fourth part or the number in parentheses.
            if (versionParts.length > 3) {
                buildNumber = Integer.parseInt(versionParts[3]);
            } else if (versionName.contains("(")) {
                buildNumber = Integer.parseInt(versionName.substring(versionName.indexOf("(") + 1, versionName.indexOf(")")));
            }
        } else {
            // A null version string falls back to 10.5.0.0.
            this.majorVersion = 10;
            this.minorVersion = 5;
            this.patchVersion = 0;
            this.buildNumber = 0;
        }
    }

    public AppVersion(SessionInfo sessionInfo) {
        parseVersion(sessionInfo.version);
        if (sessionInfo.mobileApiSupportedVersions != null) {
            // The array is copied before sorting, so the session's own array keeps its order. The
            // sort is lexicographic and does not affect resolveVersion, which only uses contains.
            versionNames = sessionInfo.mobileApiSupportedVersions.clone();
            Arrays.sort(versionNames);
        }
        resolveVersion();
    }

    /**
     * Compares major, then minor, then patch; the build number is ignored. For example, 12.1.0
     * against 12.0.9 gives true.
     */
    public Boolean isAtLeast(AppVersion other) {
        int major = other.majorVersion;
        int minor = other.minorVersion;
        int patch = other.patchVersion;

        boolean result = (this.majorVersion >= major);
        if (result && this.majorVersion <= major) {
            result = (this.minorVersion >= minor);
            if (result && this.minorVersion <= minor) {
                result = (this.patchVersion >= patch);
            }
        }

        return result;
    }
}
