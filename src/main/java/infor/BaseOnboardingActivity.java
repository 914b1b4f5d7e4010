/*
 * Runs an onboarding screen whose position is kept in a StepNavigator view model as a back stack
 * of NavFrame entries. Each entry holds a step index, a value index within that step and a What's
 * New page. Subclasses supply each step through the create methods, and a step is part of the flow
 * only when its factory returns non-null. connect moves forward by one sub-step, page or top-level
 * step. onBackPressed pops a frame, or on the root frame raises a cancel or forced-PIN event. The
 * back stack and the pending flag are written to the saved instance state and read back in
 * onCreate.
 */
package infor;

import android.os.Bundle;
import android.view.Window;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Ref;

/**
 * Runs a multi-step onboarding flow. The StepNavigator view model holds a back stack of
 * NavFrame frames, which is also saved to the instance state.
 */
public abstract class BaseOnboardingActivity extends BaseActivity implements ConnectionController {
    public static final int DEFAULT_FLAG_MARK = 0;

    /**
     * Resolved on the first getViewModel call. The key has the same form as the default
     * ViewModelProvider key, so the same StepNavigator comes back each time the activity is
     * recreated, for as long as its view model store lives.
     */
    public final Lazy viewModelLazy;

    /**
     * Holds the result of createStateStore. That method runs once, on the first getCallbacks call,
     * which onCreate makes to read blockScreenshots.
     */
    public final Lazy stateLazy;

    public BaseOnboardingActivity() {
        // Fetches the navigator from the activity's view model store, creating it when missing
        final class ViewModelLoader extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                BaseOnboardingActivity activity = BaseOnboardingActivity.this;
                LazyViewModelInitializer initializer = new LazyViewModelInitializer(activity);
                ViewModelFactory factory = new ViewModelFactory<>(initializer);
                androidx.lifecycle.ViewModelStore store = activity.getViewModelStore();
                String canonicalName = StepNavigator.class.getCanonicalName();
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                Class<StepNavigator> modelClass = StepNavigator.class;
                String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
                androidx.lifecycle.ViewModel viewModel = new androidx.lifecycle.ViewModelProvider(store, factory).get(key, modelClass);
                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026ator)).get(T::class.java)");
                return (StepNavigator) viewModel;
            }

            public ViewModelLoader() {
                super(0);
            }
        }
        viewModelLazy = LazyKt.lazy(new ViewModelLoader());

        final class CallbacksLoader extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return createStateStore();
            }

            public CallbacksLoader() {
                super(0);
            }
        }
        stateLazy = LazyKt.lazy(new CallbacksLoader());
    }

    public final StepNavigator getViewModel() {
        return (StepNavigator) viewModelLazy.getValue();
    }

    @Override
    public final ConnectionCallbacks getCallbacks() {
        return (ConnectionCallbacks) stateLazy.getValue();
    }

    /**
     * The length of values is the number of sub-steps that connect walks through. DATA_PROTECTION
     * spans value indexes 0 to 2, so the flow leaves it on the third forward call.
     */
    public enum Step {
        NONE(1),
        WHATS_NEW(2),
        INTRODUCTION(3),
        DATA_PROTECTION(4, 5, 6),
        DIAGNOSTICS(7),
        SERVER(8);

        public final int[] values;

        Step(int... values) {
            this.values = values;
        }
    }

    /**
     * Called lazily and only once. onCreate reads blockScreenshots from the result, so a null
     * return would fail there.
     */
    public abstract ConnectionCallbacks createStateStore();

    /**
     * Returns the What's New page for the index, or null when there is none. onCreate asks for
     * page 0 to decide whether the step exists at all. connect asks for page + 1 to decide whether
     * another page follows.
     */
    public abstract BrandingConfig createWhatsNewStep(int what);

    /**
     * A null return from this or any later factory leaves that step out of the flow.
     */
    public abstract GetStartedFragment createIntroductionStep();

    public abstract DataProtectionStep createDataProtectionStep();

    public abstract AnalyticsConsentFragment createDiagnosticsStep();

    public abstract ServerSettingsQrFragment createServerStep();

    @Override
    public final void connect() {
        StepNavigator viewModel = getViewModel();
        viewModel.getClass();

        // At navigator index 5 the pending flag is set before moving on. It is saved under "PIN
        // Set", and once set it keeps onBackPressed from raising the forced-PIN dialog.
        if (viewModel.currentStepIndex() == 5) {
            // Set the pending flag
            viewModel.pending = true;
        }
        switch (viewModel.stepAt(viewModel.currentFrame().stepIndex)) {
            case NONE:
                viewModel.pushNewFrame();
                break;
            case WHATS_NEW: {
                // If there are sub-steps of What's New to go, go to the next. Otherwise, move to
                // the next top-level step.
                Integer subStepIndex = viewModel.currentFrame().page + 1;
                // Example: on page 1, page 2 is requested. If createWhatsNewStep(2) returns a
                // step, a frame with the same step and value index but page 2 is pushed, so Back
                // returns to page 1.
                if ((Boolean.valueOf(createWhatsNewStep(subStepIndex) != null)).booleanValue()) {
                    viewModel.backStack.push(new NavFrame(
                            viewModel.currentFrame().stepIndex, viewModel.currentFrame().valueIndex, subStepIndex));
                } else {
                    viewModel.pushNewFrame();
                }
                break;
            }
            // Example for DATA_PROTECTION, which has three values. From value index 1, 3 > 2 holds
            // and a frame with value index 2 is pushed. From value index 2, 3 > 3 fails and
            // pushNewFrame runs. Single-value steps always go straight to pushNewFrame.
            default:
                // If there are sub-steps of this step to go, go to the next. Otherwise, move
                // to the next top-level step.
                if (viewModel.stepAt(viewModel.currentFrame().stepIndex).values.length > (viewModel.currentFrame().valueIndex + 1)) {
                    viewModel.backStack.push(new NavFrame(
                            viewModel.currentFrame().stepIndex,
                            viewModel.currentFrame().valueIndex + 1, viewModel.currentFrame().page));
                } else {
                    viewModel.pushNewFrame();
                }
        }
    }

    @Override
    public final void disconnect() {
        // Unlike connect, this never walks the remaining sub-steps or What's New pages and never
        // sets the pending flag.
        getViewModel().pushNewFrame();
    }

    public void closeActivity() {
        finish();
    }

    /** Raises a navigation request as the navigator's event, which OnboardingNavObserver carries out. */
    public final void handleRequest(StepNavigator.NavAction request) {
        getViewModel().navEvents.setValue(new Event<StepNavigator.NavAction>(request));
    }

    public final void observeLiveData(DataProtectionStep step) {
        LiveData liveData = step.getCompletion();
        BaseOnboardingActivity owner = this;

        final class CompletionObserver extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p1) {
                // False values are ignored. After the first true value, removeObservers drops
                // every observer this activity has on the LiveData, so connect runs at most once
                // for this registration.
                if ((Boolean) p1) {
                    // Data Protection step is complete. Go to the next one.
                    connect();

                    // Stop listening to this live data
                    liveData.removeObservers((androidx.lifecycle.LifecycleOwner) owner);
                }
                return Unit.INSTANCE;
            }

            public CompletionObserver() {
                super(1);
            }
        }
        CompletionObserver observer = new CompletionObserver();

        // A new observer of a LiveData that already holds TRUE gets that value replayed on
        // registration. The ConditionalObserver drops that first delivery, so connect waits for a
        // later true value.
        if (Intrinsics.areEqual(liveData.getValue(), Boolean.TRUE)) {
            Ref.BooleanRef skipFirst = new Ref.BooleanRef();
            // Always true here, since the value was just found to be TRUE.
            skipFirst.element = (liveData.getValue() != null);
            liveData.observe(this, new ConditionalObserver<Boolean>(skipFirst, observer));
        } else {
            liveData.observe(this, new ObserverDispatcher(
                    observer));
        }
    }

    @Override
    public final void onBackPressed() {
        StepNavigator viewModel = getViewModel();
        // More than one frame means there is a previous sub-step, page or step to go back to, and
        // popping restores it.
        if (viewModel.backStack.size() > 1) {
            viewModel.backStack.pop();
        } else {
            // On the root frame this method never finishes the activity and raises a navigation
            // event instead. It raises the forced-PIN dialog when this is a PIN flow, pending is
            // false and DATA_PROTECTION is among the steps, and CANCEL in every other case.
            if (viewModel.isPinFlow && !viewModel.pending && viewModel.getScreenSteps().contains(Step.DATA_PROTECTION)) {
                viewModel.navEvents.setValue(new Event<StepNavigator.NavAction>(
                        StepNavigator.NavAction.SHOW_PIN_FORCED_DIALOG));
            } else {
                viewModel.navEvents.setValue(new Event<StepNavigator.NavAction>(
                        StepNavigator.NavAction.CANCEL));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Block screenshots when the callbacks ask for it
        if (getCallbacks().blockScreenshots) {
            Window window0 = getWindow();
            if (window0 != null) {
                window0.addFlags(8192);
            }
        }

        // Runs only when the navigator has no step list yet, so after recreation the list held by
        // the retained view model is reused. The collected order is INTRODUCTION, WHATS_NEW,
        // DATA_PROTECTION, DIAGNOSTICS, SERVER, which differs from the enum's declaration order.
        if (getViewModel().screenSteps == null || getViewModel().getScreenSteps().isEmpty()) {
            // Collect the steps this activity provides
            ArrayList<Step> screenSteps = new ArrayList<Step>();
            if (createIntroductionStep() != null) {
                screenSteps.add(Step.INTRODUCTION);
            }
            if (createWhatsNewStep(0) != null) {
                screenSteps.add(Step.WHATS_NEW);
            }
            if (createDataProtectionStep() != null) {
                screenSteps.add(Step.DATA_PROTECTION);
            }
            if (createDiagnosticsStep() != null) {
                screenSteps.add(Step.DIAGNOSTICS);
            }
            if (createServerStep() != null) {
                screenSteps.add(Step.SERVER);
            }
            StepNavigator viewModel = getViewModel();
            viewModel.getClass();
            viewModel.screenSteps = screenSteps;
        }

        StepNavigator viewModel = getViewModel();
        viewModel.getClass();

        // Restore the back stack saved in onSaveInstanceState
        if (savedInstanceState != null) {
            // Uses the same key as onSaveInstanceState. A missing list leaves the navigator's
            // stack as it is, and a present one replaces it entirely.
            ArrayList<NavFrame> frames = savedInstanceState.getParcelableArrayList("Location Back Stack");
            if (frames != null) {
                viewModel.backStack.clear();
                viewModel.backStack.addAll(frames);
            }
            // Defaults to false when the key is missing
            viewModel.pending = savedInstanceState.getBoolean(
                    "PIN Set", false);
        }

        setContentView(LayoutIds.cui_get_started_activity);

        DataProtectionStep dataProtection;

        // For ordinal 0 the flow advances at once through connect. For ordinal 4 the data
        // protection completion is observed again, because a LiveData observer bound to the old
        // activity was removed when that activity was destroyed. Any other ordinal keeps the
        // restored position.
        switch (SaveModeResolver.ordinal(getViewModel().currentStepIndex())) {
            case 0:
                connect();
                break;
            case 4:
                // Move on once the data protection step reports completion
                dataProtection = createDataProtectionStep();
                // Throws if the subclass provides no data protection step while the flow is in
                // this ordinal.
                Intrinsics.checkNotNull(dataProtection);
                observeLiveData(dataProtection);
                break;
            default:
                break;
        }

        // Listen to navigation events aimed at the view
        getViewModel().navEventsView.observe(this, new OnboardingNavObserver(this));
    }

    @Override
    public void onSaveInstanceState(Bundle bundle0) {
        Intrinsics.checkNotNullParameter(bundle0, "outState");
        super.onSaveInstanceState(bundle0);
        StepNavigator viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(bundle0, "outState");
        // The back stack is copied into an ArrayList because putParcelableArrayList takes one.
        // Both keys must match the reads in onCreate.
        bundle0.putParcelableArrayList("Location Back Stack", new ArrayList<NavFrame>(viewModel.backStack));
        bundle0.putBoolean("PIN Set", viewModel.pending);
    }
}
