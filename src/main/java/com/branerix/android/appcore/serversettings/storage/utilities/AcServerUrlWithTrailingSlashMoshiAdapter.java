package com.branerix.android.appcore.serversettings.storage.utilities;

import android.webkit.URLUtil;

import infor.FromJson;
import infor.Intrinsics;
import infor.Strings;
import infor.ToJson;
import infor.UrlParser;
import infor.e02;
import infor.h02;

import java.net.MalformedURLException;
import java.net.URISyntaxException;

public final class AcServerUrlWithTrailingSlashMoshiAdapter {
    @UrlWithTrailingSlash
    @FromJson
    public final String fromJson(String url) {
        Intrinsics.h(url, "url");
        return objectContainsUrl(url) ? Strings.concat(url, "/") : url;
    }

    @ToJson
    public final String toJson(@UrlWithTrailingSlash String url) {
        Intrinsics.h(url, "url");
        return objectContainsUrl(url) ? Strings.concat(url, "/") : url;
    }

    // True when the URL has no trailing slash yet and is a valid URL once one is appended
    private final boolean objectContainsUrl(String serverURL) {
        Intrinsics.h(serverURL, "serverURL");
        boolean valid = true;
        boolean result = false;
        // An empty string skips every check and yields false, so it passes through unchanged.
        if (!(serverURL.length() == 0)
                && !h02.C(serverURL, '/', false, 2)) {
            String withSlash = serverURL + "/";
            if (withSlash == null || e02.z(withSlash)) {
                valid = false;
            } else {
                try {
                    UrlParser.parse(withSlash);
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
