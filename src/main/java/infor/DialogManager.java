package infor;

import android.app.Activity;
import android.util.Pair;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * The widget dialogs a dashboard shows over its activity: one container under the activity's content, the open
 * dialogs by id, their order (the last shown or touched on top), the stack of nested parent dialogs and the place
 * where the next dialog cascades to.
 */
public class DialogManager {
    /** Each cascaded dialog is moved this far right and down from the previous one (px). */
    public static final float cascadeOffset = AppUtils.dpToPxFloat(24f);

    public final WeakReference<Activity> activityRef;
    public FrameLayout container;
    public final Map<String, CustomDialogView> dialogsById = new HashMap<>();
    public final LinkedList<String> dialogOrder = new LinkedList<>();
    public final ArrayDeque<String> parentStack = new ArrayDeque<>();
    public Pair<Float, Float> nextPosition;

    public DialogManager(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public CustomDialogView findDialog(String id) {
        return dialogsById.get(id);
    }
}
