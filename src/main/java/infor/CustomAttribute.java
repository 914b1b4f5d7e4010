/*
 * Immutable key/value attribute. It compares equal to any AttributeBase whose key() and value()
 * match its own.
 */
package infor;

public final class CustomAttribute extends AttributeBase {
    public final String key;
    public final String value;

    public CustomAttribute(String str, String str2, CustomAttributeBuilder builder) {
        this.key = str;
        this.value = str2;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The test is against AttributeBase, not only CustomAttribute, so another AttributeBase
        // subtype with the same key and value is equal to this one.
        if (obj instanceof AttributeBase) {
            AttributeBase attributeBase = (AttributeBase) obj;
            return this.key.equals(attributeBase.key()) && this.value.equals(attributeBase.value());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Key and value must be non-null, because both equals and hashCode dereference them. The
        // key is mixed in first with the multiplier, then the value is XORed in, and int overflow
        // just wraps.
        return this.value.hashCode() ^ ((this.key.hashCode() ^ 1000003) * 1000003);
    }

    @Override // infor.AttributeBase
    public String key() {
        return this.key;
    }

    @Override
    public String toString() {
        StringBuilder sb = BuilderStarter.start("CustomAttribute{key=");
        sb.append(this.key);
        sb.append(", value=");
        return BuilderFinisher.finish(sb, this.value, "}");
    }

    @Override // infor.AttributeBase
    public String value() {
        return this.value;
    }
}
