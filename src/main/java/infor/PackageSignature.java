/*
 * Identifies an installed package by its name, version name, debuggable flag and set of signing
 * certificates. Each certificate is stored as a URL-safe Base64 SHA-512 digest computed from the
 * PackageInfo. equals compares all four values, treating the signatures as an unordered set.
 * hashCode combines the same four values, so equal objects hash alike.
 */
package infor;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

// Immutable class
public class PackageSignature {
    public final String packageName;
    public final Set<String> signatures; // Base64 SHA-512 digests of the signatures
    public final String versionName;
    public final Boolean debuggable;
    // Constructor
    public PackageSignature(PackageInfo packageInfo, boolean debuggable) throws NoSuchAlgorithmException {
        String packageName = packageInfo.packageName;
        // Must not be null. The PackageInfo has to be loaded with signature data, or the loop
        // throws NullPointerException.
        Signature[] signatures = packageInfo.signatures;
        Set<String> signaturesSet = new HashSet<>();
        for (Signature signature : signatures) {
            String digest = null;
            try {
                // Duplicate certificates produce identical digests and collapse into a single set
                // entry.
                digest = Base64.encodeToString(MessageDigest.getInstance("SHA-512").digest(signature.toByteArray()), Base64.URL_SAFE | Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e) {
                // The checked exception is rethrown as IllegalStateException, so the
                // NoSuchAlgorithmException declared on the constructor never escapes from here.
                throw new IllegalStateException("Platform does not supportSHA-512 hashing");
            }
            signaturesSet.add(digest);
        }
        String versionName = packageInfo.versionName;
        this.packageName = packageName;
        this.signatures = signaturesSet;
        this.versionName = versionName;
        this.debuggable = debuggable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null ||  !(o instanceof PackageSignature)) return false;
        PackageSignature p = (PackageSignature) o;
        // versionName may be null on both sides. packageName must be non-null, or this line
        // throws.
        if (!this.packageName.equals(p.packageName) || (this.versionName == null ? p.versionName != null : !this.versionName.equals(p.versionName)) || this.debuggable != p.debuggable || !this.signatures.equals(p.signatures)) {
            return false;
        } else
            return true;
    }

    @Override
    public int hashCode() {
        final int prime = 92821;
        // The signature hashes are summed, so the result does not depend on set order, which
        // matches set equality.
        int hash = packageName.hashCode() * prime;
        // String.valueOf turns a null versionName into the text "null", so hashing it does not
        // throw.
        hash = HashUtil.combineHash(String.valueOf(versionName), hash, prime);
        hash += this.debuggable ? 1 : 0;
        for (String signature : this.signatures) {
            hash += signature.hashCode();
        }

        return hash;
    }
}
