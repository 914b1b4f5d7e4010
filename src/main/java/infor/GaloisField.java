/*
 * Builds exponent and log tables for a binary finite field of the given size and primitive
 * polynomial, so that multiply needs only two lookups and an addition; FIELD_256 is the instance
 * kept for later use.
 */
package infor;

public final class GaloisField {
    public static final GaloisField FIELD_256;
    public final int primitive;
    public final int size;
    public final int generatorBase;
    public final GfPolynomial zero;
    public final int[] expTable;
    public final int[] logTable;

    static {
        new GaloisField(4201, 4096, 1);
        new GaloisField(1033, 1024, 1);
        new GaloisField(67, 64, 1);
        new GaloisField(19, 16, 1);
        FIELD_256 = new GaloisField(285, 256, 0);
        new GaloisField(301, 256, 1);
    }

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        int[] exp = new int[size];
        this.expTable = exp;
        this.logTable = new int[size];
        // Fills the exponent table, reducing by the primitive polynomial on overflow.
        int x = 1;
        for (int i = 0; i < size; i++) {
            exp[i] = x;
            x <<= 1;
            if (x >= size) {
                // Example for FIELD_256: after 128 the shift gives 256, and (256 ^ 285) & 255 =
                // 29, so expTable[8] is 29.
                x = (x ^ primitive) & (size - 1);
            }
        }
        // Stops before index size - 1, where the powers wrap round to 1, so log 1 stays 0.
        // logTable[0] is never set, which is why multiply handles zero itself.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new GfPolynomial(this, new int[]{0});
        new GfPolynomial(this, new int[]{1});
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        int[] exp = this.expTable;
        int[] log = this.logTable;
        // Example in FIELD_256: multiply(2, 2) adds logs 1 and 1 and returns expTable[2] = 4.
        return exp[(log[a] + log[b]) % (this.size - 1)];
    }

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(this.primitive) + ',' + this.size + ')';
    }
}
