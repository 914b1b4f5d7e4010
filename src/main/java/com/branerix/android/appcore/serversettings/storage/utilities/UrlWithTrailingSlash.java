/*
 * Moshi JSON qualifier used to select the trailing-slash URL adapter methods.
 */
package com.branerix.android.appcore.serversettings.storage.utilities;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets Moshi read the qualifier by reflection.
 */
@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface UrlWithTrailingSlash {
}
