/*
 * Builds, when first asked, the Moshi adapter that AcServerAdapter uses for server maps without a
 * "pu" key; that adapter reads and writes ServerSettings as the basic name-and-URL JSON.
 */
package com.branerix.android.appcore.serversettings.storage.conversion;

import com.branerix.android.appcore.serversettings.storage.utilities.AcServerUrlWithTrailingSlashMoshiAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.squareup.moshi.Moshi;
import infor.ServerSettings;

/**
 * Creates the JSON adapter for {@link ServerSettings} without OAuth data.
 */
public final class AcServerAdapter$a extends Lambda implements Function0 {
    public static final AcServerAdapter$a INSTANCE = new AcServerAdapter$a();

    @Override
    public Object invoke() {
        Moshi.Builder builder = new Moshi.Builder();
        // Lets Moshi convert ServerSettings through AcServerBasicJson.
        builder.add(new AcServerBasicAdapter());
        builder.add(new AcServerUrlWithTrailingSlashMoshiAdapter());
        return builder.build().adapter(ServerSettings.class);
    }

    public AcServerAdapter$a() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }
}
