/*
 * Pairs a value, cast unchecked to T, with an int code.
 */
package infor;

public class Tagged2<T> {

    public final T value;
    public final int code;

    @SuppressWarnings("unchecked")
    public Tagged2(int type, Object value, String metadata) {
        this.code = type;
        this.value = (T) value;
    }
}
