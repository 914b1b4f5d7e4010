/*
 * Marker interface extending IInterface that adds no methods of its own.
 */
package infor;

import android.os.IInterface;

public interface ServiceInterface extends IInterface {
}
