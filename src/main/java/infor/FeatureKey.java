/*
 * Pairs an API client key with a Feature as a value object. Equality and hashing use both fields,
 * so the pair can serve as a map key, and toString lists both.
 */
package infor;

import com.google.android.gms.common.api.Api.ClientKey;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class FeatureKey {
    public final ClientKey<?> key;
    public final Feature feature;

    public FeatureKey(ClientKey key, Feature feature) {
        this.key = key;
        this.feature = feature;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof FeatureKey)) {
            FeatureKey featureKey = (FeatureKey) obj;
            // Objects.equal treats two nulls as equal, so keys with null fields still compare.
            return Objects.equal(this.key, featureKey.key) && Objects.equal(this.feature, featureKey.feature);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys get equal hashes.
        return Arrays.hashCode(new Object[]{this.key, this.feature});
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper describer = Objects.toStringHelper(this);
        describer.add("key", this.key);
        describer.add("feature", this.feature);
        return describer.toString();
    }
}
