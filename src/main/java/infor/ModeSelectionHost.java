package infor;

/**
 * Interface defined to set mode and selection.
 */
public interface ModeSelectionHost {
  int getMode();

  void setMode(int mode);

  /**
   * The selection's element type is left open, so callers get a wildcard heap.
   */
  BinaryHeap<?> getSelection();

  void setSelection(BinaryHeap<?> selection);
}
