package infor;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A {@link Transition} that holds child transitions (including other TransitionSets) and plays
 * them either {@link #ORDERING_TOGETHER together} or {@link #ORDERING_SEQUENTIAL sequentially}.
 */
public class TransitionSet extends Transition {

    // Bits of changeFlags: properties set on this set that are handed on to children added later.
    private static final int FLAG_CHANGE_INTERPOLATOR = 0x1;
    private static final int FLAG_CHANGE_PROPAGATION = 0x2;
    private static final int FLAG_CHANGE_PATH_MOTION = 0x4;
    private static final int FLAG_CHANGE_EPICENTER = 0x8;

    public ArrayList<Transition> transitions = new ArrayList<Transition>();
    public boolean playTogether = true;
    public boolean started = false;
    public int changeFlags = 0;
    private TransitionPropagation childPropagation;

    /**
     * Shared by every child during one play(). The first child start fires this set's start, and
     * only the last child end fires its end. Each child drops the listener when it ends, so a
     * later play() can attach a fresh one without counting twice.
     */
    public static class TransitionSetListener extends TransitionListenerAdapter {
        public TransitionSet transitionSet;
        public TransitionSetListener(TransitionSet transitionSet) {
            this.transitionSet = transitionSet;
        }
        @Override
        public void onTransitionStart(Transition transition) {
            // started makes sure notifyStart runs once per run, however many children start; it is
            // cleared again when the last child ends.
            if (!transitionSet.started) {
                transitionSet.notifyStart();
                transitionSet.started = true;
            }
        }

        @Override
        public void onTransitionEnd(Transition transition) {
            // play() sets pendingChildren to the child count before any child plays. Reaching zero
            // means every child has ended.
            --transitionSet.pendingChildren;
            if (transitionSet.pendingChildren == 0) {
                transitionSet.started = false;
                transitionSet.notifyEnd();
            }
            transition.removeListener(this);
        }
    }

    /**
     * Number of pending animations.
     */
    public int pendingChildren;

    /**
     * A flag constant representing an ordering such that all child transitions of this set will play
     * with the same start delays and the animation of this TransitionSet will end when all child
     * animations have completed.
     */
    public static final int ORDERING_TOGETHER = 0;

    /**
     * A flag constant representing an ordering such that each child transitions of this set will play
     * serially when the previous child transition ends.
     */
    public static final int ORDERING_SEQUENTIAL = 1;

    /**
     * Constructs an empty transition set. Add child transitions by calling
     * {@link #addTransition(Transition)}.
     */
    public TransitionSet() {
    }

    /**
     * Sets the duration of this set and, when it is not negative, of every child transition.
     *
     * @param duration The length of the animation, in milliseconds.
     * @return This TransitionSet object.
     */
    @Override
    public Transition setDuration(long duration) {
        this.duration = duration;
        // A negative duration is stored on the set but not pushed down, so the children keep their
        // own durations.
        if (duration >= 0) {
            if (transitions != null) {
                int numTransitions = transitions.size();
                for (int i = 0; i < numTransitions; ++i) {
                    transitions.get(i).setDuration(duration);
                }
            }
        }
        return this;
    }

    /**
     * Sets an {@link Transition.EpicenterCallback} on this set and on each child of this
     * transition set.
     */
    @Override
    public void setEpicenterCallback(Transition.EpicenterCallback epicenterCallback) {
        this.epicenterCallback = epicenterCallback;
        // The flag makes addTransition pass this callback on to children added later.
        changeFlags |= FLAG_CHANGE_EPICENTER;
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            transitions.get(i).setEpicenterCallback(epicenterCallback);
        }
    }

    /**
     * Sets the startDelay of this set. It is handed on to the children in
     * {@link #createAnimators}.
     *
     * @param startDelay The length of the delay, in milliseconds.
     * @return This TransitionSet object.
     */
    @Override
    public Transition setStartDelay(long startDelay) {
        // Children are not changed here. createAnimators adds this delay to the children that
        // start together with the set.
        this.startDelay = startDelay;
        return this;
    }

    /**
     * Sets the interpolator of this set and of every child transition.
     *
     * @param interpolator The time interpolator used by this transition.
     *
     * @return This TransitionSet object.
     */
    @Override
    public Transition setInterpolator(TimeInterpolator interpolator) {
        // The flag makes addTransition pass the interpolator on to children added later.
        changeFlags |= FLAG_CHANGE_INTERPOLATOR;
        if (transitions != null) {
            int numTransitions = transitions.size();
            for (int i = 0; i < numTransitions; ++i) {
                transitions.get(i).setInterpolator(interpolator);
            }
        }
        this.interpolator = interpolator;
        return this;
    }

    @Override
    public void setPathMotion(PathMotion pathMotion) {
        // A null argument leaves this set with DEFAULT_PATH_MOTION, but the children are still
        // given the argument as passed, null included.
        if (pathMotion == null) {
            this.pathMotion = Transition.DEFAULT_PATH_MOTION;
        } else {
            this.pathMotion = pathMotion;
        }
        changeFlags |= FLAG_CHANGE_PATH_MOTION;
        if (transitions != null) {
            for (int i = 0; i < transitions.size(); ++i) {
                transitions.get(i).setPathMotion(pathMotion);
            }
        }
    }

    @Override
    public void setPropagation(TransitionPropagation transitionPropagation) {
        // The flag is kept and the children are updated. The propagation is remembered so that
        // later children are given it too.
        changeFlags |= FLAG_CHANGE_PROPAGATION;
        childPropagation = transitionPropagation;
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            transitions.get(i).setPropagation(transitionPropagation);
        }
    }

    @Override
    public String describe(String indent) {
        String result = super.describe(indent);
        for (int i = 0; i < transitions.size(); ++i) {
            // Each nesting level indents its children two more spaces.
            result += "\n" + transitions.get(i).describe(indent + "  ");
        }
        return result;
    }

    /**
     * Adds child transition to this set. The order in which this child transition
     * is played depends on whether this TransitionSet has
     * {@link #setOrdering(int) ordering} is {@link #ORDERING_SEQUENTIAL sequential} or
     * {@link #ORDERING_TOGETHER together}.
     *
     * If setOrdering(int) hasn't been called or if ordering is
     * {@link #ORDERING_TOGETHER together}, then this child transition will play when the
     * other siblings of this child play.
     *
     * If {@link #setOrdering(int)} is {@link #ORDERING_SEQUENTIAL sequential}, then this child
     * transition will play in an order based on when it is added. If no child transitions were
     * previously added, then this child will play first. If other transitions were already added
     * prior to this child, then this child transition will be ordered to play right after the
     * last-added transition.
     *
     * @param transition A non-null child transition to be added.
     * @return This TransitionSet object.
     */
    public TransitionSet addTransition(Transition transition) {
        transitions.add(transition);
        // The child points back to this set; clone() re-points this for copied children.
        transition.parent = this;
        // Mirrors setDuration: a negative set duration leaves the child's duration alone.
        if (duration >= 0) {
            transition.setDuration(duration);
        }
        if ((changeFlags & FLAG_CHANGE_INTERPOLATOR) != 0) {
            transition.setInterpolator(interpolator);
        }
        if ((changeFlags & FLAG_CHANGE_PROPAGATION) != 0) {
            transition.setPropagation(childPropagation);
        }
        if ((changeFlags & FLAG_CHANGE_PATH_MOTION) != 0) {
            transition.setPathMotion(pathMotion);
        }
        if ((changeFlags & FLAG_CHANGE_EPICENTER) != 0) {
            transition.setEpicenterCallback(epicenterCallback);
        }
        return this;
    }

    /**
     * Returns the {@code Transition} at {@code index}. If {@code index} is not a value between
     * 0 and the number of child transitions minus one, {@code null} is returned.
     *
     * @param index The index of the Transition to retrieve.
     * @return The Transition at the given index.
     */
    public Transition getTransitionAt(int index) {
        // Out-of-range indexes, negatives included, give null rather than an exception.
        if (index < 0 || index >= transitions.size()) {
            return null;
        }
        return transitions.get(index);
    }

    /**
     * Sets the play order of this set's child transitions.
     *
     * @param ordering {@link #ORDERING_TOGETHER} to play this set's child
     * transitions together, {@link #ORDERING_SEQUENTIAL} to play the child
     * transitions in sequence.
     * @return This transitionSet object.
     */
    public TransitionSet setOrdering(int ordering) {
        switch (ordering) {
            case ORDERING_SEQUENTIAL:
                playTogether = false;
                break;
            case ORDERING_TOGETHER:
                playTogether = true;
                break;
            // Only ORDERING_TOGETHER (0) and ORDERING_SEQUENTIAL (1) are accepted.
            default:
                throw new AndroidRuntimeException("Invalid parameter for TransitionSet " +
                        "ordering: " + ordering);
        }
        return this;
    }

    @Override
    public Transition addListener(TransitionListener listener) {
        super.addListener(listener);
        return this;
    }

    @Override
    public Transition addTarget(View target) {
        // The target goes to every current child as well as to this set's own list; removeTarget
        // undoes both.
        for (int i = 0; i < transitions.size(); ++i) {
            transitions.get(i).addTarget(target);
        }
        targets.add(target);
        return this;
    }

    @Override
    public void start() {
        super.start();
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            transitions.get(i).start();
        }
    }

    /**
     * Captures the start values for every child transition that targets the view.
     *
     * @param transitionValues The target values in the child transitions.
     */
    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        // A child captures values only if both this set and that child accept the view. Each child
        // that captures is recorded in targetedTransitions.
        if (isValidTarget(transitionValues.view)) {
            for (Transition child : transitions) {
                if (child.isValidTarget(transitionValues.view)) {
                    child.captureStartValues(transitionValues);
                    transitionValues.targetedTransitions.add(child);
                }
            }
        }
    }

    @Override
    public void transferValues(TransitionValues transitionValues) {
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            transitions.get(i).transferValues(transitionValues);
        }
    }

    /**
     * Captures the end values for every child transition that targets the view.
     *
     * @param transitionValues The target values in the child transitions.
     */
    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        if (isValidTarget(transitionValues.view)) {
            for (Transition child : transitions) {
                if (child.isValidTarget(transitionValues.view)) {
                    child.captureEndValues(transitionValues);
                    transitionValues.targetedTransitions.add(child);
                }
            }
        }
    }

    @Override
    public Transition clone() {
        TransitionSet clone = (TransitionSet) super.clone();
        // A new list keeps the clone from sharing children with this set; each child is cloned and
        // re-parented to the clone.
        clone.transitions = new ArrayList<Transition>();
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            Transition childClone = transitions.get(i).clone();
            clone.transitions.add(childClone);
            childClone.parent = clone;
        }
        return clone;
    }

    /**
     * Lets every child transition create its animators, after adding this set's start delay
     * to the children that start with the set.
     *
     * @param sceneRoot The root of the transition hierarchy.
     * @param startValues The values for a specific target in the start scene.
     * @param endValues The values for the target in the end scene.
     * @param startValuesList The start values matching views that will be animated.
     * @param endValuesList The end values matching views that will be animated.
     */
    @Override
    public void createAnimators(ViewGroup sceneRoot,
            TransitionValuesMaps startValues, TransitionValuesMaps endValues,
            ArrayList<TransitionValues> startValuesList,
            ArrayList<TransitionValues> endValuesList) {
        // Distribute the start delay between the children.
        long startDelay = this.startDelay;
        int count = transitions.size();
        for (int i = 0; i < count; ++i) {
            Transition transition = transitions.get(i);
            // All children when playing together, but only the first when sequential, since the
            // rest start after the one before ends. Example: set delay 100 and child delay 50 give
            // 150; a child delay of 0 or less gives 100. The child's own value is changed, so each
            // call adds the delay again.
            if (startDelay > 0 && (playTogether || i == 0)) {
                long delay = transition.startDelay;
                if (delay > 0) {
                    transition.setStartDelay(delay + startDelay);
                } else {
                    transition.setStartDelay(startDelay);
                }
            }
            transition.createAnimators(
                    sceneRoot, startValues, endValues, startValuesList, endValuesList);
        }
    }

    @Override
    public void pauseView(View target) {
        super.pauseView(target);
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            transitions.get(i).pauseView(target);
        }
    }

    @Override
    public Transition removeListener(TransitionListener listener) {
        super.removeListener(listener);
        return this;
    }

    @Override
    public Transition removeTarget(View target) {
        for (int i = 0; i < transitions.size(); ++i) {
            transitions.get(i).removeTarget(target);
        }
        targets.remove(target);
        return this;
    }

    @Override
    public void resumeView(View target) {
        super.resumeView(target);
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            transitions.get(i).resumeView(target);
        }
    }

    @Override
    public void play() {
        // An empty set still reports start then end, so listeners waiting for the end are not left
        // hanging.
        if (transitions.isEmpty()) {
            notifyStart();
            notifyEnd();
            return;
        }

        TransitionSetListener listener = new TransitionSetListener(this);
        for (Transition child : transitions) {
            child.addListener(listener);
        }
        // Must be set before any child plays, because a child's end decrements it.
        pendingChildren = transitions.size();

        if (!playTogether) {
            // Setup sequence with listeners
            for (int i = 1; i < transitions.size(); ++i) {
                Transition previousTransition = transitions.get(i - 1);
                final Transition nextTransition = transitions.get(i);
                // One-shot link: when child i-1 ends it plays child i, then removes itself.
                previousTransition.addListener(new TransitionListenerAdapter() {

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        nextTransition.play();
                        transition.removeListener(this);
                    }
                });
            }
            Transition firstTransition = transitions.get(0);
            if (firstTransition != null) {
                firstTransition.play();
            }
        } else {
            for (Transition child : transitions) {
                child.play();
            }
        }
    }
}
