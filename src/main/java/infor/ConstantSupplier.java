/*
 * Serializable holder that always returns the same value from a(). Its equality, hash and text
 * depend only on that value, which may be null.
 */
package infor;

import java.io.Serializable;
import java.util.Arrays;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ConstantSupplier<T> implements k33, Serializable {

    @NullableDecl
    public final T value;

    public ConstantSupplier(@NullableDecl T value) {
        this.value = value;
    }

    @Override
    public final boolean equals(@NullableDecl Object obj) {
        if (obj instanceof ConstantSupplier) {
            ConstantSupplier other = (ConstantSupplier) obj;
            T own = this.value;
            Object otherValue = other.value;
            // Two null values count as equal; otherwise the held value's own equals decides.
            if (own == otherValue || (own != null && own.equals(otherValue))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final T a() {
        return this.value;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.value});
    }

    public final String toString() {
        String text = String.valueOf(this.value);
        // 22 reserves room for the 21-character prefix plus the closing parenthesis.
        StringBuilder builder = new StringBuilder(text.length() + 22);
        builder.append("Suppliers.ofInstance(");
        builder.append(text);
        builder.append(")");
        return builder.toString();
    }
}
