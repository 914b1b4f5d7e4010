package infor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.content.browser.node.CBWidgetCopyNode;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.dashboard.widget.WidgetModel;
import com.branerix.dashboards.workspace.ApplicationActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Widget copies and the cached pictures of widgets: saves a copied widget as a widget copy in the
 * offline store (RefreshRunnable kind 8) and shows the copy flying into the dashboard's add-widget
 * button; captures a dashboard's widgets for its online cache (Loader); and tells whether the
 * cached widget pictures are outdated (content or UI language changed).
 */
public final class WidgetTransition {
    public static WidgetTransition instance;

    public final OfflineStore offlineStore = OfflineStore.getInstance();
    /** A widget copy is being saved. */
    public boolean busy;
    /** The widgets show content in another language than their cached pictures. */
    public boolean dirty;
    /** The app's texts changed language: open screens are to be rebuilt. */
    public boolean refreshNeeded;

    public static synchronized WidgetTransition getInstance() {
        if (instance == null) {
            instance = new WidgetTransition();
        }
        return instance;
    }

    /**
     * Forgets the current state (a new one is made on the next getInstance()); with clearCache the
     * cached widget pictures are deleted too. Called when the app's stored data or passwords are
     * wiped.
     */
    public static synchronized void apply(Object owner, boolean clearCache) {
        WidgetTransition current = instance;
        instance = null;
        if (current != null) {
            current.close();
        }
        if (clearCache) {
            AppUtils.deleteContents(ScreenshotStore.getWidgetCacheDir());
        }
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setRefreshNeeded(boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }

    /**
     * Drops the cached widget pictures when they are outdated (or always with force); run on a
     * background thread.
     */
    public void update(boolean force) {
        if (force || dirty) {
            AppUtils.deleteContents(ScreenshotStore.getWidgetCacheDir());
            dirty = false;
        }
    }

    /** Ends the work in progress: no copy counts as being saved any more, no flag stays set. */
    public void close() {
        busy = false;
        dirty = false;
        refreshNeeded = false;
    }

    /**
     * Saves the widget as a widget copy of the user (ownerId: the offline configuration) in the
     * background and, unless quiet, shows its picture flying into the add-widget button.
     */
    public void copy(CBWidgetCopyNode node, String ownerId, WidgetFragment widget, boolean quiet) {
        new Thread(new RefreshRunnable(this, node, ownerId)).start();
        View widgetView = widget.getView();
        DashboardFragment dashboard = widget.dashboard;
        if (quiet || widgetView == null || dashboard == null || !(widget.getActivity() instanceof ApplicationActivity)) {
            return;
        }
        ApplicationActivity activity = (ApplicationActivity) widget.getActivity();
        ViewGroup container = activity.findViewById(R.id.content_view);
        Bitmap bitmap = ScreenshotStore.captureViewBitmap(widgetView);
        FrameLayout copyView = new FrameLayout(activity);
        copyView.setVisibility(View.INVISIBLE);
        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(bitmap);
        copyView.addView(imageView);
        copyView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        copyView.setPivotX(0f);
        copyView.setPivotY(0f);
        int[] start = new int[2];
        widgetView.getLocationOnScreen(start);
        container.addView(copyView);
        copyView.post(new FabRevealRunnable(this, copyView, start, bitmap, activity, dashboard, container));
    }

    /**
     * Shows the copy (already on its start place in container) shrinking and fading out, then
     * removes it.
     */
    public void animateCopy(ApplicationActivity activity, int duration, float scale, final FrameLayout copyView,
                            final ViewGroup container, WidgetModel widget, TransitionType target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(copyView, "scaleX", copyView.getScaleX(), scale * 0.2f),
                ObjectAnimator.ofFloat(copyView, "scaleY", copyView.getScaleY(), scale * 0.2f),
                ObjectAnimator.ofFloat(copyView, "alpha", 1f, 0f));
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                container.removeView(copyView);
            }
        });
        set.start();
    }

    public void transition(ApplicationActivity activity, int duration, float scale, FrameLayout copyView,
                           ViewGroup container, WidgetModel widget, TransitionType target) {
        animateCopy(activity, duration, scale, copyView, container, widget, target);
    }

    /**
     * Captures the pictures of a dashboard's widgets for its online cache: on handleMessage (UI
     * thread) each widget's view is drawn into a bitmap; the bitmaps are written to temporary
     * files (widget_cache_temp) on the scheduler, and the map widget -> file goes to the callback.
     * target is the dashboard's view (null when it has none: nothing to capture).
     */
    public static final class Loader implements Handler.Callback {
        public final DashboardFragment dashboard;
        public final Executor scheduler;
        public final ValueObserver<Map<WidgetModel, File>> callback;
        public final View target;
        public final Handler.Callback handler = this;

        public Loader(DashboardFragment dashboard, Executor scheduler, ValueObserver callback) {
            this.dashboard = dashboard;
            this.scheduler = scheduler;
            this.callback = callback;
            this.target = dashboard.getView();
        }

        @Override
        public boolean handleMessage(Message message) {
            final Map<WidgetModel, Bitmap> pictures = new HashMap<>();
            for (WidgetFragment widget : dashboard.widgets.values()) {
                View view = widget.getView();
                if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
                    pictures.put(widget.model, ScreenshotStore.captureViewBitmap(view));
                }
            }
            scheduler.execute(() -> {
                File dir = new File(ScreenshotStore.getCacheDir(), "widget_cache_temp");
                dir.mkdirs();
                Map<WidgetModel, File> files = new HashMap<>();
                for (Map.Entry<WidgetModel, Bitmap> entry : pictures.entrySet()) {
                    File file = new File(dir, entry.getKey().widgetId + ".png");
                    ScreenshotStore.saveBitmap(entry.getValue(), file, false);
                    files.put(entry.getKey(), file);
                }
                callback.accept(files);
            });
            return true;
        }
    }
}
