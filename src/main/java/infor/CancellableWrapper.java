/*
 * Adapts a Cancelable to Cancelable2; cancel always forwards to the delegate, because the switch
 * on kind has only a default branch.
 */
package infor;

public final class CancellableWrapper implements Cancelable2 {
  public final int kind;
  public final Cancelable delegate;

  public CancellableWrapper(Cancelable delegate, int kind) {
    this.kind = kind;
    this.delegate = delegate;
  }

  @Override
  public final void cancel() {
    switch (kind) {
      default:
        delegate.cancel();
        return;
    }
  }
}
