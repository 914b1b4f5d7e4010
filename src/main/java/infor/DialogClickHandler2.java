/*
 * Handles a button in a dashboard toolbar dialog: every click dismisses the dialog, then either
 * shares a screenshot or opens the annotation action mode. Annotation reuses the drawing overlay
 * held by OverlayManager.getInstance(), or creates one on the selected dashboard, adds it to the
 * dashboard view, leaves edit mode and fades in a hint. After the disappear duration, a delayed
 * dashboard action is posted for the hint.
 */
package infor;

import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.DashboardFragment;

import java.util.Objects;

/**
 * Kind 0 shares a screenshot. Any other kind starts the annotation action mode (kind 2 with a note).
 */
public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final DashboardToolbarController owner;
    public DialogClickHandler2(DashboardToolbarController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.kind) {
            case 0: {
                // A null owner fails with NullPointerException before the dialog is dismissed.
                Objects.requireNonNull(this.owner);
                dialog.dismiss();
                this.owner.shareScreenshot();
                return;
            }
        }

        Objects.requireNonNull(this.owner);
        dialog.dismiss();
        startAnnotation();
    }

    /**
     * Starts the annotation action mode on the open dashboard, whose overlay takes drawings; kind 2 (the toolbar's
     * Notes) also adds a note to it.
     */
    public final void startAnnotation() {
        // The action mode starts before the overlay check, so it opens even when no dashboard is
        // selected and no overlay is made.
        this.owner.toolbar.startActionMode(new ActionModeCallback(this.owner));
        OverlayManager overlayManager = OverlayManager.getInstance();
        if(overlayManager.overlay == null) {
            DashboardFragment dashboard = ApplicationState.dashboardSelection.dashboard;
            if(dashboard != null) {
                ViewGroup dashboardView = dashboard.dashboardView;
                ContextThemeWrapper themeWrapper = dashboard.themeWrapper;
                // Uses the dashboard's theme wrapper when set, otherwise the activity context from
                // requireActivityContext.
                overlayManager.overlay = new ShapeList(
                        themeWrapper == null ? dashboard.requireActivityContext() : themeWrapper, dashboardView);
                dashboardView.addView(overlayManager.overlay);
                dashboard.exitEditMode();
                View hintView = dashboard.workspaceLayout.findViewById(R.id.annotation_hint_layout);
                // The hint is inflated from its stub only the first time; later clicks find it in
                // the workspace layout, so its click listener is set once.
                if(hintView == null) {
                    hintView = dashboard.annotationHintStub.inflate();
                    hintView.setOnClickListener(new DashboardClickListener2(dashboard, 4));
                }

                hintView.bringToFront();
                hintView.clearAnimation();
                // Cancelling the old animation and resetting alpha to 0 restarts the fade-in from
                // invisible, even mid-fade.
                hintView.setAlpha(0f);
                // 0 is View.VISIBLE.
                hintView.setVisibility(0);
                hintView.animate().alpha(1f).setDuration(AppUtils.getIntegerResource(R.integer.animation_duration));
                // The delay is counted from now, not from the end of the fade-in.
                hintView.postDelayed(new DashboardActionRunnable(dashboard, 10), AppUtils.getIntegerResource(R.integer.disappear_duration));
            }
        }
        ShapeList overlay = overlayManager.overlay;
        // A note is added to an existing overlay too, but none is added when no dashboard was
        // selected and the overlay stayed null.
        if (kind == 2 && overlay != null) {
            // Once the overlay is laid out, so that the note is placed in its middle.
            overlay.post(() -> overlay.addTextAnnotation(null));
        }
    }
}
