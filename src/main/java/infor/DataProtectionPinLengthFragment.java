/*
 * Get-started screen that tells the user the minimum pin length has changed. The header text,
 * icon, description and buttons are lazy values, each read from resources the first time a getter
 * asks for it. Because of that, the fragment must be attached to a context by that time. onCreate
 * observes the view model's event flow as LiveData. Each event with non-null content is passed to
 * ActionCollector. A DefaultAction makes ActionCollector replace the activity's wrapper container
 * with the activity's content fragment, using slide animations and adding a back-stack entry.
 */
package infor;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;

/**
 * Fragment telling the user that the minimum pin length has changed.
 */
public class DataProtectionPinLengthFragment extends BaseHeaderFragment {

    // Lazily-initialized property delegates for Resource.get*() values
    public final Lazy descriptionText = LazyKt.lazy(new DescriptionTextLambda());
    /**
     * The title shown by getHeaderString; it is resolved on first read.
     */
    public final Lazy headerText = LazyKt.lazy(new HeaderTextLambda());
    public final Lazy iconDrawable = LazyKt.lazy(new IconDrawableLambda());
    /**
     * Read only by ButtonsLambda, as the label of the first header item.
     */
    public final Lazy setPinText = LazyKt.lazy(new SetPinTextLambda());

    /**
     * Built on first read and kept afterwards, so every getHeaderItems call returns the same
     * array.
     */
    public final Lazy buttons = LazyKt.lazy(new ButtonsLambda());
    public static final int FRAGMENT_ID = 0;

    /**
     * Built through ViewModelProvider(this), so the view model is scoped to this fragment's
     * ViewModelStore.
     */
    public final Lazy viewModel = LazyKt.lazy(new ViewModelLambda());

    @Override
    public final HeaderItem[] getHeaderItems() {
        return (HeaderItem[]) buttons.getValue();
    }

    @Override
    public CharSequence getAppName() {
        // The base class shows this value in its app-name slot, and here that value is the
        // description string.
        return (String) descriptionText.getValue();
    }

    @Override
    public CharSequence getHeaderString() {
        return (String) headerText.getValue();
    }

    @Override
    public Drawable getHeaderIcon() {
        return (Drawable) iconDrawable.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the lazy value here creates the view model if it has not been created yet.
        ActionFlowViewModel actionFlow = (ActionFlowViewModel) viewModel.getValue();
        // Each action from the view model's flow goes to ActionCollector while this fragment is
        // started (the flow is observed as LiveData).
        FlowLiveDataConversions.asLiveData(actionFlow.getEvents()).observe(this, event -> {
            Object action = event.getContentIfNotHandled();
            // Null content is ignored. Any other content is handed to a collector, and the
            // collector acts only when the content is a DefaultAction.
            if (action != null) {
                // Runs synchronously with no coroutine scope. invoke creates a second collector,
                // stores the action in it and calls invokeSuspend directly. The transaction is
                // therefore started on the observer's thread, before the observer returns.
                new ActionCollector(null).invoke(action, null);
            }
        });
    }

    final class ViewModelLambda extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            Fragment fragment = DataProtectionPinLengthFragment.this;
            // ActionFlowViewModel has a no-argument constructor, so the default factory makes it.
            androidx.lifecycle.ViewModel model = new ViewModelProvider(fragment).get(ActionFlowViewModel.class);
            return (ActionFlowViewModel) model;
        }

        ViewModelLambda() {
            super(0);
        }
    }

    final class DescriptionTextLambda extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            String text = DataProtectionPinLengthFragment.this.getString(StringRes.cui_data_protection_minimum_pin_length_changed_description);
            // Throws NullPointerException if getString returned null. The string argument only
            // labels the error message.
            Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.cui_d\u2026ngth_changed_description)");
            return text;
        }

        DescriptionTextLambda() {
            super(0);
        }
    }

    final class HeaderTextLambda extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            String text = DataProtectionPinLengthFragment.this.getString(StringRes.cui_get_started_data_protection_header);
            Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.cui_g\u2026d_data_protection_header)");
            return text;
        }

        HeaderTextLambda() {
            super(0);
        }
    }

    final class IconDrawableLambda extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            // Loaded with the theme from requireContext().
            return DataProtectionPinLengthFragment.this.getResources().getDrawable(DrawableRes.cui_get_started_unlocked_with_warning, DataProtectionPinLengthFragment.this.requireContext().getTheme());
        }

        IconDrawableLambda() {
            super(0);
        }
    }

    final class SetPinTextLambda extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return DataProtectionPinLengthFragment.this.getString(StringRes.cui_get_started_data_protection_set_pin);
        }

        SetPinTextLambda() {
            super(0);
        }
    }

    final class ButtonsLambda extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            // Builds two header items. The first carries the set-pin label and a click listener
            // bound to this fragment. The second has no label and no listener, only a LiveCookie
            // holding 4. The trailing ints are passed to HeaderItem unchanged.
            return new HeaderItem[]{
                    new HeaderItem(new LiveCookie<String>((String) setPinText.getValue()), new DispatchingClickListener(DataProtectionPinLengthFragment.this), null, null, 12),
                    new HeaderItem(null, null, null, new LiveCookie<Integer>(4), 7)
            };
        }

        ButtonsLambda() {
            super(0);
        }
    }

    @DebugMetadata(c = "com.branerix.android.commonui.getstarted.screens.CUIDataProtectionMinimumPinLengthChangedFragment$onCreate$1", f = "CUIDataProtectionMinimumPinLengthChangedFragment.kt", l = {}, m = "invokeSuspend")
    final class ActionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
        // Written by invoke or create before invokeSuspend reads it.
        public Object action;

        @Override
        public Object invoke(Object value, Object completion) {
            // Any value that is not an ActionFlowViewModel.Action throws ClassCastException here.
            ActionFlowViewModel.Action receivedAction = (ActionFlowViewModel.Action) value;
            Continuation continuation = (Continuation) completion;
            ActionCollector collector = new ActionCollector(continuation);
            collector.action = receivedAction;
            Unit unit = Unit.INSTANCE;
            // Called directly with Unit, so the whole body runs before invoke returns.
            collector.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // Unit is not a failure result, so this does not throw for the call made from invoke.
            ResultKt.throwOnFailure(obj);
            // Only DefaultAction leads to navigation. Any other action falls through and returns
            // Unit.
            if (Intrinsics.areEqual((ActionFlowViewModel.Action) action, ActionFlowViewModel.Action.DefaultAction.INSTANCE)) {
                Fragment fragment = DataProtectionPinLengthFragment.this;
                int fragmentId = DataProtectionPinLengthFragment.FRAGMENT_ID;
                // requireActivity throws if the fragment is not attached. The cast fails unless
                // the host activity is a GetStartedActivity2.
                GetStartedActivity2 getStartedActivity2 = (GetStartedActivity2) fragment.requireActivity();
                FragmentManager manager = getStartedActivity2.getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // The arguments are, in order, the enter, exit, pop-enter and pop-exit animations
                // that setCustomAnimations expects.
                transaction.setCustomAnimations(AnimRes.cui_slide_in_end, AnimRes.cui_slide_out_start, AnimRes.cui_slide_in_start, AnimRes.cui_slide_out_end);
                transaction.replace(IdRes.fragment_wrapper, getStartedActivity2.getContentFragment(), null);
                // The back-stack entry lets Back restore this screen, using the pop animations.
                transaction.addToBackStack(null);
                // commit schedules the transaction to run later on the main thread rather than
                // immediately. It throws IllegalStateException if called after the activity has
                // saved its state.
                transaction.commit();
            }
            return Unit.INSTANCE;
        }

        public ActionCollector(Continuation continuation) {
            // Arity 2 matches the two arguments that invoke and create take: the action and the
            // continuation.
            super(2, continuation);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            // This is the entry point the coroutine machinery uses. Like invoke, it stores the
            // incoming value as the action.
            ActionCollector actionCollector = new ActionCollector((Continuation) continuation);
            actionCollector.action = obj;
            return (Continuation<Unit>) (Continuation) actionCollector;
        }
    }
}
