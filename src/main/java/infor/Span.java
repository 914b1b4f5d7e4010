package infor;

import java.io.Closeable;

/**
 * A timed span: its start and end times are recorded, and closing it ends it; getSelf gives the span itself.
 */
public abstract class Span implements Closeable {
    public abstract Span getSelf();

    public abstract void recordStart(long time);

    public abstract void recordEnd(long time);

    @Override
    public abstract void close();
}
