/*
 * Wraps Android logging and string lookup around a tag. The Context constructor keeps the app's
 * Resources and uses as tag the package that owns a Play services string. The String constructor
 * checks the tag's length, keeps it, and keeps a non-empty prefix. The resources field therefore
 * holds a Resources object, a String or null: getStringResource casts it to Resources and logError
 * casts it to String.
 */
package infor;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import java.util.Objects;

public class ResourceLogger {

    public final String packageName;
    public final Object resources;

    /**
     * Checks the level against the stored tag, so it follows that tag's log-level setting.
     */
    public boolean isLoggable(int logLevel) {
        return Log.isLoggable(packageName, logLevel);
    }

    public void logError(@RecentlyNonNull String message, @RecentlyNonNull String tag, @RecentlyNonNull Throwable throwable) {
        int minimumLogLevel = Log.ERROR;
        if(isLoggable(minimumLogLevel)) {
            String prefix = (String) resources;
            String prefixedTag = tag;
            if(prefix != null) {
                // The prefix goes before the tag; prefix "App" with tag "Net" logs under "AppNet".
                prefixedTag = prefix.concat(tag);
            }
            Log.e(prefixedTag, message, throwable);
        }
    }

    public ResourceLogger(Context context) {
        Objects.requireNonNull(context, "null reference");
        int identifier = com.google.android.gms.common.R.string.common_google_play_services_unknown_issue;
        resources = context.getResources();
        packageName = ((Resources) resources).getResourcePackageName(identifier);
    }

    @RecentlyNullable
    public String getStringResource(@RecentlyNonNull String statusCode) {
        String identifier = "string";
        int resourceId = ((Resources) resources).getIdentifier(statusCode, identifier, packageName);
        // getIdentifier returns 0 when no string of that name exists in the package, and then null
        // is returned.
        if(resourceId == 0) {
            return null;
        }
        return ((Resources) resources).getString(resourceId);
    }

    public ResourceLogger(String prefix, String suffix) {
        int androidTagLengthMax = 23;
        // Tags longer than 23 characters throw, as a 24-character tag would; exactly 23 is
        // accepted.
        boolean isTagLengthValid = prefix.length() <= androidTagLengthMax;
        Object unmatchedPattern[] = new Object[] {prefix, androidTagLengthMax};
        if (!isTagLengthValid) {
            throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", unmatchedPattern));
        }
        packageName = prefix;
        // An empty suffix leaves no prefix, so logError uses the bare tag.
        if (suffix.length() <= 0) {
            resources = null;
            return;
        }
        resources = suffix;
    }
}
