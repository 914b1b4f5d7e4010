package infor;

public abstract class GeneratedMessageBase<MessageType extends GeneratedMessageBase<MessageType, BuilderType>, BuilderType> extends ProtoMessage<MessageType, BuilderType> implements MessageAccessor {
    public FieldStore unknownFields;

    public GeneratedMessageBase() {
        // Always throws NullPointerException, so no subclass can be instantiated.
        throw null;
    }
}
