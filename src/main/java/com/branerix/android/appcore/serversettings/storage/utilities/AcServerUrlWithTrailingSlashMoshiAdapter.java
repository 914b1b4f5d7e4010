/*
 * Moshi adapter that adds one trailing slash to server URL strings marked with
 * @UrlWithTrailingSlash, both when reading and when writing JSON. fromJson and toJson share the
 * check in objectContainsUrl, so a URL changes only when it lacks the slash and still parses as a
 * URL once the slash is added.
 */
package com.branerix.android.appcore.serversettings.storage.utilities;

import android.webkit.URLUtil;

import com.squareup.moshi.FromJson;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.ToJson;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import kotlin.text.StringsKt;

public final class AcServerUrlWithTrailingSlashMoshiAdapter {
    @UrlWithTrailingSlash
    @FromJson
    public final String fromJson(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return objectContainsUrl(url) ? Intrinsics.stringPlus(url, "/") : url;
    }

    @ToJson
    public final String toJson(@UrlWithTrailingSlash String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return objectContainsUrl(url) ? Intrinsics.stringPlus(url, "/") : url;
    }

    // True when the URL has no trailing slash yet and is a valid URL once one is appended
    private final boolean objectContainsUrl(String serverURL) {
        Intrinsics.checkNotNullParameter(serverURL, "serverURL");
        boolean valid = true;
        boolean result = false;
        if (!(serverURL.length() == 0)
                && !StringsKt.endsWith(serverURL, '/', false)) {
            String withSlash = serverURL + "/";
            if (withSlash == null || StringsKt.isBlank(withSlash)) {
                valid = false;
            } else {
                try {
                    // Malformed input makes the URL or URI parse throw, which the catch below
                    // treats as invalid; URLUtil.isValidUrl must also accept the string.
                    new java.net.URL(withSlash).toURI();
                    valid = URLUtil.isValidUrl(withSlash);
                } catch (MalformedURLException | URISyntaxException e) {
                    valid = false;
                }
            }
            result = valid;
        }

        return result;
    }

}
