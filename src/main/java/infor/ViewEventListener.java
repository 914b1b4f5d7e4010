/*
 * Callback given a view and one of the event kinds nested here, each an empty subclass of
 * ViewEvent, returning a boolean from handle.
 */
package infor;

import android.view.View;

public interface ViewEventListener {
    abstract class ViewEvent {
    }

    final class ClickEvent extends ViewEvent {
    }

    final class LongClickEvent extends ViewEvent {
    }

    final class DragEvent extends ViewEvent {
    }

    final class HoverEvent extends ViewEvent {
    }

    final class FocusEvent extends ViewEvent {
    }

    final class KeyEvent2 extends ViewEvent {
    }

    final class ScrollEvent extends ViewEvent {
    }

    boolean handle(View view, ViewEvent event);
}
