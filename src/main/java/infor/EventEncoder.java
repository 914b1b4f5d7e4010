package infor;

import java.util.HashMap;

public final class EventEncoder implements ObjectEncoder {

    public static final EventEncoder INSTANCE = new EventEncoder();

    static {
        ValueKind kind = ValueKind.DEFAULT;
        Versioned tag1 = new Versioned(1, kind);
        HashMap tag1Properties = new HashMap<>();
        // Event has a single property, tag 1 with the DEFAULT kind.
        PropertyMaps.addProperty(tag1, tag1Properties, tag1, tag1Properties);
    }

    @Override
    public final void encode(Object value, Object context) {
        // Value and context are cast first; wrong types throw ClassCastException.
        Event event = (Event) value;
        ValueEncoderContext ctx = (ValueEncoderContext) context;
        throw new NullPointerException();
    }
}
