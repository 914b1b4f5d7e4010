/*
 * Holds host callbacks; release asks their fragment manager to refresh.
 */
package infor;

public class ScreenHolder {
  public final HostCallbacks<?> host;

  public ScreenHolder(HostCallbacks<?> host) {
    this.host = host;
  }

  public void release() {
    host.fragmentManager.refresh();
  }
}
