package infor;

/**
 * The fields of a message that its schema does not know. Messages share the empty DEFAULT_INSTANCE
 * until one is read into them, which then gets its own set.
 */
public final class UnknownFields {
    public static final UnknownFields DEFAULT_INSTANCE = new UnknownFields();

    private UnknownFields() {
    }

    public static UnknownFields newInstance() {
        return new UnknownFields();
    }
}
