/*
 * Builds, when first asked, the Moshi adapter for AcServerOAuthData that AcServerAdapter uses for
 * maps holding a "pu" key and for servers carrying OAuth data.
 */
package com.branerix.android.appcore.serversettings.storage.conversion;

import com.branerix.android.appcore.serversettings.storage.model.AcServerOAuthData;
import com.branerix.android.appcore.serversettings.storage.utilities.AcServerUrlWithTrailingSlashMoshiAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.squareup.moshi.Moshi;

/**
 * Creates the JSON adapter for {@link AcServerOAuthData}.
 */
public final class AcServerAdapter$b extends Lambda implements Function0 {
    public static final AcServerAdapter$b INSTANCE = new AcServerAdapter$b();

    @Override
    public Object invoke() {
        Moshi.Builder builder = new Moshi.Builder();
        // Only the URL qualifier adapter is added, so no basic ServerSettings conversion is
        // registered here.
        builder.add(new AcServerUrlWithTrailingSlashMoshiAdapter());
        return builder.build().adapter(AcServerOAuthData.class);
    }

    public AcServerAdapter$b() {
        super(0);
    }
}
