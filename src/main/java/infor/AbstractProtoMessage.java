package infor;

/**
 * Base of the protocol-buffer messages: keeps the message's serialized size once it has been computed
 * (-1 until then).
 */
public abstract class AbstractProtoMessage {

    public int memoizedSize = -1;

    public int getMemoizedSize() {
        return this.memoizedSize;
    }

    public void setMemoizedSize(int size) {
        this.memoizedSize = size;
    }
}
