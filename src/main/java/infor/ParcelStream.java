/*
 * Reads and writes values in a Parcel as a sequence of field blocks, each an int size, an int
 * field id and then the value. On write, startField opens a block with a size placeholder and
 * writeBlockSize goes back to fill in the size. On read, skipToField walks the blocks from offset
 * until it finds the id. Children from createChild cover a nested range and share the parent's
 * method and class maps.
 */
package infor;

import androidx.collection.ArrayMap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public class ParcelStream extends infor.ParcelAccessor {
    public final int endPosition;
    public final String prefix;
    public final Parcel parcel;
    /**
     * Start position of each written block, keyed by field id, so writeBlockSize can patch the
     * size.
     */
    public final SparseIntArray positions = new SparseIntArray();
    /**
     * Id of the block being written, or -1 before the first startField.
     */
    public int blockKey = -1;
    /**
     * Parcel position of the next block to read; it starts at startPosition.
     */
    public int offset = 0;
    /**
     * Id of the block last read in skipToField, or -1 before any.
     */
    public int currentKey = -1;
    public final int startPosition;

    public ParcelStream(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelStream(Parcel parcel, int startPosition, int endPosition, String prefix, ArrayMap<String, Method> readMethods, ArrayMap<String, Method> writeMethods, ArrayMap<String, Class> classes) {
        super(readMethods, writeMethods, classes);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.offset = startPosition;
        this.prefix = prefix;
    }

    @Override
    public void writeBlockSize() {
        int key = this.blockKey;
        // The size counts the size and id ints too: a block started at 100 holding one int ends at
        // 112, so 12 is written. The last block gets its size only if this is called after it.
        if (key >= 0) {
            int start = this.positions.get(key);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(start);
            this.parcel.writeInt(dataPosition - start);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public infor.ParcelAccessor createChild() {
        Parcel parcel = this.parcel;
        // The child begins at the current position. It ends at this stream's end if no block has
        // been read yet, otherwise at the end of the block just found, and its prefix is two
        // spaces longer.
        return new ParcelStream(parcel, parcel.dataPosition(), this.offset == this.startPosition ? this.endPosition : this.offset, BuilderFinisher.append(new StringBuilder(), this.prefix, "  "), this.readMethods, this.writeMethods, this.classes);
    }

    @Override
    public boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        byte[] bytes;
        int length = this.parcel.readInt();
        // A negative length reads back as null; writeByteArray writes -1 for a null array.
        if (length < 0) {
            bytes = null;
        } else {
            bytes = new byte[length];
            this.parcel.readByteArray(bytes);
        }
        return bytes;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public boolean skipToField(int fieldId) {
        while (this.offset < this.endPosition) {
            if (this.currentKey == fieldId) {
                return true;
            }
            // Keys are compared as decimal strings, and the scan stops once the current key sorts
            // after the wanted one. With current 3 and wanted 10, "3" > "10" ends it; with current
            // 10 and wanted 2 it goes on. The initial -1 sorts before any digit.
            if (String.valueOf(this.currentKey).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            // Each step jumps to a block start and reads its size and id. That leaves the parcel
            // at the block's value, ready for a read call.
            this.parcel.setDataPosition(this.offset);
            int blockSize = this.parcel.readInt();
            this.currentKey = this.parcel.readInt();
            this.offset += blockSize;
        }
        // Covers a last block that matches once offset has reached the end.
        return this.currentKey == fieldId;
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // This class's class loader resolves the stored Parcelable's class.
        return (T) this.parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    @Override
    public void startField(int fieldId) {
        writeBlockSize();
        this.blockKey = fieldId;
        this.positions.put(fieldId, this.parcel.dataPosition());
        this.parcel.writeInt(0);
        this.parcel.writeInt(fieldId);
    }

    @Override
    public void writeBoolean(boolean value) {
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] bytes) {
        if (bytes != null) {
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override
    public void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void writeString(String str) {
        this.parcel.writeString(str);
    }
}
