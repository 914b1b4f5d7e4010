/*
 * A Span whose methods all do nothing. INSTANCE is a shared instance, and getSelf returns the span
 * itself.
 */
package infor;

public final class NoOpSpan extends Span {
    public static final NoOpSpan INSTANCE = new NoOpSpan();

    @Override
    public final void close() {
    }

    @Override
    public final Span getSelf() {
        return this;
    }

    @Override
    public final void recordEnd(long time) {
    }

    @Override
    public final void recordStart(long time) {
    }
}
