/*
 * Holds a server's display name and URL as a value object whose equality and hash depend on both
 * strings. The constructor rejects a null for either one through Kotlin's parameter checks.
 */
package infor;

import kotlin.jvm.internal.Intrinsics;

public final class AcServerData {
    public String name;
    public String url;

    public AcServerData(String name, String url) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(url, "url");
        this.name = name;
        this.url = url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AcServerData)) {
            return false;
        }
        AcServerData data = (AcServerData) obj;
        if (!Intrinsics.areEqual(this.name, data.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, data.url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes name.hashCode()*31 + url.hashCode(), which matches equals. The public fields
        // are read on every call, so changing one after the object is stored in a hash-based
        // collection changes its hash.
        return this.url.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "AcServerData(name=" + this.name + ", url=" + this.url + ")";
    }
}
