/*
 * Abstract base for generated message types; it adds an unknownFields slot to the ProtoMessage and
 * MessageLiteOrBuilder contracts.
 */
package infor;

public abstract class GeneratedMessageBase<MessageType extends GeneratedMessageBase<MessageType, BuilderType>, BuilderType> extends ProtoMessage<MessageType, BuilderType> implements MessageLiteOrBuilder {
    public UnknownFields unknownFields;

    public GeneratedMessageBase() {
        throw null;
    }
}
