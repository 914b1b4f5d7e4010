package infor;

import android.view.View;
import android.view.ViewGroup;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.dashboard.widget.WidgetWebViewClient;

import java.util.LinkedList;

/**
 * One task for many owners: the constructor fixes kind, and run casts target to the owner that kind expects.
 * 0 long press of the dashboard's zoom listener, 1 app goes to the background, 2 end of a widget's screenshot
 * cross-fade, 3 the loading mask of a widget page that never reported itself, 4 offline connection worker,
 * 5 reconnect retry, 6 help pager ready, 7 annotation spawned, 8 annotation layer collected, 9 database goes to
 * the background, 10 offline entries to delete, 11 timed-out parameter change, 12 search cleared, 13 PDF reader
 * closed.
 */
public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableTask(ZoomTouchListener listener) {
        this(0, listener);
    }

    public RunnableTask(ApplicationState state) {
        this(1, state);
    }

    public RunnableTask(WidgetFragment widget) {
        this(2, widget);
    }

    public RunnableTask(WidgetWebViewClient client) {
        this(3, client);
    }

    public RunnableTask(OfflineManager manager) {
        this(4, manager);
    }

    public RunnableTask(OfflineManager.ReconnectFragment fragment) {
        this(5, fragment);
    }

    public RunnableTask(GettingStartedFragment2 fragment) {
        this(6, fragment);
    }

    public RunnableTask(BasePopup annotation) {
        this(7, annotation);
    }

    public RunnableTask(ShapeList layer) {
        this(8, layer);
    }

    public RunnableTask(OfflineDatabase database) {
        this(9, database);
    }

    public RunnableTask(LinkedList<UniqueItemIdentifier> entriesToDelete) {
        this(10, entriesToDelete);
    }

    public RunnableTask(ResultCallback7<Boolean> callback) {
        this(11, callback);
    }

    public RunnableTask(MenuRootListener<?> listener) {
        this(12, listener);
    }

    public RunnableTask(PdfReaderFragment fragment) {
        this(13, fragment);
    }

    private RunnableTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // No tap or double tap came in time: the held events go to the dashboard as they are.
                ((ZoomTouchListener) target).flushPending(true);
                break;
            case 1:
                ApplicationState.backgroundPending = false;
                // The PIN lock stamps when the app left the foreground (the lock delay counts from there; security's line).
                ((ApplicationState) target).appModule.getPinStateHolder().pause();
                ApplicationState.setAppInBackground(true);
                break;
            case 2: {
                // The web view has faded in over the screenshot, which is dropped.
                WidgetFragment widget = (WidgetFragment) target;
                if (widget.screenshotView != null) {
                    ((ViewGroup) widget.screenshotView.getParent()).removeView(widget.screenshotView);
                    widget.screenshotView = null;
                }
                break;
            }
            case 3:
                // The page finished loading 5 s ago without hiding its mask: the mask goes now.
                ((WidgetWebViewClient) target).host.loader.hide();
                break;
            case 4:
                ((OfflineManager) target).runWorker();
                break;
            case 5: {
                OfflineManager.ReconnectFragment fragment = (OfflineManager.ReconnectFragment) target;
                View view = fragment.getView();
                if (AppUtils.isNetworkConnected()) {
                    fragment.checkAndReconnect();
                } else if (view != null) {
                    view.postDelayed(this, 1000L);
                }
                break;
            }
            case 6:
                ((GettingStartedFragment2) target).onPagerReady();
                break;
            case 7:
                ((BasePopup) target).refresh();
                break;
            case 8:
                ((ShapeList) target).stopRedrawing();
                break;
            case 9:
                ((OfflineDatabase) target).close();
                break;
            case 10:
                OfflineStore.getInstance().deleteEntries((LinkedList<UniqueItemIdentifier>) target);
                break;
            case 11:
                // Nobody answered the parameter change within the time: it goes ahead.
                ((ResultCallback7<Boolean>) target).onResult(Boolean.TRUE);
                break;
            case 12:
                ((MenuRootListener<?>) target).onSearchCleared();
                break;
            default:
                ((PdfReaderFragment) target).deleteTemporaryFile();
                break;
        }
    }
}
