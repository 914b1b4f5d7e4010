/*
 * Enum of outcomes, each carrying a numeric code from 10 to 14 in declaration order.
 */
package infor;

public enum ResultCode {
    SUCCESS(10),
    WRONG(11),
    CANCELLED(12),
    NEW_PIN_SET(13),
    PIN_REMOVED(14);

    public int code;

    ResultCode(int code) {
        this.code = code;
    }
}
