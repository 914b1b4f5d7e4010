/*
 * Handles PIN screen events by reading and writing the passcode and wrong-PIN count kept in
 * ApplicationCollection, and reports each outcome to an optional PinResultListener. The fragment
 * calls these ViewCallbacks methods as the user enters, sets, removes or fails a PIN. A wipe
 * request starts a background task that ends by logging out and restarting the app.
 */
package infor;

import android.os.AsyncTask;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.security.PinResultListener;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public class PinScreenController implements ViewCallbacks {

    public final ApplicationState applicationState;
    /**
     * May be null; every report to it is then skipped, while the stored state still changes.
     */
    public final PinResultListener securityListener;

    public PinScreenController(ApplicationState applicationState) {
        this(applicationState, null);
    }

    public PinScreenController(ApplicationState applicationState, PinResultListener securityListener) {
        Intrinsics.checkNotNullParameter(applicationState, "applicationState");
        this.applicationState = applicationState;
        this.securityListener = securityListener;
    }

    @Override
    public void onAttach(PinScreenFragment pinFragment) {
        Intrinsics.checkNotNullParameter(pinFragment, "pinFragment");
        PinResultListener listener = this.securityListener;
        if (listener != null) {
            listener.onPinResult(pinFragment, PinResultListener.PinResult.SUCCESS);
        }
        // After a success the security controller resumes and the failure counter goes back to 0.
        ApplicationState.instance.appModule.securityController().resume();
        ApplicationCollection.INSTANCE.putInt("wrongPinsCount", 0);
    }

    @Override
    public int getCount() {
        // Length of the stored passcode, for example 4 for "1234", or 0 when none is set.
        char[] passcode = ApplicationCollection.INSTANCE.getPasscode();
        return passcode == null ? 0 : passcode.length;
    }

    @Override
    public boolean onPrepare(PinScreenFragment pinScreenFragment, char[] passcode) {
        Intrinsics.checkNotNullParameter(pinScreenFragment, "pinScreenFragment");

        ApplicationCollection local = ApplicationCollection.INSTANCE;
        // Compared under the ApplicationCollection monitor; Arrays.equals also returns true when
        // both are null, so a null entry matches when no passcode is stored.
        synchronized (local) {
            return Arrays.equals(passcode, local.getPasscode());
        }
    }

    @Override
    public void onEdit(PinScreenFragment pinFragment, char[] pin) {
        Intrinsics.checkNotNullParameter(pinFragment, "pinFragment");
        Intrinsics.checkNotNullParameter(pin, "pin");

        ApplicationCollection.INSTANCE.setPasscode(pin, applicationState);
        PinResultListener listener = this.securityListener;
        if (listener != null) {
            listener.onPinResult(pinFragment, PinResultListener.PinResult.NEW_PIN_SET);
        }
    }

    @Override
    public void onDetach(PinScreenFragment pinFragment) {
        PinResultListener listener = this.securityListener;
        if (listener != null) {
            listener.onPinResult(pinFragment, PinResultListener.PinResult.CANCELLED);
        }
    }

    @Override
    public void onProgress(PinScreenFragment pinFragment, Integer remaining) {
        // A null count is stored as 0; a value such as 3 is stored as it is.
        ApplicationCollection.INSTANCE.putInt("wrongPinsCount", remaining == null ? 0 : remaining.intValue());
        PinResultListener listener = this.securityListener;
        if (listener != null) {
            listener.onPinResult(pinFragment, PinResultListener.PinResult.WRONG);
        }
    }

    @Override
    public void onStart(PinScreenFragment pinFragment) {
        // Runs on the shared thread pool, so the refresh in doInBackground stays off the main
        // thread.
        new WipeOutTask(pinFragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{null});
    }

    @Override
    public void onStop(PinScreenFragment pinFragment) {
        // Passing null clears the stored passcode before PIN_REMOVED is reported.
        ApplicationCollection.INSTANCE.setPasscode(null, applicationState);
        PinResultListener listener = this.securityListener;
        if (listener != null) {
            listener.onPinResult(pinFragment, PinResultListener.PinResult.PIN_REMOVED);
        }
    }

    // Wipes the data in the background, then resets the PIN state and restarts the app.
    public static final class WipeOutTask extends AsyncTask<Void, Void, Void> {

        /**
         * Held weakly so the task does not keep a closed fragment alive; the fragment may be gone
         * by the time the task finishes.
         */
        public final WeakReference<PinScreenFragment> pinFragmentRef;

        public WipeOutTask(PinScreenFragment pinFragment) {
            this.pinFragmentRef = new WeakReference<>(pinFragment);
        }

        @Override
        public Void doInBackground(Void[] params) {
            Intrinsics.checkNotNullParameter(params, "params");

            ApplicationState.instance.appModule.securityController().refresh();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Runs on the main thread after doInBackground; the toast uses duration 1 (long).
            AppUtils.showToast(R.string.security_pin_wipeout_done, 1);
            ApplicationCollection.INSTANCE.putInt("wrongPinsCount", 0);

            PinScreenFragment pinFragment = this.pinFragmentRef.get();
            // Skipped when the fragment has already been collected.
            if (pinFragment != null) {
                pinFragment.dismissOrFinish();
            }
            ApplicationState.instance.appModule.securityController().resume();
            // Final step, taken only after the controller has resumed.
            ApplicationState.logOutAndRestart(null, null);
        }
    }
}
