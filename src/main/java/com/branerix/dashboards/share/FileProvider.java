/*
 * Subclasses the AndroidX FileProvider only to give the app its own class and a fixed authority
 * string for content URIs.
 */
package com.branerix.dashboards.share;

import android.annotation.SuppressLint;

@SuppressLint("Registered")
public class FileProvider extends androidx.core.content.FileProvider {
    public static final String AUTHORITY = "com.branerix.Dashboards.Share.FileProvider";
}
