package infor;

import java.util.List;
import java.util.Objects;

/** Adds values to a message's list field; a null value is refused. */
public final class ProtoCollections {
    private ProtoCollections() {
    }

    public static <T> void addAll(Iterable<T> values, List<? super T> list) {
        for (T value : values) {
            list.add(Objects.requireNonNull(value, "Element must not be null"));
        }
    }
}
