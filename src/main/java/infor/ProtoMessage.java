package infor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated lite messages. A message answers the numbered requests of dynamicMethod:
 * 1 whether it is initialized (byte 1), 3 its message info, 4 a new empty instance, 5 a new
 * builder, 6 its default instance. Each message class registers its default instance when it
 * loads.
 */
public abstract class ProtoMessage<MessageType extends ProtoMessage<MessageType, BuilderType>, BuilderType> extends AbstractProtoMessage
        implements SettingsSource {
    private static final Map<Class<?>, ProtoMessage<?, ?>> defaultInstanceMap = new ConcurrentHashMap<>();

    public UnknownFields unknownFields = UnknownFields.DEFAULT_INSTANCE;

    public abstract Object dynamicMethod(int method, Object arg0, Object arg1);

    public final Object runMethod(int method, Object arg0, Object arg1) {
        return dynamicMethod(method, arg0, arg1);
    }

    public final BuilderType createBuilder() {
        return (BuilderType) dynamicMethod(5, null, null);
    }

    public static <T extends ProtoMessage<?, ?>> void registerDefaultInstance(Class<T> clazz, T defaultInstance) {
        defaultInstanceMap.put(clazz, defaultInstance);
    }

    public static <T extends ProtoMessage<?, ?>> T defaultInstanceFor(Class<T> clazz) {
        ProtoMessage<?, ?> result = defaultInstanceMap.get(clazz);
        if (result == null) {
            try {
                // Loading the class registers its default instance.
                Class.forName(clazz.getName(), true, clazz.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            result = defaultInstanceMap.get(clazz);
        }
        if (result == null) {
            throw new IllegalStateException("Unable to get default instance for: " + clazz.getName());
        }
        return (T) result;
    }

    /** A modifiable copy of a frozen list, with room to grow. */
    public static <E> ChoiceList<E> mutableCopy(ChoiceList<E> list) {
        int size = list.size();
        return list.slice(size == 0 ? 10 : size * 2);
    }

    /** Freezes the message's lists, as building it does. */
    public final void makeImmutable() {
        for (Field field : fields(getClass())) {
            Object value = get(field, this);
            if (value instanceof ChoiceList) {
                ((ChoiceList<?>) value).freeze();
            }
        }
    }

    /** The message's own fields, which a builder copies and merges. */
    static Field[] fields(Class<?> cls) {
        Field[] declared = cls.getDeclaredFields();
        int n = 0;
        for (Field field : declared) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                declared[n++] = field;
            }
        }
        return java.util.Arrays.copyOf(declared, n);
    }

    static Object get(Field field, Object message) {
        try {
            return field.get(message);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final MessageBuilder getChart() {
        return (MessageBuilder) dynamicMethod(5, null, null);
    }

    @Override
    public final MessageBuilder getSeries() {
        MessageBuilder builder = (MessageBuilder) dynamicMethod(5, null, null);
        builder.internalMergeFrom(this);
        return builder;
    }

    /** The serialized form needs the message schema, which these copies do not carry. */
    @Override
    public final int getRows() {
        throw new UnsupportedOperationException("no wire schema for " + getClass().getName());
    }

    @Override
    public final ByteString getPanel() {
        throw new UnsupportedOperationException("no wire schema for " + getClass().getName());
    }
}
