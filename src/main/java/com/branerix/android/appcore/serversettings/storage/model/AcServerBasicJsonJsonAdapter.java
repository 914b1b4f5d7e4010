/*
 * Reads and writes AcServerBasicJson as a JSON object with keys "serverName" and "serverURL",
 * passing the URL through whichever string adapter Moshi holds for the UrlWithTrailingSlash
 * qualifier. fromJson streams the object once, matching each key by its index in options, then
 * demands both values; toJson writes the two keys in fixed order.
 */
package com.branerix.android.appcore.serversettings.storage.model;

import com.branerix.android.appcore.serversettings.storage.utilities.UrlWithTrailingSlash;

import kotlin.collections.EmptySet;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

public final class AcServerBasicJsonJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter<String> serverNameAdapter;
    // Looked up by name for its qualifier annotation
    @UrlWithTrailingSlash
    private final JsonAdapter<String> stringAtUrlWithTrailingSlashAdapter;

    public AcServerBasicJsonJsonAdapter(Moshi moshi) {
        // Index 0 is serverName and index 1 is serverURL; the switch in fromJson depends on this
        // order.
        this.options = JsonReader.Options.of("serverName", "serverURL");
        this.serverNameAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "serverName");
        // Reads the qualifier from the private field's annotation so Moshi returns the adapter
        // registered for UrlWithTrailingSlash rather than the plain string one.
        this.stringAtUrlWithTrailingSlashAdapter = moshi.adapter(String.class,
                Types.getFieldJsonQualifierAnnotations(AcServerBasicJsonJsonAdapter.class, "stringAtUrlWithTrailingSlashAdapter"),
                "serverUrl");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String serverName = null;
        String serverUrl = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // -1 means the key matches neither option; its name and value are skipped, so
                // unknown keys are ignored.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    serverName = this.serverNameAdapter.fromJson(reader);
                    // An explicit JSON null fails at once, naming both the property and its JSON
                    // key.
                    if (serverName == null) {
                        throw Util.unexpectedNull("serverName", "serverName", reader);
                    }
                    break;
                case 1:
                    serverUrl = this.stringAtUrlWithTrailingSlashAdapter.fromJson(reader);
                    if (serverUrl == null) {
                        throw Util.unexpectedNull("serverUrl", "serverURL", reader);
                    }
            }
        }

        reader.endObject();
        // A key that never appeared leaves its local null, which is reported as missing; with both
        // absent, serverName is reported first.
        if (serverName == null) {
            throw Util.missingProperty("serverName", "serverName", reader);
        } else if (serverUrl == null) {
            throw Util.missingProperty("serverUrl", "serverURL", reader);
        } else {
            return new AcServerBasicJson(serverName, serverUrl);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        AcServerBasicJson value_ = (AcServerBasicJson) value;
        // Null values are rejected here; a caller wanting nulls must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("serverName");
            this.serverNameAdapter.toJson(writer, value_.serverName);
            writer.name("serverURL");
            this.stringAtUrlWithTrailingSlashAdapter.toJson(writer, value_.serverUrl);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AcServerBasicJson)";
    }
}
