/*
 * Singleton encoder that casts the value to Boolean and the target to a JSON value writer, then
 * writes a boolean; a null value fails on unboxing.
 */
package infor;

import java.io.IOException;

public final class BooleanWriter implements ValueEncoder {
    public static final BooleanWriter INSTANCE = new BooleanWriter();

    @Override
    public void write(Object obj, Object obj2) throws IOException {
        Boolean value = (Boolean) obj;
        JsonValueWriter writer = (JsonValueWriter) obj2;
        writer.writeBoolean(value.booleanValue());
    }
}
