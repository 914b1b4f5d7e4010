package infor;

/**
 * Runs one of two updates on a {@link Dispatcher}: kind 0 makes the pending value the active one,
 * any other kind clears the pending value.
 */
public final class StateUpdateTask implements Runnable {
  public final int kind;
  public final Dispatcher owner;

  public StateUpdateTask(Dispatcher owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        // The pending value is copied into active and itself left unchanged. Any non-zero kind
        // clears pending instead.
        owner.active = owner.pending;
        return;
      default:
        owner.pending = null;
        return;
    }
  }
}
