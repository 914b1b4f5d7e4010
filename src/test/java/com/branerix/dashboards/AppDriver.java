package com.branerix.dashboards;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowSystemClock;

/** Drives the app under Robolectric as a user would: starts activities, lets its work run, reads the screen. */
public final class AppDriver {
    static {
        // Activities get a context of their own (with a display), as on a device; by default Robolectric hands
        // them the application's.
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    private AppDriver() {
    }

    /** Runs the main looper and gives background work time, until nothing more happens for a while. */
    public static void settle() {
        settle(1500);
    }

    public static void settle(long quietMillis) {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20000;
        // Robolectric's clock stands still: it is moved on with the real one for up to quietMillis, so that
        // delayed work (animations, postDelayed) comes due, while endless animations can't keep it from settling.
        long clockLeft = quietMillis;
        while (System.currentTimeMillis() < end) {
            if (!Shadows.shadowOf(Looper.getMainLooper()).isIdle()) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > quietMillis) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            if (clockLeft > 0) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                clockLeft -= 10;
            }
        }
    }

    /**
     * Settles the app until the condition holds: work of background threads (a save, download, import, the
     * database, the server) takes longer on a busy machine than settle's quiet time. A condition that throws does
     * not hold yet. Gives up after 30 s; returns whether it held. It is not asked again once it holds, so it may act
     * (e.g. tap).
     */
    public static boolean await(java.util.concurrent.Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            settle(300);
        }
        return true;
    }

    private static boolean holds(java.util.concurrent.Callable<Boolean> condition) {
        try {
            return condition.call();
        } catch (Exception | AssertionError e) {
            return false;
        }
    }

    /** Starts an activity the way the system would (created, started, resumed, visible) and lets it settle. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        T activity = controller.setup().get();
        settle();
        return activity;
    }

    /**
     * Follows the app from the given activity: each activity it starts is launched in turn, until one starts no
     * other. Returns that activity (the screen the user sees).
     */
    public static Activity follow(Activity activity) {
        for (int i = 0; i < 10; i++) {
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                return activity;
            }
            try {
                activity = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return activity;
    }

    /** The texts of the visible text views on the activity's screen, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the visible text views under a window's root view (e.g. a dialog's, see windows()), in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Taps the text view showing {@code text} as a finger would, in the newest window that shows it (dialogs too): the
     * click goes to the nearest view, from the text view up, that has a click listener. Returns false when no such
     * text or listener is found.
     */
    public static boolean tap(Activity activity, String text) {
        View view = null;
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0 && view == null; i--) {
            view = findText(roots.get(i), text);
        }
        while (view != null && !view.hasOnClickListeners()) {
            if (view.getParent() instanceof AdapterView) {
                // A row of a list (popup menus, spinners): its list handles the click.
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                settle();
                return true;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            return false;
        }
        view.performClick();
        settle();
        return true;
    }

    /**
     * Types {@code text} into the text field whose hint (its own or its TextInputLayout's) is {@code hint}, in the
     * newest window that shows one, then settles. Returns false when no such field is found.
     */
    public static boolean type(String hint, String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            android.widget.EditText field = findField(roots.get(i), hint);
            if (field != null) {
                field.setText(text);
                settle();
                return true;
            }
        }
        return false;
    }

    private static android.widget.EditText findField(View view, String hint) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof com.google.android.material.textfield.TextInputLayout
                && hint.contentEquals(String.valueOf(((com.google.android.material.textfield.TextInputLayout) view).getHint()))) {
            return ((com.google.android.material.textfield.TextInputLayout) view).getEditText();
        }
        if (view instanceof android.widget.EditText && hint.contentEquals(String.valueOf(((android.widget.EditText) view).getHint()))) {
            return (android.widget.EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.EditText found = findField(group.getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the PIN's digits on the keypad of the newest window that shows one (a PIN screen or dialog), then settles. */
    public static void typePin(String pin) {
        List<View> roots = windows();
        android.widget.GridView keys = null;
        for (int i = roots.size() - 1; i >= 0 && (keys == null || !keys.isShown()); i--) {
            keys = roots.get(i).findViewById(com.branerix.Dashboards.R.id.numbers_grid);
        }
        for (char digit : pin.toCharArray()) {
            for (int i = 0; i < keys.getAdapter().getCount(); i++) {
                if (keys.getAdapter().getItem(i) != null && ((infor.KeypadKey) keys.getAdapter().getItem(i)).symbol == digit) {
                    keys.getAdapter().getView(i, null, keys).performClick();
                    break;
                }
            }
        }
        settle(300);
    }

    /** The root views of all windows shown (activities, dialogs, popups), oldest first. */
    public static List<View> windows() {
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(AppDriver.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        return new ArrayList<>(ReflectionHelpers.<List<View>>getField(global, "mViews"));
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the activity's window into a PNG file (phone size, 1080 x 1920). */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
