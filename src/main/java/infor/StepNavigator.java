/*
 * View model that tracks onboarding progress as a stack of NavFrame entries over screenSteps and
 * reports each change as a one-shot Event on navEvents. backStack overrides push and pop: each
 * push posts FINISH or SHOW_CURRENT, depending on the step value now on top, and each pop posts
 * POP_BACKSTACK. When the stack is empty, rootFrame serves as the current frame. screenSteps must
 * be set before any lookup, since stepAt reads its size.
 */
package infor;

import androidx.lifecycle.LiveData;

import java.util.LinkedList;
import java.util.List;

/**
 * Encapsulates navigation state of the onboarding steps.
 */
public final class StepNavigator extends androidx.lifecycle.ViewModel {
    public final boolean isPinFlow;
    public final NavFrame rootFrame;

    public final LinkedList<NavFrame> backStack;

    public final ObservableData<Event<NavAction>> navEvents;
    public final LiveData<Event<NavAction>> navEventsView;

    public List<BaseOnboardingActivity.Step> screenSteps;
    public boolean pending;

    public StepNavigator(boolean isPinFlow) {
        this.isPinFlow = isPinFlow;
        // stepIndex -1 is out of range, so stepAt returns Step.NONE for the root; pushNewFrame
        // from the root yields stepIndex 0.
        rootFrame = new NavFrame(-1, 0, 0);
        backStack = new LinkedList<NavFrame>() {

            // Arguments that are not NavFrame give false or -1 without searching, here and in the
            // three lookups below.
            @Override
            public final boolean remove(Object o) {
                if (o instanceof NavFrame) {
                    NavFrame frame = (NavFrame) o;
                    return super.remove(frame);
                }
                return false;
            }

            @Override
            public final boolean contains(Object o) {
                if (o instanceof NavFrame) {
                    NavFrame frame = (NavFrame) o;
                    return super.contains(frame);
                }
                return false;
            }

            @Override
            public final int indexOf(Object o) {
                if (o instanceof NavFrame) {
                    NavFrame frame = (NavFrame) o;
                    return super.indexOf(frame);
                }
                return -1;
            }

            @Override
            public final int lastIndexOf(Object o) {
                if (o instanceof NavFrame) {
                    NavFrame frame = (NavFrame) o;
                    return super.lastIndexOf(frame);
                }
                return -1;
            }

            @Override
            public void push(NavFrame element) {
                super.push(element);

                // Read after super.push, so it reflects the frame just pushed. A step value of 1
                // means FINISH; getStepValue also returns 1 when the step has no value at
                // valueIndex, which leads to FINISH as well.
                int nextStepIndex = currentStepIndex();
                if (nextStepIndex == 1) {
                    navEvents.post(new Event<>(NavAction.FINISH));
                } else {
                    navEvents.post(new Event<>(NavAction.SHOW_CURRENT));
                }
            }

            @Override
            public NavFrame pop() {
                NavFrame navFrame = super.pop();
                // Posted after the removal, so observers that read currentFrame see the new top;
                // popping an empty list throws before anything is posted.
                navEvents.post(new Event<>(NavAction.POP_BACKSTACK));
                return navFrame;
            }
        };

        // The anonymous backStack reads navEvents only when push or pop runs, so assigning it
        // after the list is built works. navEventsView is the same object typed as LiveData.
        navEvents = new ObservableData<>();
        navEventsView = navEvents;
    }

    public final NavFrame currentFrame() {
        // push adds at the head, so peek returns the most recently pushed frame.
        NavFrame current = backStack.peek();
        if (current == null) {
            current = rootFrame;
        }
        return current;
    }

    public final int currentStepIndex() {
        NavFrame current = currentFrame();
        return getStepValue(current.stepIndex, current.valueIndex);
    }

    public final int previousStepIndex() {
        // Index 1 is the frame just below the top; with fewer than two frames the root is used.
        NavFrame previous = kotlin.collections.CollectionsKt.elementAtOrNull(backStack, 1);
        if (previous == null) {
            previous = rootFrame;
        }
        return getStepValue(previous.stepIndex, previous.valueIndex);

    }

    public final BaseOnboardingActivity.Step stepAt(int index) {
        final BaseOnboardingActivity.Step result;

        // An empty list or an out-of-range index gives Step.NONE instead of throwing.
        if (getScreenSteps().isEmpty() || index < 0 || index >= getScreenSteps().size()) {
            result = BaseOnboardingActivity.Step.NONE;
        } else {
            result = getScreenSteps().get(index);
        }
        return result;
    }

    public final List<BaseOnboardingActivity.Step> getScreenSteps() {
        return screenSteps;
    }

    public final int getStepValue(int stepIndex, int valueIndex) {
        int[] values = stepAt(stepIndex).values;
        // Example: values {4, 7} with valueIndex 1 gives 7; valueIndex 2 is out of range and gives
        // 1.
        if (values.length == 0 || valueIndex < 0 || valueIndex >= values.length) {
            return 1;
        }
        return values[valueIndex];
    }

    public final void pushNewFrame() {
        NavFrame currentFrame = currentFrame();
        // The new frame always starts at valueIndex 0 of the step after the current one.
        backStack.push(new NavFrame(currentFrame.stepIndex + 1, 0, 0));
    }

    public enum NavAction {
        SHOW_CURRENT,
        POP_BACKSTACK,
        CANCEL,
        FINISH,
        SHOW_PIN_FORCED_DIALOG,
    }
}
