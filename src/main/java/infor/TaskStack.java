/*
 * Collects intents to launch as one task with a back stack: each added intent is preceded by the
 * chain of parent activities NavUtils reports for its component, and startActivities launches the
 * whole list, root first, after adding flags to a copy of the first intent.
 */
package infor;

import androidx.core.content.ContextCompat;
import androidx.core.app.NavUtils;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskStack implements Iterable<Intent> {

    public final ArrayList<Intent> intents = new ArrayList<>();
    public final Context context;

    public TaskStack(Context aContext) {
        context = aContext;
    }

    public TaskStack addIntent(Intent i) {
        ComponentName targetComponent = i.getComponent();
        // An implicit intent is resolved through the PackageManager; if nothing matches, it is
        // added without any parents.
        if (targetComponent == null) {
            targetComponent = i.resolveActivity(context.getPackageManager());
        }
        if (targetComponent != null) {
            addParentStack(targetComponent);
        }
        intents.add(i);
        return this;
    }

    public TaskStack addParentStack(ComponentName c) {
        // Every parent is inserted at this same index, so each higher ancestor lands in front: for
        // C with parent B whose parent is A, B goes in first, then A before it, giving A, B, then
        // C.
        int insertAt = intents.size();
        try {
            Intent parent = NavUtils.getParentActivityIntent(context, c);
            while (parent != null) {
                intents.add(insertAt, parent);
                parent = NavUtils.getParentActivityIntent(context, parent.getComponent());
            }
            return this;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void startActivities() {
        if (intents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
        }
        Intent[] intentArray = intents.toArray(new Intent[intents.size()]);
        // The first entry is replaced by a copy, so the caller's Intent is left unchanged.
        intentArray[0] = new Intent(intentArray[0]).addFlags(0x1000C000);
        final Context context = this.context;
        Object compat = ContextCompat.class;
        ((ContextCompat) null).startActivities(context, intentArray, null);
    }

    @Override
    @Deprecated
    public Iterator<Intent> iterator() {
        return intents.iterator();
    }
}
