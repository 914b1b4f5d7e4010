/*
 * Four levels, each with a fixed two-bit code that does not follow declaration order.
 */
package infor;

public enum ErrorCorrectionLevel {
    L(1),
    M(0),
    Q(3),
    H(2);
    
    public final int bits;

    ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }
}
