package infor;

/**
 * What follows a container resize of the dashboard: kind 6 hands the resize result to a value callback; any
 * other kind only lets the resize finish.
 */
public final class ResizeAction implements LayoutListener {
    public final int kind;
    public final ValueCallback target;

    public ResizeAction(int kind) {
        this(kind, null);
    }

    public ResizeAction(int kind, ValueCallback target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLayoutDone(ContainerResizeInfo info) {
        if (kind == 6 && target != null) {
            target.accept(info);
        }
    }
}
