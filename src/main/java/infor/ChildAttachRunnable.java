/*
 * Deferred pager step: when run, it looks up the on-screen child for the stored adapter position
 * and hands that child, the stored offset and the position to the listener's scrollAndSelect.
 */
package infor;

public final class ChildAttachRunnable implements Runnable {
  public final int offset;
  public final ViewPagerListener owner;
  public final int position;

  public ChildAttachRunnable(ViewPagerListener viewPagerListener, int position, int offset) {
    this.owner = viewPagerListener;
    this.position = position;
    this.offset = offset;
  }

  @Override
  public final void run() {
    ViewPagerListener viewPagerListener = this.owner;

    int position = this.position;
    int offset = this.offset;

    // The page list and its layout manager are read from the listener's owning fragment at run
    // time, not when the runnable is built.
    GettingStartedFragment gettingStartedFragment = viewPagerListener.owner;
    // Child index is position minus layoutManager.findFirstVisibleItemPosition(): position 5 with W0() 3 reads child 2.
    viewPagerListener.scrollAndSelect(
        gettingStartedFragment.pagesList.getChildAt(position - gettingStartedFragment.layoutManager.findFirstVisibleItemPosition()),
        offset, position);
  }
}
