/*
 * A value type that pairs a Source with a string label. AutoValue generates the concrete
 * implementation.
 */
package infor;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SourceKeyPair {

    public abstract Source getSource();

    public abstract String getLabel();

}
