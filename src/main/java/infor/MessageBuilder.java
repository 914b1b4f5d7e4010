package infor;

import java.lang.reflect.Field;

/**
 * Builds a message: changes go to a private instance, copied first when the last build handed it
 * out (copy on write); build() freezes and hands out the instance.
 */
public class MessageBuilder<MessageType extends ProtoMessage, BuilderType> {
    public final MessageType defaultInstance;
    public MessageType instance;
    public boolean isBuilt;

    public MessageBuilder(MessageType defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (MessageType) defaultInstance.dynamicMethod(4, null, null);
        this.isBuilt = false;
    }

    /** Replaces the instance by a copy of it, so a built message stays unchanged. */
    public void copyOnWrite() {
        MessageType copy = (MessageType) instance.dynamicMethod(4, null, null);
        for (Field field : ProtoMessage.fields(instance.getClass())) {
            try {
                field.set(copy, field.get(instance));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        instance = copy;
    }

    public final MessageType buildPartial() {
        if (isBuilt) {
            return instance;
        }
        instance.makeImmutable();
        isBuilt = true;
        return instance;
    }

    public final MessageType build() {
        return buildPartial();
    }

    /**
     * Merges another message of the same type into this one: lists are appended, other fields set
     * in the other message (not at their default) replace this one's, and presence bits add up.
     */
    public final BuilderType internalMergeFrom(MessageType other) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        for (Field field : ProtoMessage.fields(instance.getClass())) {
            Object value = ProtoMessage.get(field, other);
            Object current = ProtoMessage.get(field, instance);
            Object unset = ProtoMessage.get(field, defaultInstance);
            try {
                if (value instanceof ChoiceList) {
                    if (!((ChoiceList<?>) value).isEmpty()) {
                        ChoiceList list = (ChoiceList) current;
                        if (!list.isModifiable()) {
                            list = ProtoMessage.mutableCopy(list);
                        }
                        list.addAll((ChoiceList) value);
                        field.set(instance, list);
                    }
                } else if (field.getName().startsWith("bitField")) {
                    field.setInt(instance, (Integer) current | (Integer) value);
                } else if (value != null && !value.equals(unset)) {
                    field.set(instance, value);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return (BuilderType) this;
    }
}
