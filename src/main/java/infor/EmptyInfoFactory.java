package infor;

/** The source used when no other is found: it knows no message class. */
public final class EmptyInfoFactory implements MessageInfoSource {
    @Override
    public boolean isSupported(Class<?> clazz) {
        return false;
    }

    @Override
    public SchemaHolder messageInfoFor(Class<?> clazz) {
        throw new IllegalStateException("This should never be called.");
    }
}
