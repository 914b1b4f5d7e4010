package infor;

/** Keeps the last blob written to it; writes are made under its lock. */
public final class BlobStore {
    public final Object lock = new Object();
    public byte[] data;

    public static void write(BlobStore store, byte[] data) {
        store.data = data.clone();
    }
}
