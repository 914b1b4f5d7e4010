package infor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Defines the data structure behind an automatic action.
 */
public class AutomaticAction {

    /**
     * True if the timer is counting down.
     */
    public boolean countingDown;

    /**
     * True if the action is active.
     */
    public boolean active;

    /**
     * True if the hotspot shape should be restored to its original size.
     */
    public boolean restoreHotspotShapeToOriginalSize;

    /**
     * Result of the fill operation.
     */
    public OperationResult fillOperationResult;

    /**
     * True if the timer should be restarted.
     */
    public boolean restartTimer;

    /**
     * All five keys are required. getBoolean throws JSONException if a key is missing or not a
     * boolean, and a missing fillOperationResult throws as well.
     */
    public AutomaticAction(JSONObject actionData) throws JSONException {
        this.countingDown = actionData.getBoolean("isCountingDown");
        this.active = actionData.getBoolean("isActive");
        this.restoreHotspotShapeToOriginalSize = actionData.getBoolean("restoreHotspotShapeToOriginalSize");
        this.fillOperationResult = new OperationResult(actionData.getJSONObject("fillOperationResult"));
        this.restartTimer = actionData.getBoolean("restartTimer");
    }

    @Override
    public String toString() {
        // fillOperationResult is not included, and the labels keep their "m" prefixes.
        final StringBuilder sb = new StringBuilder("AutomaticAction{");
        sb.append("mCountingDown=").append(countingDown);
        sb.append(", mActive=").append(active);
        sb.append(", mRestoreHotspotShapeToOriginalSize=").append(restoreHotspotShapeToOriginalSize);
        sb.append(", mRestartTimer=").append(restartTimer);
        sb.append('}');
        return sb.toString();
    }
}
