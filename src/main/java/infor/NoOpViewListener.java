package infor;

import android.view.View;

/**
 * A dummy implementation of {@link ViewActionListener} that does not
 * do anything when views are attached or recycled.
 */
public class NoOpViewListener implements ViewActionListener {
  @Override
  public void onAttach(View element) {
    // no operation
  }

  @Override
  public void onDetach(View element) {
    // no operation
  }

  @Override
  public void onRecycle(View element) {
    // no operation
  }
}
