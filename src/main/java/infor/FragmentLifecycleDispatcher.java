/*
 * Each dispatch method keeps one order: it reads fragmentManager.t, and when that is non-null it
 * calls the same method, with onlyRecursive set to true, on the o field of the manager returned by
 * that fragment's getParentFragmentManager. Only after that does it walk its own callbacks list.
 * Because every level does the same, the event climbs to the outermost dispatcher first, and the
 * callback loops then run from the top down. The forwarding calls always pass true, so only the
 * outermost caller's flag reaches this dispatcher's loop.
 */
package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Forwards fragment state changes to the dispatcher of the parent fragment's
 * manager and walks the registered callbacks.
 */
public class FragmentLifecycleDispatcher {
    // has no handler methods, so a non-recursive dispatch to a registered callback fails
    public static final class FragmentLifecycleCallbacks {
    }

    /**
     * The copy-on-write list lets callbacks be added or removed during a dispatch: each for-each
     * loop walks the snapshot taken when it began, so no ConcurrentModificationException arises.
     */
    public final CopyOnWriteArrayList<FragmentLifecycleCallbacks> callbacks =
            new CopyOnWriteArrayList<>();
    /**
     * Its field t decides whether events are forwarded upward; the manager is fixed at
     * construction.
     */
    public final FragmentManager fragmentManager;

    public FragmentLifecycleDispatcher(FragmentManager fm) {
        fragmentManager = fm;
    }

    /**
     * Worked case: for a fragment nested two levels deep, this call passes the event to the middle
     * dispatcher with true, which passes it to the outer one; the outer loop runs first, then the
     * middle, then this one with the caller's flag.
     */
    public void dispatchOnAttach(Fragment f, Bundle savedInstanceState, boolean onlyRecursive) {
        final Fragment parent = fragmentManager.t;
        if (parent != null) {
            // Passing true means ancestor dispatchers only null-check their callbacks, whatever
            // flag this call received.
            parent.getParentFragmentManager().o.dispatchOnAttach(f, savedInstanceState, true);
        }
        // With an empty list the loop body never runs, so the method returns right after
        // forwarding.
        for (FragmentLifecycleCallbacks cb : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(cb);
                throw null;
            }
            // In the recursive case each callback is only checked; a null entry, which the list
            // allows, throws NullPointerException.
            Objects.requireNonNull(cb);
        }
    }

    /**
     * Reads fragmentManager.r_2.g into a local first; the forwarding and the loop then follow the
     * same order as dispatchOnAttach.
     */
    public void dispatchOnPreCreate(Fragment f, boolean onlyRecursive) {
        Context appContext = fragmentManager.r_2.g;
        final Fragment parent = fragmentManager.t;
        if (parent != null) {
            parent.getParentFragmentManager().o.dispatchOnPreCreate(f, true);
        }
        for (FragmentLifecycleCallbacks cb : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(cb);
                throw null;
            }
            Objects.requireNonNull(cb);
        }
    }

    /**
     * savedInstanceState travels up the chain as the same Bundle instance, not a copy per level.
     */
    public void dispatchOnCreate(Fragment f, Bundle savedInstanceState, boolean onlyRecursive) {
        final Fragment parent = fragmentManager.t;
        if (parent != null) {
            parent.getParentFragmentManager().o.dispatchOnCreate(f, savedInstanceState, true);
        }
        for (FragmentLifecycleCallbacks cb : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(cb);
                throw null;
            }
            Objects.requireNonNull(cb);
        }
    }

    public void dispatchOnActivityCreated(Fragment f, boolean onlyRecursive) {
        final Fragment parent = fragmentManager.t;
        if (parent != null) {
            parent.getParentFragmentManager().o.dispatchOnActivityCreated(f, true);
        }
        for (FragmentLifecycleCallbacks cb : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(cb);
                throw null;
            }
            Objects.requireNonNull(cb);
        }
    }

    /**
     * Forwarding happens before the loop, so an exception from an ancestor's dispatch stops this
     * dispatcher's callbacks from being walked.
     */
    public void dispatchOnStart(Fragment f, boolean onlyRecursive) {
        final Fragment parent = fragmentManager.t;
        if (parent != null) {
            parent.getParentFragmentManager().o.dispatchOnStart(f, true);
        }
        for (FragmentLifecycleCallbacks cb : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(cb);
                throw null;
            }
            Objects.requireNonNull(cb);
        }
    }

    public void dispatchOnResume(Fragment f, boolean onlyRecursive) {
        final Fragment parent = fragmentManager.t;
        if (parent != null) {
            parent.getParentFragmentManager().o.dispatchOnResume(f, true);
        }
        for (FragmentLifecycleCallbacks cb : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(cb);
                throw null;
            }
            Objects.requireNonNull(cb);
        }
    }

    /**
     * Like dispatchOnPreCreate, this reads fragmentManager.r_2.g before forwarding.
     */
    public void dispatchOnPause(Fragment f, boolean onlyRecursive) {
        Context appContext = fragmentManager.r_2.g;
        final Fragment parent = fragmentManager.t;
        if (parent != null) {
            parent.getParentFragmentManager().o.dispatchOnPause(f, true);
        }
        for (FragmentLifecycleCallbacks cb : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(cb);
                throw null;
            }
            Objects.requireNonNull(cb);
        }
    }

    /**
     * outState reaches every ancestor as the same object, so anything written into it along the
     * chain is seen by all levels.
     */
    public void dispatchOnSaveInstanceState(Fragment f, Bundle outState, boolean onlyRecursive) {
        final Fragment parent = fragmentManager.t;
        if (parent != null) {
            parent.getParentFragmentManager().o.dispatchOnSaveInstanceState(f, outState, true);
        }
        for (FragmentLifecycleCallbacks cb : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(cb);
                throw null;
            }
            Objects.requireNonNull(cb);
        }
    }

    /**
     * The upward chain ends at the first manager whose field t is null.
     */
    public void dispatchOnStop(Fragment f, boolean onlyRecursive) {
        final Fragment parent = fragmentManager.t;
        if (parent != null) {
            parent.getParentFragmentManager().o.dispatchOnStop(f, true);
        }
        for (FragmentLifecycleCallbacks cb : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(cb);
                throw null;
            }
            Objects.requireNonNull(cb);
        }
    }

    /**
     * Unlike dispatchOnDestroy, this variant carries a Bundle, forwarded unchanged.
     */
    public void dispatchOnPreDestroy(Fragment f, Bundle outState, boolean onlyRecursive) {
        final Fragment parent = fragmentManager.t;
        if (parent != null) {
            parent.getParentFragmentManager().o.dispatchOnPreDestroy(f, outState, true);
        }
        for (FragmentLifecycleCallbacks cb : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(cb);
                throw null;
            }
            Objects.requireNonNull(cb);
        }
    }

    public void dispatchOnDestroy(Fragment f, boolean onlyRecursive) {
        final Fragment parent = fragmentManager.t;
        if (parent != null) {
            parent.getParentFragmentManager().o.dispatchOnDestroy(f, true);
        }
        for (FragmentLifecycleCallbacks cb : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(cb);
                throw null;
            }
            Objects.requireNonNull(cb);
        }
    }

    public void dispatchOnDetach(Fragment f, boolean onlyRecursive) {
        final Fragment parent = fragmentManager.t;
        if (parent != null) {
            parent.getParentFragmentManager().o.dispatchOnDetach(f, true);
        }
        for (FragmentLifecycleCallbacks cb : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(cb);
                throw null;
            }
            Objects.requireNonNull(cb);
        }
    }

    /**
     * Both the view and its saved state are forwarded as they are, with the flag forced to true.
     */
    public void dispatchOnViewCreated(Fragment f, View v, Bundle savedInstanceState,
            boolean onlyRecursive) {
        final Fragment parent = fragmentManager.t;
        if (parent != null) {
            parent.getParentFragmentManager().o.dispatchOnViewCreated(f, v, savedInstanceState,
                    true);
        }
        for (FragmentLifecycleCallbacks cb : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(cb);
                throw null;
            }
            Objects.requireNonNull(cb);
        }
    }

    public void dispatchOnDestroyView(Fragment f, boolean onlyRecursive) {
        final Fragment parent = fragmentManager.t;
        if (parent != null) {
            parent.getParentFragmentManager().o.dispatchOnDestroyView(f, true);
        }
        for (FragmentLifecycleCallbacks cb : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(cb);
                throw null;
            }
            Objects.requireNonNull(cb);
        }
    }
}
