/*
 * Holds four JSON-mapped connection fields and writes them onto a URL as query parameters.
 * Equality, hashing and toString all use the same four fields.
 */
package infor;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class StandaloneDialogContentConnection {

    @JsonName("connectionId")
    private String connectionId;

    @JsonName("name")
    private String name;

    @JsonName("pluginFolder")
    private String pluginFolder;

    @JsonName("pluginName")
    private String pluginName;

    /**
     * Appends the content connection values to the given URL as query parameters.
     */
    public final String appendConnectionParams(String url) {
        // Uri.Builder keeps any query already on the URL and adds the new pairs after it.
        Uri.Builder builder = Uri.parse(url).buildUpon();

        builder.appendQueryParameter("contentConnectionId", this.connectionId);
        builder.appendQueryParameter("contentConnectionName", this.name);
        builder.appendQueryParameter("contentConnectionPluginFolder", this.pluginFolder);

        // The plugin name is optional and is appended only when non-null; the other three are
        // always appended.
        String str = this.pluginName;
        if (str != null) {
            builder.appendQueryParameter("contentConnectionPluginName", str);
        }

        String builder2 = builder.build().toString();
        // Throws if toString unexpectedly returned null, so callers always get a non-null string.
        Intrinsics.checkNotNullExpressionValue(builder2, "builder.build().toString()");
        return builder2;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StandaloneDialogContentConnection)) {
            return false;
        }
        StandaloneDialogContentConnection connection = (StandaloneDialogContentConnection) other;
        // Intrinsics.areEqual is null-safe, so two null fields count as equal.
        if (!Intrinsics.areEqual(this.connectionId, connection.connectionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, connection.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pluginFolder, connection.pluginFolder)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pluginName, connection.pluginName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // connectionId is dereferenced directly, so it must be non-null here or a
        // NullPointerException results.
        int result = this.connectionId.hashCode() * 31;
        int nameHash = HashUtil.combineHash(this.name, result, 31);
        int pluginFolderHash = HashUtil.combineHash(this.pluginFolder, nameHash, 31);
        String str = this.pluginName;
        // A null pluginName adds 0, which matches equals treating two null values as equal.
        return pluginFolderHash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        return "StandaloneDialogContentConnection(connectionId=" + this.connectionId + ", name=" + this.name + ", pluginFolder=" + this.pluginFolder + ", pluginName=" + this.pluginName + ")";
    }
}
