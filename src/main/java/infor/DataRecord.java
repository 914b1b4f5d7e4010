/*
 * Abstract AutoValue type: AutoValue generates the implementation of its seven getters, and its
 * nested Builder declares no setters.
 */
package infor;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class DataRecord {

    public abstract Integer getLimit();

    public abstract long getSize();

    public abstract long getCreatedAt();

    public abstract SourceInfo getSource();

    public abstract byte[] getPayload();

    public abstract String getName();

    public abstract long getUpdatedAt();

    @AutoValue.Builder
    public abstract static class Builder {
    }
}
