package infor;

import android.content.Intent;

import com.branerix.dashboards.workspace.ApplicationActivity;

/**
 * Reacts to a boolean result on behalf of the hosting 'Activity'.
 */
public final class ApplicationCallback implements Callback {

    // INSTANCE FIELDS

    /** Selects which of the two behaviours runs. */
    public final int mode;

    /** Represents the hosting 'Activity'. */
    public final ApplicationActivity activity;

    // METHODS

    @Override
    public final void onResult(Object value) {
        // Mode 0 treats the value as the start flag. Any other mode treats it as session validity.
        // The value must be a non-null Boolean, or unboxing throws.
        switch (mode) {
            case 0: {
                Boolean startPass = (Boolean) value;
                if (!startPass) {
                    activity.showStartScreen();
                }
                break;
            }

            default: {
                Boolean sessionValid = (Boolean) value;
                if (sessionValid) {
                    // Restart the 'Activity' with the reconnecting flag set
                    activity.finish();
                    // The new instance gets the "Reconnecting" extra set to true. The current one
                    // has already been asked to finish.
                    Intent restart = new Intent(activity, ApplicationActivity.class);
                    restart.putExtra("Reconnecting", true);
                    activity.startActivity(restart);
                } else activity.showExpirationMessage();
                break;
            }
        }
    }

    /**
     * Constructs an instance of the callback.
     *
     * @param activity the hosting 'Activity'.
     * @param mode the callback mode to determine the callback type.
     */
    public ApplicationCallback(ApplicationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
