package infor;

/**
 * Told when the layouting script has fitted the dashboard shapes to a new container size.
 */
public interface LayoutListener {
    void onLayoutDone(ContainerResizeInfo info);
}
