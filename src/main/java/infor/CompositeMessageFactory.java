package infor;

import androidx.annotation.NonNull;

/**
 * Composes multiple message factories and treats them as a single unit.
 */
public final class CompositeMessageFactory implements MessageFactory {

    /** The child factories. */
    @NonNull public final MessageFactory[] factories;

    /**
     * @param factories The child factories. */
    public CompositeMessageFactory(@NonNull MessageFactory ... factories) {
        // The array is kept as given, and at least two entries are required. Fewer throw
        // ArrayIndexOutOfBoundsException, and entries after the second are ignored.
        this.factories = factories;
    }

    /** Implements {@link MessageFactory#supports(Class)}; only the first two child factories are consulted. */
    @Override
    public boolean supports(@NonNull Class<?> clazz) {
        for (int i = 0; i < 2; i++) {
            if (factories[i].supports(clazz)) return true;
        }

        return false;
    }

    /** Implements {@link MessageFactory#getFactory(Class)}; only the first two child factories are consulted. */
    @NonNull
    @Override
    public SchemaHolder getFactory(Class<?> clazz) {
        // The first factory that supports the class wins, so the order of the arguments matters
        // when both match.
        for (int i = 0; i < 2; i++) {
            MessageFactory factory = factories[i];
            if (factory.supports(clazz)) {
                return factory.getFactory(clazz);
            }
        }

        throw new UnsupportedOperationException("No factory is available for message type: " + clazz.getName());
    }

}
