package infor;

/**
 * A layout change of the dashboard screen that is being applied; kind 6 is a change of widget properties.
 */
public final class ScreenUpdate {
    public final int kind;
    public final ContainerResizeInfo info;

    public ScreenUpdate(int kind, ContainerResizeInfo info) {
        this.kind = kind;
        this.info = info;
    }
}
