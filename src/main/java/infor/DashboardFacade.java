package infor;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.PointF;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.dashboard.widget.WidgetModel;

/**
 * The facade serves as a gate between the JS dashboardFacade of the layouting library and the native platform. A
 * broadcast receiver reloads the layouting library when the communicator webview is reset.
 */

public class DashboardFacade {

    public static DashboardFacade instance;

    /** The native-JS communicator bridge that runs the layouting library. */
    public JsBridge communicator;

    public DashboardFacade() {
        ApplicationState state = ApplicationState.instance;

        // Register for the broadcast when the underlying WebView is reset.
        LocalBroadcastManager.getInstance(state).registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads communicator when the broadcast arrives, not when the receiver is
                // registered. It reloads the same library the constructor loads.
                communicator.loadLibrary("layouting.js");
            }
        }, new IntentFilter("JS layouting communicator webview reset"));

        // Assigned after the receiver is registered.
        communicator = new JsBridge(state, "layouting.js");
    }

    /**
     * Clamps the x and y position of the bounds into the range from 0 to the given point minus one. The other values
     * are copied unchanged.
     */
    public static WidgetFragment.Bounds clampToBounds(Point newPosition, WidgetFragment.Bounds boundsSource) {
        int posX = boundsSource.posX;
        int posY = boundsSource.posY;
        int left = boundsSource.left;
        int right = boundsSource.right;
        int top = boundsSource.top;
        int bottom = boundsSource.bottom;

        // The point's coordinates act as exclusive limits. For a point of (10, 8), posX 12 becomes
        // 9 and posY -3 becomes 0.
        int maxX = newPosition.x - 1;
        int maxY = newPosition.y - 1;

        // max is applied last, so a limit of 0 or less still yields 0.
        int clampedX = Math.max(Math.min(posX, maxX), 0);
        int clampedY = Math.max(Math.min(posY, maxY), 0);

        return new WidgetFragment.Bounds(clampedX, clampedY, left, right, top, bottom);
    }

    /**
     * The touch point (dashboard pixels) in the script's units (dp); without a touch point the centre of the
     * shape is used.
     */
    public static WidgetFragment.ShapePosition toShapePosition(PointF point, WidgetFragment.Bounds geometry) {
        if (point == null) {
            return new WidgetFragment.ShapePosition((geometry.left + geometry.right) / 2, (geometry.top + geometry.bottom) / 2);
        }
        return new WidgetFragment.ShapePosition(Math.max(0, AppUtils.pxToDp(point.x)), Math.max(0, AppUtils.pxToDp(point.y)));
    }

    // ---------------------------------------------------------
    //  Evaluate methods
    // ---------------------------------------------------------

    public final void evaluate(String javaScript) {
        int logLevel = LogSettings.level;
        // A null callback means the script result is not delivered.
        communicator.evaluate(javaScript, null);
    }

    public final void evaluateWithCallback(String script, JsBridge.ResultCallback callback) {
        int logLevel = LogSettings.level;
        communicator.evaluate(script, callback);
    }

    // ---------------------------------------------------------
    //  Calls methods
    // ---------------------------------------------------------

    /**
     * Requests the activators state for the widget bounds clamped to the given position.
     */
    public void requestActivatorsState(final WidgetFragment widget, Point newPosition, JsBridge.JsonObjectCallback callback) {
        // clampToBounds returns a new Bounds and never writes to its input.
        WidgetFragment.Bounds boundsSource = widget.cloneBounds();

        // Clamp the bounds to the desired newPosition.
        WidgetFragment.Bounds bounds = clampToBounds(newPosition, boundsSource);

        StringBuilder builder = new StringBuilder();

        // Argument order is id, posX, posY, left, top, right, bottom, which differs from the
        // Bounds constructor order. The last argument is true only when clamping moved the
        // position.
        builder.append("dashboardFacade.getActivatorsState(")
                .append('\'').append(widget.model.widgetId).append('\'').append(", ")
                .append(bounds.posX).append(", ").append(bounds.posY).append(", ")
                .append(bounds.left).append(", ").append(bounds.top).append(", ")
                .append(bounds.right).append(", ").append(bounds.bottom).append(", ")
                .append((bounds.posX != boundsSource.posX) || (bounds.posY != boundsSource.posY))
                .append(')');

        evaluateWithCallback(builder.toString(), callback);
    }

    /**
     * Runs the complex push of the layouting library for the widget bounds clamped to the given target.
     */
    public void requestComplexPush(WidgetFragment widget, Point target, JsBridge.JsonObjectCallback callback) {
        final WidgetModel model = widget.model;
        WidgetFragment.Bounds bounds = clampToBounds(target, widget.cloneBounds());

        StringBuilder builder = new StringBuilder();

        // Passes the clamped posX and posY, then the model's current edges. The right and bottom
        // edges are inclusive: left 2 with width 3 gives right 4.
        builder.append("dashboardFacade.runComplexPush(")
                .append('\'').append(model.widgetId).append('\'').append(", ")
                .append(bounds.posX).append(", ").append(bounds.posY).append(", ")
                .append(model.getLeft()).append(", ").append(model.getTop()).append(", ")
                .append(model.getLeft() + model.getWidth().intValue() - 1).append(", ")
                .append(model.getTop() + model.getHeight(false).intValue() - 1)
                .append(')');

        evaluateWithCallback(builder.toString(), callback);
    }

    public void setSnappingLines(boolean xAxis, boolean yAxis) {
        // Java prints the booleans as the JS literals true and false.
        evaluate("dashboardFacade.snappingLinesSettings(" + xAxis + ", " + yAxis + ", 5)");
    }
}
