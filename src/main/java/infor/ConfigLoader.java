package infor;

import android.content.ContentResolver;
import android.net.Uri;

/** Reads key/value configuration rows from a content provider (DispatchTask2 kind 12). */
public final class ConfigLoader {
    public static final String[] PROJECTION = {"key", "value"};

    public final ContentResolver resolver;
    public final Uri uri;

    public ConfigLoader(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }
}
