/*
 * Strategy that maps a reflected field to the name used for it.
 */
package infor;

import java.lang.reflect.Field;

public interface FieldNamer {
    String getFieldName(final Field p0);
}
