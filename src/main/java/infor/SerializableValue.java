/*
 * A serializable, mutable holder for a single int.
 */
package infor;

import java.io.Serializable;

public class SerializableValue implements Serializable {
    public int value;

    public SerializableValue(int value) {
        this.value = value;
    }
}
