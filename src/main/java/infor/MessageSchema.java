/*
 * Message operations built from an unknown-field adapter, an extension support object and a
 * SettingsSource describing the message. The extension check runs once in the constructor and is
 * stored. The other methods consult that flag or the adapter to create, size, clear, merge and
 * compare messages.
 */
package infor;

public final class MessageSchema<T> implements BufferOperations<T> {
    public final ValueAdapter<?, ?> unknownFieldSchema;
    public final boolean hasExtensions;
    public final ExtensionSupport<?> extensionSchema;
    public final SettingsSource messageInfo;

    public MessageSchema(
            final ValueAdapter<?, ?> unknownFieldSchema,
            final ExtensionSupport<?> extensionSchema,
            final SettingsSource message
    ) {
        this.unknownFieldSchema = unknownFieldSchema;
        // Computed once here from the message source, so later calls do not ask the extension
        // support again.
        this.hasExtensions = extensionSchema.hasExtensions(message);
        this.extensionSchema = extensionSchema;
        this.messageInfo = message;
    }

    @Override
    public T create() {
        // New instances come from building the source's chart.
        return (T) messageInfo.getChart().build();
    }

    @Override
    public int size(T message) {
        int size;
        // With no extensions, size is the hash code of the message's unknown-field value.
        size = unknownFieldSchema.getValue(message).hashCode();
        if (hasExtensions) {
            extensionSchema.findExtensionByNumber(message);
            throw null;
        }
        return size;
    }

    @Override
    public boolean isReady(T message) {
        ExtensionSupport<?> extensionSchema = this.extensionSchema;
        extensionSchema.findExtensionByNumber(message);
        throw null;
    }

    @Override
    public int capacity(T message) {
        // capacity, by contrast, is the adapter's sizeOf for that same unknown-field value.
        int size = ((ValueAdapter) this.unknownFieldSchema).sizeOf(this.unknownFieldSchema.getValue(message));
        if (this.hasExtensions) {
            ExtensionSupport<?> extensionSchema = this.extensionSchema;
            extensionSchema.findExtensionByNumber(message);
            throw null;
        }
        return size;
    }

    @Override
    public void clear(T message) {
        ValueAdapter<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        // Unknown fields are released first, then extensions are cleared, whatever the stored
        // extension flag says.
        unknownFieldSchema.releaseValue(message);

        ExtensionSupport<?> extensionSchema = this.extensionSchema;
        extensionSchema.clearExtensions(message);
    }

    @Override
    public void write(T message, byte[] data, int position, int limit, ByteSink context) {
        ProtoMessage generatedMessage = (ProtoMessage) message;
        // A message still holding the default unknown-field instance gets its own fresh instance
        // before anything is written.
        if (generatedMessage.unknownFields == UnknownFields.DEFAULT_INSTANCE) {
            generatedMessage.unknownFields = UnknownFields.newInstance();
        }
        GeneratedMessageBase generatedExtensions = (GeneratedMessageBase) message;
        throw null;
    }

    @Override
    public final void copyFrom(T message, T newField) {
        // Afterwards, message holds the adapter's merge of its own unknown fields with those of
        // newField.
        ValueAdapter<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        Class<?> cls = SchemaUtils.generatedMessageClass;
        ((ValueAdapter) unknownFieldSchema).putValue(message, ((ValueAdapter) unknownFieldSchema).mergeValues(unknownFieldSchema.getValue(message), unknownFieldSchema.getValue(newField)));
        if (this.hasExtensions) {
            extensionSchema.findExtensionByNumber(newField);
            throw null;
        }
    }

    @Override
    public void readInto(T message, WireWriter writer) {
        extensionSchema.findExtensionByNumber(message);
        throw null;
    }

    @Override
    public boolean sameContent(T message, T other) {
        // Two messages differ as soon as their unknown-field values are unequal; with no
        // extensions, equal unknown fields mean the same content.
        if (!unknownFieldSchema.getValue(message).equals(unknownFieldSchema.getValue(other))) {
            return false;
        }
        if (hasExtensions) {
            extensionSchema.findExtensionByNumber(message);
            extensionSchema.findExtensionByNumber(other);
            throw null;
        }
        return true;
    }
}
