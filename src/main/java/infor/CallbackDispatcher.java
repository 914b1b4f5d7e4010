/*
 * A two-purpose callback whose four untyped slots change meaning with the constructor. Built with
 * a transition, activity, view and dashboard, flyToTarget snapshots the view into an invisible
 * copy. It scales that copy by the dashboard zoom and attaches it to the activity's content
 * container. It then posts FabRevealRunnable to go on from there. Built with a plugin handler,
 * model, parameter list and id array, onResult applies the parameters when confirmed and always
 * reports the outcome to the script. Each method only works on an instance from the matching
 * constructor, because its casts fail otherwise.
 */
package infor;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.widget.WidgetModel;
import com.branerix.dashboards.workspace.ApplicationActivity;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;

public final class CallbackDispatcher implements Callback, ResultCallback7 {
    /**
     * Typed Object so one class can serve both callbacks; flyToTarget and onResult cast these back
     * in constructor order.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;


    /**
     * responseParams must be a WidgetModel; it is not used here and is passed on to the posted
     * runnable together with the snapshot and its start position.
     */
    public void flyToTarget(Object responseParams) {
        WidgetTransition widgetTransition =                 (WidgetTransition) this.first;
        ApplicationActivity applicationActivity =           (ApplicationActivity) this.second;
        View coverView =                                    (View) this.third;
        DashboardFragment dashboard =   (DashboardFragment) this.fourth;

        WidgetModel widgetData = (WidgetModel) responseParams;
        Objects.requireNonNull(widgetTransition);
        FrameLayout mCopyImageView = new FrameLayout(applicationActivity);
        // Starts invisible; nothing in this method makes it visible.
        mCopyImageView.setVisibility(View.INVISIBLE);
        final ImageView imageView = new ImageView(applicationActivity);

        mCopyImageView.addView(imageView);

        FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        mCopyImageView.setLayoutParams(parentParams);

        // First copy the actual appearance of the widget.
        Bitmap bitmap = ScreenshotStore.captureViewBitmap(coverView);
        imageView.setImageBitmap(bitmap);

        // Container of the activity that receives the copy.
        ViewGroup cl = applicationActivity.findViewById(R.id.content_view);

        // Scale the copy from its top left corner.
        mCopyImageView.setPivotX(0f);
        mCopyImageView.setPivotY(0f);

        // With scale 0.5, a bitmap 400 px wide appears 200 px wide, growing right and down from
        // the top-left pivot set above.
        float scale = dashboard.zoomConfig.scale;
        int[] startCords = new int[2];
        // Screen position of the original view, handed to the runnable as the start coordinates.
        coverView.getLocationOnScreen(startCords);

        mCopyImageView.setScaleX(scale);
        mCopyImageView.setScaleY(scale);

        cl.addView(mCopyImageView);

        // post runs the runnable later on the UI thread, after the copy has been added to cl.
        mCopyImageView.post(new FabRevealRunnable(widgetTransition,
                mCopyImageView,
                startCords,
                bitmap,
                applicationActivity,
                cl,
                widgetData));
    }

    /**
     * response must be a Boolean; unboxing null throws NullPointerException before anything is
     * applied.
     */
    @Override
    public void onResult(Object response) {
        PluginCommandHandler handler =  (PluginCommandHandler) this.first;
        WidgetModel model =             (WidgetModel) this.second;
        List<WidgetRef> values =        (List) this.third;
        JSONArray ids =                 (JSONArray) this.fourth;

        boolean result = (boolean) response;

        Map<String, WidgetMessageType> actionsByKey = PluginCommandHandler.ACTION_BY_KEY;
        Objects.requireNonNull(handler);

        // On confirmation the new parameter values are applied before the result is reported to JS.
        if (result) {
            // The model takes the very list given to the constructor, and the same list goes to
            // applyWidgetParameters.
            model.params = values;
            handler.applyWidgetParameters(values);
            handler.resetCallback(null);
        }

        // Runs on both outcomes. Booleans print as true or false and ids as JSON array text, e.g.
        // Infor.mobile.parametersValuesChangeConfirmation(false,["w1"]).
        handler.evaluateScript(String.format("Infor.mobile.parametersValuesChangeConfirmation(%s,%s)", result, ids));

    }

    /**
     * Slots used by flyToTarget.
     */
    public CallbackDispatcher( WidgetTransition widgetTransition, ApplicationActivity applicationActivity, View coverView, DashboardFragment dashboard) {
        this.first = widgetTransition;
        this.second = applicationActivity;
        this.third = coverView;
        this.fourth = dashboard;
    }

    /**
     * Slots used by onResult; values must be a list of WidgetRef.
     */
    public CallbackDispatcher(PluginCommandHandler pluginCommandHandler, WidgetModel model, List values, JSONArray values1) {
        this.first = pluginCommandHandler;
        this.second = model;
        this.third = values;
        this.fourth = values1;
    }
}
