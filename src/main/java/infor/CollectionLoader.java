package infor;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendRequest;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Hands a finished backend request's outcome to whoever waits for it: its result listener (JSON to
 * the alternate listener or the result source, an image to the bitmap listener, a file to the
 * progress listener), then the request's completion hook. Given another runnable instead of an
 * outcome, it runs that one (used to move delivery off the main thread).
 */
public class CollectionLoader implements Runnable {
    public final BackendRequest request;
    public final BackendRequest.CompletionState state;
    public final Runnable delivery;

    public CollectionLoader(BackendRequest request, BackendRequest.CompletionState state) {
        this.request = request;
        this.state = state;
        this.delivery = null;
    }

    public CollectionLoader(BackendRequest request, Runnable delivery) {
        this.request = request;
        this.state = null;
        this.delivery = delivery;
    }

    /**
     * After the components are rebuilt: moves the app's login-state LiveData from the old
     * session's cookie to the new session's one and publishes the state again.
     */
    public CollectionLoader(ApplicationState state, LiveCookie<Boolean> oldCookie) {
        this(null, () -> {
            if (oldCookie != null) {
                state.loginStateLiveData.removeSource(oldCookie);
            }
            state.observeLoginState();
            state.updateLoginState();
        });
    }

    /**
     * An offline widget: its stored picture is decoded off the main thread, then shown in the widget (which
     * also hides its loading mask).
     */
    public CollectionLoader(com.branerix.dashboards.dashboard.widget.WidgetFragment widget, androidx.fragment.app.FragmentActivity activity) {
        this(null, () -> {
            byte[] data = widget.model.data;
            Bitmap bitmap = data == null ? null : android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length);
            activity.runOnUiThread(new RefreshRunnable(widget, activity, bitmap));
        });
    }

    /**
     * The dashboard's screenshot becomes its thumbnail in the content browser (off the main thread); then the
     * capture is over: the navigator, turned off for it, is back and a later request may capture again.
     */
    public CollectionLoader(com.branerix.dashboards.dashboard.DashboardFragment fragment, Bitmap screenshot) {
        this(null, () -> {
            ScreenshotStore.saveContentThumbnail(screenshot, ContentType.Dashboard, fragment.identifier.getUniqueItemIdentifier());
            AppUtils.runOnUiThread(() -> {
                fragment.thumbnailRequested = false;
                fragment.navigator.setNavigationActivated(true);
            });
        });
    }

    /**
     * The getting-started screen after a phone rotated: its view is built again in its emptied root,
     * for the new orientation and on the page shown before.
     */
    public CollectionLoader(GettingStartedFragment fragment, android.view.ViewGroup root) {
        this(null, () -> fragment.createView(android.view.LayoutInflater.from(root.getContext()), root, true,
                fragment.slideFragment.helpPager.getCurrentItem()));
    }

    @Override
    public void run() {
        if (delivery != null) {
            delivery.run();
            return;
        }
        TaskCallback receiver = request.alternateListener;
        if (request.sourceType == 3) {
            receiver = request.bitmapListener;
        } else if (request.sourceType == 4) {
            receiver = request.progressListener;
        }
        switch (state) {
            case SUCCESS:
                if (request.sourceType == 1) {
                    if (request.resultSource != null) {
                        request.resultSource.postValue(new Tagged2<>(2, AppUtils.parseJsonElement(request.json), null));
                    }
                } else if (receiver != null) {
                    if (request.sourceType == 3) {
                        ((BitmapCallback) receiver).onSuccess((Bitmap) request.result);
                    } else if (request.sourceType == 4) {
                        receiver.onSuccess((File) request.result);
                    } else {
                        receiver.onSuccess(request.result);
                    }
                }
                if (request.completionHook != null) {
                    request.completionHook.onState(request);
                }
                break;
            case ERROR:
                if (request.lastFailure != null) {
                    request.lastFailure.result = true;
                }
                if (request.sourceType == 1) {
                    if (request.resultSource != null) {
                        request.resultSource.postValue(new Tagged2<>(1, null, request.lastFailure == null ? null : request.lastFailure.getMessageText()));
                    }
                } else if (receiver != null) {
                    receiver.onError(request.lastFailure);
                }
                if (request.completionHook != null) {
                    request.completionHook.onEvent(request);
                }
                break;
            case CANCEL:
                if (receiver != null && request.sourceType != 1) {
                    receiver.onCancelled();
                }
                if (request.completionHook != null) {
                    request.completionHook.onContext(request);
                }
                break;
            default:
                break;
        }
    }
}
