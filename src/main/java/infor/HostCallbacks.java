/*
 * Abstract base for the object that hosts a FragmentManager. It holds the host activity, its
 * context, a Handler and a FragmentManager instance. Subclasses supply the host object, the
 * inflater, the attach check, feature support, invalidation and dumping.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Callbacks from FragmentManager to its host.
 */
public abstract class HostCallbacks<E> extends ViewSource {
    /**
     * Created in the constructor with new Handler(), so it binds to the looper of the thread that
     * builds the host.
     */
    public final Handler handler;
    public final androidx.fragment.app.FragmentManager fragmentManager = new FragmentBase();
    public final Activity activity;
    public final Context context;

    public HostCallbacks(FragmentActivity activity) {
        this.activity = activity;
        // Throws NullPointerException with the message "context == null" if no activity is given;
        // the activity field has already been assigned by then.
        androidx.core.util.Preconditions.checkNotNull(activity, "context == null");
        this.context = activity;
        this.handler = new Handler();
    }

    public abstract E getHost();

    public abstract LayoutInflater getLayoutInflater();

    public abstract boolean canAttachFragment(androidx.fragment.app.Fragment fragment);

    public abstract boolean supportsFeature(String featureId);

    public abstract void onInvalidate();

    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
