/*
 * Drives a PIN entry screen's views from observed values: one observer class serves several
 * streams, with caseIndex choosing how each incoming value is read. Indices 0 to 5 take a Boolean
 * or Integer and show or hide the input field, the dot row or the options button, switch the
 * submit icon on or off, show a count of filled dots, or set the title text. Any other index
 * treats the value as a ScreenAction. That action either changes the fragment's views, sends a
 * local broadcast, shows a toast, or forwards the fragment to the view model's PIN screen client.
 * All state lives in the fragment, whose view fields must be bound before values arrive; the
 * wrong-PIN branch also shares the fragment's handler and pendingTask with a delayed reset.
 */
package infor;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance is registered per observed stream, and the index given at construction fixes which
 * branch of onChanged runs for every value it receives.
 */
public final class PinStateObserver implements androidx.lifecycle.Observer {

    /**
     * Values 0 to 5 select a fixed view update; any other value makes onChanged read each incoming
     * value as a ScreenAction.
     */
    public final int caseIndex;
    /**
     * Fragment whose views, handler and view model every branch reads; this observer keeps no
     * state of its own beyond the two fields.
     */
    public final PinScreenFragment fragment;

    public PinStateObserver(PinScreenFragment instance, int index) {
        this.caseIndex = index;
        this.fragment = instance;
    }

    /**
     * The value must be non-null and of the type its branch casts to: a null Boolean or Integer
     * fails on unboxing, and a value of another type fails the cast.
     */
    @Override
    public final void onChanged(Object obj) {
        BaseDialogFragment hostFragment;
        switch (this.caseIndex) {
            case 0:
                PinScreenFragment pinScreenFragment = this.fragment;
                Boolean isVisible = (Boolean) obj;
                int i = PinScreenFragment.ZERO;
                int i2 = 8;
                Intrinsics.checkNotNullParameter(pinScreenFragment, "this$0");
                View pinInputET = pinScreenFragment.pinInputET;
                if (pinInputET != null) {
                    // 0 and 8 are View.VISIBLE and View.GONE; GONE also removes the view from
                    // layout, so hiding the field collapses its space.
                    pinInputET.setVisibility(isVisible.booleanValue() ? 0 : 8);
                    View pinInputBox = pinScreenFragment.pinInputBox;
                    if (pinInputBox != null) {
                        // The field and its box are shown or hidden together; the box's visibility
                        // goes through i2, which starts at 8 and becomes 0 only when the value is
                        // true.
                        if (isVisible.booleanValue()) {
                            i2 = 0;
                        }
                        pinInputBox.setVisibility(i2);
                        return;
                    }
                    // Reached only while the view field is still unset, such as before the views
                    // are bound; the exception names the missing field.
                    Intrinsics.throwUninitializedPropertyAccessException("pinInputBox");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("pinInputET");
                throw null;
            case 1:
                PinScreenFragment pinScreenFragment2 = this.fragment;
                Boolean isVisible2 = (Boolean) obj;
                int i3 = PinScreenFragment.ZERO;
                Intrinsics.checkNotNullParameter(pinScreenFragment2, "this$0");
                View pinLettersWrapper = pinScreenFragment2.pinLettersWrapper;
                if (pinLettersWrapper != null) {
                    pinLettersWrapper.setVisibility(isVisible2.booleanValue() ? 0 : 8);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("pinLettersWrapper");
                throw null;
            case 2:
                PinScreenFragment pinScreenFragment3 = this.fragment;
                Boolean isEnabled = (Boolean) obj;
                int i4 = PinScreenFragment.ZERO;
                Intrinsics.checkNotNullParameter(pinScreenFragment3, "this$0");
                TextInputLayout textInputLayout = pinScreenFragment3.pinInputBox;
                if (textInputLayout != null) {
                    Intrinsics.checkNotNullExpressionValue(isEnabled, "isEnabled");
                    // Activating the end icon changes only its state. The drawable state refresh
                    // that follows makes the change visible, and enabling the separate end-icon
                    // view decides whether it responds to clicks.
                    textInputLayout.setEndIconActivated(isEnabled.booleanValue());
                    TextInputLayout textInputLayout2 = pinScreenFragment3.pinInputBox;
                    if (textInputLayout2 != null) {
                        textInputLayout2.refreshEndIconDrawableState();
                        View submitPINBtn = pinScreenFragment3.textInputEndIcon;
                        if (submitPINBtn != null) {
                            submitPINBtn.setEnabled(isEnabled.booleanValue());
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("submitPINBtn");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("pinInputBox");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("pinInputBox");
                throw null;
            case 3:
                PinScreenFragment pinScreenFragment4 = this.fragment;
                Boolean isVisible3 = (Boolean) obj;
                int i5 = PinScreenFragment.ZERO;
                Intrinsics.checkNotNullParameter(pinScreenFragment4, "this$0");
                View pinOptionsBtn = pinScreenFragment4.pinOptionsBtn;
                if (pinOptionsBtn != null) {
                    // True shows the options button and false removes it from layout, with the
                    // same 0 and 8 mapping as the other cases.
                    pinOptionsBtn.setVisibility(isVisible3.booleanValue() ? 0 : 8);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("pinOptionsBtn");
                throw null;
            case 4:
                PinScreenFragment dotsFragment = this.fragment;
                Integer number = (Integer) obj;
                int i6 = PinScreenFragment.ZERO;
                Intrinsics.checkNotNullParameter(dotsFragment, "this$0");
                int index = 0;
                // Shows one dot for each entered digit, up to six
                while (true) {
                    int nextIndex = index + 1;
                    // The index runs from 0 to 5, so pinLetters must hold at least six entries;
                    // null entries are skipped but still counted. For a number of 3, dots 0 to 2
                    // are shown and 3 to 5 hidden; 0 or less hides all six, and 6 or more shows
                    // all six.
                    View view = dotsFragment.pinLetters[index];
                    if (view != null) {
                        Intrinsics.checkNotNullExpressionValue(number, "number");
                        boolean isShown = index < number.intValue();
                        view.setVisibility(isShown ? 0 : 8);
                    }
                    if (nextIndex >= 6) {
                        return;
                    }
                    index = nextIndex;
                }
            case 5:
                PinScreenFragment pinScreenFragment5 = this.fragment;
                Integer titleId = (Integer) obj;
                int i9 = PinScreenFragment.ZERO;
                Intrinsics.checkNotNullParameter(pinScreenFragment5, "this$0");
                TextView textView = pinScreenFragment5.pinTitle;
                if (textView != null) {
                    Intrinsics.checkNotNullExpressionValue(titleId, "titleId");
                    // The Integer is passed to the int overload of setText, so it is looked up as
                    // a string resource rather than shown as a number.
                    textView.setText(titleId.intValue());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("pinTitle");
                throw null;
            default:
                PinScreenFragment pinScreenFragment6 = this.fragment;
                // Singleton actions are matched with areEqual against their INSTANCE, and actions
                // carrying data with instanceof. Branches are tested in order, and an action
                // matching none is ignored.
                ScreenAction state = (ScreenAction) obj;
                int i10 = PinScreenFragment.ZERO;
                Intrinsics.checkNotNullParameter(pinScreenFragment6, "this$0");
                if (state instanceof ScreenAction.ActionDismiss) {
                    // A dismiss action only redraws the PIN dots through the fragment; nothing is
                    // closed here.
                    pinScreenFragment6.updatePinDots();
                } else if (Intrinsics.areEqual(state, ScreenAction.ActionCancel.INSTANCE)) {
                    // Cancel has an effect only when the settings require a PIN; otherwise the
                    // screen stays open. With a host dialog the host pops back, and without one
                    // the whole activity finishes.
                    if (pinScreenFragment6.getViewModel().getSettings().requirePin) {
                        hostFragment = pinScreenFragment6.host;
                        if (hostFragment != null) {
                            hostFragment.tryPopBack();
                        }
                        if (hostFragment == null) {
                            Activity activity = pinScreenFragment6.getActivity();
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }
                } else if (Intrinsics.areEqual(state, ScreenAction.ActionRetry.INSTANCE)) {
                    // Sent through LocalBroadcastManager, so only receivers inside this app get
                    // it; the instance UUID lets a receiver tell which PIN screen sent the attempt
                    // count.
                    Intent intent = new Intent("CUIPINScreenFragment - unsuccessful attempt counter updated");
                    intent.putExtra("Number of unsuccessful attempts", pinScreenFragment6.getViewModel().unsuccessfulAttempts);
                    intent.putExtra("Broadcaster UUID", pinScreenFragment6.instanceUuid);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(pinScreenFragment6.getAppContext()).sendBroadcast(intent);
                } else if (Intrinsics.areEqual(state, ScreenAction.ActionReset.INSTANCE)) {
                    // These three actions each hand the fragment to a different client callback,
                    // and the mapping is fixed only here, so changing it changes which callback
                    // the client sees.
                    pinScreenFragment6.getViewModel().getPinScreenClient().onAttach(pinScreenFragment6);
                } else if (Intrinsics.areEqual(state, ScreenAction.ActionContinue.INSTANCE)) {
                    pinScreenFragment6.getViewModel().getPinScreenClient().onStop(pinScreenFragment6);
                } else if (Intrinsics.areEqual(state, ScreenAction.ActionClose.INSTANCE)) {
                    pinScreenFragment6.getViewModel().getPinScreenClient().onStart(pinScreenFragment6);
                } else if (state instanceof ScreenAction.ActionShowMessageRes) {
                    // Toast.makeText picks its overload from the type of message, so this branch
                    // and the next differ only in which action class they read.
                    Toast.makeText(pinScreenFragment6.requireContext(), ((ScreenAction.ActionShowMessageRes) state).message, ((ScreenAction.ActionShowMessageRes) state).duration).show();
                } else if (state instanceof ScreenAction.ActionShowMessageString) {
                    Toast.makeText(pinScreenFragment6.requireContext(), ((ScreenAction.ActionShowMessageString) state).message, ((ScreenAction.ActionShowMessageString) state).duration).show();
                } else if (state instanceof ScreenAction.ActionWrongPinMessageAndAnimation) {
                    boolean biometricsUsed = ((ScreenAction.ActionWrongPinMessageAndAnimation) state).biometricsUsed;
                    TextView pinTitle = pinScreenFragment6.pinTitle;
                    if (pinTitle != null) {
                        // The title colour from before this error is captured so that the reset
                        // task can restore it.
                        final int currentTextColor = pinTitle.getCurrentTextColor();
                        Resources resources = pinScreenFragment6.requireContext().getResources();
                        Intrinsics.checkNotNullExpressionValue(resources, "resources");
                        int inforErrorColor = ColorIds.inforErrorColor;
                        Activity activity2 = pinScreenFragment6.getActivity();
                        // The theme is null when the fragment has no activity, and the colour is
                        // then resolved without theme attributes.
                        final int color = resources.getColor(inforErrorColor, activity2 == null ? null : activity2.getTheme());
                        TextView pinTitle2 = pinScreenFragment6.pinTitle;
                        if (pinTitle2 != null) {
                            pinTitle2.setTextColor(color);
                            int cuiPinFilled = DrawableIds.cui_pin_filled;
                            Activity activity3 = pinScreenFragment6.getActivity();
                            // mutate() gives this drawable its own state, so tinting it does not
                            // tint other users of the same resource; the one tinted instance is
                            // then set on every dot.
                            Drawable drawable = resources.getDrawable(cuiPinFilled, activity3 == null ? null : activity3.getTheme()).mutate();
                            Intrinsics.checkNotNullExpressionValue(drawable, "resources.getDrawable(R.…activity?.theme).mutate()");
                            drawable.setTint(color);
                            ImageView[] pinLetters = pinScreenFragment6.pinLetters;
                            int length = pinLetters.length;
                            int letterIndex = 0;
                            while (letterIndex < length) {
                                ImageView imageView = pinLetters[letterIndex];
                                letterIndex++;
                                if (imageView != null) {
                                    imageView.setImageDrawable(drawable);
                                }
                            }
                            View lettersWrapper = pinScreenFragment6.pinLettersWrapper;
                            if (lettersWrapper != null) {
                                // Haptic feedback and the shake animation both run on the dot row,
                                // so the error is felt and seen before any toast appears.
                                lettersWrapper.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                                Activity activity4 = pinScreenFragment6.getActivity();
                                final Animation loadAnimation2 = AnimationUtils.loadAnimation(activity4, AnimationIds.cui_shake);
                                // Removing an already queued reset restarts its delay, so errors
                                // in quick succession keep the error styling until two seconds
                                // after the last one.
                                Runnable pendingTask2 = pinScreenFragment6.pendingTask;
                                if (pendingTask2 == null) {
                                    pendingTask2 = null;
                                } else {
                                    pinScreenFragment6.handler.removeCallbacks(pendingTask2);
                                }
                                // The reset task is created once, keeping the title color from before the first error
                                if (pendingTask2 == null) {
                                    pinScreenFragment6.pendingTask = new PinErrorResetRunnable(pinScreenFragment6, currentTextColor);
                                }
                                Runnable pendingTask3 = pinScreenFragment6.pendingTask;
                                if (pendingTask3 != null) {
                                    // After 2000 ms the reset runnable runs on the fragment's
                                    // handler with the colour captured when it was created.
                                    pinScreenFragment6.handler.postDelayed(pendingTask3, 2000L);
                                }
                                View lettersWrapper2 = pinScreenFragment6.pinLettersWrapper;
                                if (lettersWrapper2 != null) {
                                    lettersWrapper2.startAnimation(loadAnimation2);
                                    // Without an activity no strings can be loaded, so the colour,
                                    // shake and vibration still happen but no toast is shown.
                                    if (activity4 != null) {
                                        // When biometrics were used the wrong-PIN line is left
                                        // out, so the message starts empty.
                                        String string = biometricsUsed ? "" : activity4.getString(StringIds.cui_pin_wrong);
                                        Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.cui_pin_wrong)");
                                        // Example: with maxAttempts set and no biometrics, the
                                        // text is the wrong-PIN line, a newline, then the attempts
                                        // line filled with unsuccessfulAttempts. With biometrics
                                        // it is only the attempts line, and with biometrics and no
                                        // maxAttempts it stays empty and no toast shows.
                                        if (pinScreenFragment6.getViewModel().getSettings().pinState.maxAttempts != null) {
                                            if (string.length() != 0) {
                                                string = string + "\n";
                                            }
                                            string = string + activity4.getString(StringIds.cui_pin_wrong_attempts, new Object[]{Integer.valueOf(pinScreenFragment6.getViewModel().unsuccessfulAttempts)});
                                        }
                                        boolean hasMessage = string.length() > 0;
                                        if (hasMessage) {
                                            // Duration 0 is Toast.LENGTH_SHORT.
                                            Toast.makeText(pinScreenFragment6.requireContext(), string, 0).show();
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("pinLettersWrapper");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("pinLettersWrapper");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("pinTitle");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("pinTitle");
                    throw null;
                } else if (state instanceof ScreenAction.ActionPinWrong) {
                    // The attempt count comes from the action itself, not from the view model's
                    // unsuccessfulAttempts.
                    pinScreenFragment6.getViewModel().getPinScreenClient().onProgress(pinScreenFragment6, ((ScreenAction.ActionPinWrong) state).numberOfAttempts);
                } else if (Intrinsics.areEqual(state, ScreenAction.ActionLoading.INSTANCE)) {
                    // The client receives the fragment together with the contents of the view
                    // model's firstPinHolder as an array.
                    pinScreenFragment6.getViewModel().getPinScreenClient().onEdit(pinScreenFragment6, pinScreenFragment6.getViewModel().firstPinHolder.toArray());
                }
                return;
        }
    }
}
