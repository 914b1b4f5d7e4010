package infor;

import androidx.annotation.NonNull;

/**
 * Composes multiple message factories and treats them as a single unit.
 */
public final class CompositeMessageFactory implements MessageInfoSource {

    /** The child factories. */
    @NonNull public final MessageInfoSource[] factories;

    /**
     * @param factories The child factories. */
    public CompositeMessageFactory(@NonNull MessageInfoSource ... factories) {
        // The array is kept as given, and every entry is consulted in order.
        this.factories = factories;
    }

    /** Implements {@link MessageInfoSource#isSupported(Class)}; all child factories are consulted. */
    @Override
    public boolean isSupported(@NonNull Class<?> clazz) {
        for (int i = 0; i < factories.length; i++) {
            if (factories[i].isSupported(clazz)) return true;
        }

        return false;
    }

    /** Implements {@link MessageInfoSource#messageInfoFor(Class)}; all child factories are consulted. */
    @NonNull
    @Override
    public SchemaHolder messageInfoFor(Class<?> clazz) {
        // The first factory that supports the class wins, so the order of the arguments matters
        // when more than one match.
        for (int i = 0; i < factories.length; i++) {
            MessageInfoSource factory = factories[i];
            if (factory.isSupported(clazz)) {
                return factory.messageInfoFor(clazz);
            }
        }

        throw new UnsupportedOperationException("No factory is available for message type: " + clazz.getName());
    }

}
