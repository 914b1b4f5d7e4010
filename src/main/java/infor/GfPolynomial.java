/*
 * Represents a polynomial over a GaloisField, with coefficients stored from highest degree to
 * lowest, and supports addition, multiplication by a monomial and a printable form. The
 * constructor strips leading zero coefficients, so the first element is nonzero unless the
 * polynomial is zero, which is stored as {0}. isZero and getDegree depend on that form. Addition
 * is a per-coefficient XOR, so it also serves as subtraction, and multiplication uses the field's
 * multiply method.
 */
package infor;

import java.util.Objects;

public final class GfPolynomial {
    public final GaloisField field;
    public final int[] coefficients;

    public GfPolynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // An array of one element, or one with a nonzero leading coefficient, is kept as given
        // without copying.
        if (length <= 1 || coefficients[0] != 0) {
            this.coefficients = coefficients;
            return;
        }
        int i = 1;
        while (i < length && coefficients[i] == 0) {
            i++;
        }
        // Example: {0, 0} leaves i == 2 == length and becomes the zero polynomial {0}, while {0,
        // 0, 3, 1} stops at i == 2 and becomes {3, 1}.
        if (i == length) {
            this.coefficients = new int[]{0};
            return;
        }
        int[] trimmed = new int[length - i];
        this.coefficients = trimmed;
        System.arraycopy(coefficients, i, trimmed, 0, trimmed.length);
    }

    public boolean isZero() {
        return this.coefficients[0] == 0;
    }

    /**
     * The index counts from the end. For {3, 1}, degree 0 gives 1 and degree 1 gives 3. The degree
     * must lie between 0 and getDegree() to stay inside the array.
     */
    public int getCoefficient(int degree) {
        int[] coefficients = this.coefficients;
        return coefficients[(coefficients.length - 1) - degree];
    }

    public int getDegree() {
        return this.coefficients.length - 1;
    }

    public GfPolynomial addOrSubtract(GfPolynomial other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] larger = this.coefficients;
        int[] smaller = other.coefficients;
        if (larger.length <= smaller.length) {
            int[] temp = larger;
            larger = smaller;
            smaller = temp;
        }
        int[] result = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        // High-order coefficients that only the longer polynomial has are copied unchanged. The
        // rest are aligned at the low end and XORed. Example: {1, 2, 3} plus {5, 6} gives
        // lengthDiff 1 and the result {1, 2^5, 3^6} = {1, 7, 5}.
        System.arraycopy(larger, 0, result, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            result[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        // Passing the result through the constructor trims leading zeros when the top coefficients
        // cancel. Example: {4, 1} plus {4, 2} gives {0, 3}, which becomes {3}.
        return new GfPolynomial(this.field, result);
    }

    public GfPolynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return this.field.zero;
        }
        int length = this.coefficients.length;
        // The extra degree slots at the end stay zero, which shifts every term up. Example: {1, 2}
        // with degree 2 and coefficient c gives {1·c, 2·c, 0, 0}, using field multiplication.
        int[] product = new int[degree + length];
        for (int i = 0; i < length; i++) {
            product[i] = this.field.multiply(this.coefficients[i], coefficient);
        }
        return new GfPolynomial(this.field, product);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    sb.append(" - ");
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                // A coefficient of 1 is printed only for the constant term, so a term appears as
                // x^2 rather than 1x^2.
                if (degree == 0 || coefficient != 1) {
                    GaloisField field = this.field;
                    Objects.requireNonNull(field);
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    // The coefficient prints as a power of a, taken from the field's log table:
                    // log 0 prints 1, log 1 prints a, and log k prints a^k.
                    int log = field.logTable[coefficient];
                    if (log == 0) {
                        sb.append('1');
                    } else if (log == 1) {
                        sb.append('a');
                    } else {
                        sb.append("a^");
                        sb.append(log);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(degree);
                    }
                }
            }
        }
        return sb.toString();
    }
}
