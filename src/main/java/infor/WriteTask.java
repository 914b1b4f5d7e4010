/*
 * Writes a byte array through BlobStore.write while synchronized on the store's lock. This keeps
 * the write from interleaving with other code that holds the same lock.
 */
package infor;

/**
 * Writes the data while holding the store's lock.
 *
 */
public final class WriteTask implements Runnable {
    public final BlobStore owner;
    public final byte[] data;

    public WriteTask(BlobStore owner, byte[] data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            BlobStore.write(owner, data);
        }
    }
}
