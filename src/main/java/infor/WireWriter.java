/*
 * Writes protobuf wire-format fields through a ProtoOutput. It links itself back as that output's
 * wrapper, so nested messages and groups are written through the same writer. Floats and doubles
 * are written as fixed32 and fixed64 raw bits, and signed integers are ZigZag encoded. Messages
 * are length-prefixed with a memoized size, and groups are framed by start and end tags.
 */
package infor;

import java.nio.charset.Charset;

public final class WireWriter {
    public final ProtoOutput writer;

    public WireWriter(ProtoOutput writer) {
        Charset charset = ProtoUtil.UTF_8;
        this.writer = writer;
        // Sets the back reference that writeMessage and writeGroup hand to operations.readInto.
        writer.wrapper = this;
    }

    public final void writeFloat(int i, float f) {
        // Raw bits keep any NaN bit pattern as it is instead of normalizing it.
        this.writer.writeFixed32(i, Float.floatToRawIntBits(f));
    }

    public final void writeDouble(int i, double d) {
        this.writer.writeFixed64(i, Double.doubleToRawLongBits(d));
    }

    /** Writes the value ZigZag encoded. */
    public final void writeSInt32(int i, int i2) {
        // Shift left, then XOR with the sign spread by the arithmetic shift: -1 gives (-2) ^ (-1)
        // = 1, 1 gives 2 and -2 gives 3.
        this.writer.writeUInt32(i, (i2 << 1) ^ (i2 >> 31));
    }

    /** Writes the value ZigZag encoded. */
    public final void writeSInt64(int i, long j) {
        // Same mapping on 64 bits; >> keeps the sign, so -1 becomes 1 here as well.
        this.writer.writeUInt64(i, (j << 1) ^ (j >> 63));
    }

    public final void writeMessage(int i, Object obj, BufferOperations operations) {
        ProtoOutput writer = this.writer;
        ProtoMessage message = (ProtoMessage) obj;
        // The writer must be an ArrayProtoOutput, or the cast throws ClassCastException.
        ArrayProtoOutput output = (ArrayProtoOutput) writer;
        // Tag with the length-delimited wire type.
        output.writeUInt32NoTag(i << 3 | 2);
        AbstractProtoMessage abstractMessage = (AbstractProtoMessage) message;
        int size = abstractMessage.getMemoizedSize();
        // -1 marks a size not yet computed; it is computed once and stored, so later writes of the
        // same message reuse it.
        if (size == -1) {
            size = operations.size(abstractMessage);
            abstractMessage.setMemoizedSize(size);
        }
        // The length precedes the body, so it must equal the number of bytes readInto writes.
        output.writeUInt32NoTag(size);
        operations.readInto(message, output.wrapper);
    }

    public final void writeGroup(int i, Object obj, BufferOperations operations) {
        ProtoOutput writer = this.writer;
        ProtoMessage message = (ProtoMessage) obj;
        // Start group and end group wire types.
        writer.writeTag(i, 3);
        // Groups carry no length; the body sits between the two tags, which share the field
        // number.
        operations.readInto(message, writer.wrapper);
        writer.writeTag(i, 4);
    }
}
