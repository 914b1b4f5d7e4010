/*
 * close casts this to TransportComponent and closes the EventStore obtained from its sender.
 */
package infor;

import java.io.Closeable;
import java.io.IOException;

public abstract class ResourceCloser implements Closeable {
    @Override
    public void close() throws IOException {
        ((EventStore) ((TransportComponent) this).sender.get()).close();
    }
}
