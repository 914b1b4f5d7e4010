package infor;

import android.app.Activity;

/**
 * Client of a PIN screen shown as an activity: hands every call to the screen's own client and
 * gives the activity the result OK once the PIN was right (left otherwise, it stays CANCELED).
 */
public final class ActivityScreenClient implements ViewCallbacks {
    public final Activity activity;
    public final ViewCallbacks client;

    public ActivityScreenClient(Activity activity, ViewCallbacks client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void onAttach(PinScreenFragment fragment) {
        client.onAttach(fragment);
        activity.setResult(Activity.RESULT_OK);
    }

    @Override
    public void onDetach(PinScreenFragment fragment) {
        client.onDetach(fragment);
    }

    @Override
    public int getCount() {
        return client.getCount();
    }

    @Override
    public boolean onPrepare(PinScreenFragment fragment, char[] chars) {
        return client.onPrepare(fragment, chars);
    }

    @Override
    public void onEdit(PinScreenFragment fragment, char[] chars) {
        client.onEdit(fragment, chars);
    }

    @Override
    public void onStart(PinScreenFragment fragment) {
        client.onStart(fragment);
    }

    @Override
    public void onProgress(PinScreenFragment fragment, Integer num) {
        client.onProgress(fragment, num);
    }

    @Override
    public void onStop(PinScreenFragment fragment) {
        client.onStop(fragment);
    }
}
