/*
 * Marks Closeable types, adding nothing beyond Closeable's close method.
 */
package infor;

import java.io.Closeable;

public interface ManagedCloseable extends Closeable {
}
