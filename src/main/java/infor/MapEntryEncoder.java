/*
 * Shared TypedCallback that encodes a Map.Entry by writing its key under MapEntryDescriptors.KEY
 * and then its value under MapEntryDescriptors.VALUE; an IOException from the writer propagates to
 * the caller.
 */
package infor;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements TypedCallback {
    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void write(final Object value, final Object context) throws IOException {
        final Map.Entry entry = (Map.Entry)value;
        final ValueWriter valueWriter = (ValueWriter)context;
        valueWriter.writeObject(MapEntryDescriptors.KEY, entry.getKey());
        valueWriter.writeObject(MapEntryDescriptors.VALUE, entry.getValue());
    }
}
