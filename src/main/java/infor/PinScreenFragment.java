/*
 * Drives a PIN entry screen: bindViews wires a keypad grid, six PIN dots, an input box and
 * optional cancel, options and fingerprint controls, then subscribes the view model's LiveData
 * streams to PinStateObserver variants. State lives in a PinScreenViewModel scoped to this
 * fragment; onCreate copies the argument settings into it on first creation, and onViewCreated
 * installs the client from createClient and picks the first PIN step. A local broadcast receiver,
 * paired between onCreate and onDestroy, syncs the failed attempt count with other instances.
 * Biometric verification uses a lazily built BiometricPrompt reporting to PinBiometricCallback.
 */
package infor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Size;
import android.util.SizeF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executor;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public abstract class PinScreenFragment extends BaseFragment {

    public static final int ZERO = 0;

    /**
     * Six dot views, filled in bindViews; updatePinDots skips any slot whose view the layout
     * lacks.
     */
    public final ImageView[] pinLetters = new ImageView[6];
    public TextInputEditText pinInputET;
    public TextView pinTitle;
    public GridView gridView;
    public View textInputEndIcon;
    public View pinLettersWrapper;
    public TextInputLayout pinInputBox;
    public TextView pinOptionsBtn;
    public ImageView fingerIndicator;

    public Runnable pendingTask;
    public BiometricPrompt biometricPrompt;

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.cui_pin_label);
    }

    /**
     * Random per instance; the receiver compares it with the "Broadcaster UUID" extra to skip
     * broadcasts tagged with this instance's id.
     */
    public final String instanceUuid = UUID.randomUUID().toString();

    /**
     * Application context captured in onAttach, falling back to the activity's application context.
     */
    public final Context getAppContext() {
        // contextRef is only set in onAttach, so before that, or if the weak reference was
        // cleared, the activity's application context is used instead, and requireActivity throws
        // when no activity is attached.
        WeakReference<Context> ref = contextRef;
        Context context = (ref == null) ? null : ref.get();
        if (context == null) {
            context = requireActivity().getApplicationContext();
        }
        return context;
    }

    @Override
    public void release() {
        // Lets the client drop this fragment; needs viewModel.pinScreenClient, which onViewCreated
        // sets.
        getViewModel().getPinScreenClient().onDetach(this);
    }

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final BroadcastReceiver attemptCounterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }
            // Only the attempt-counter action is handled; other actions fall through and are
            // ignored.
            if (Objects.equals("CUIPINScreenFragment - unsuccessful attempt counter updated", intent.getAction())) {
                if (Objects.equals(instanceUuid, intent.getStringExtra("Broadcaster UUID"))) {
                    return;     // sent by this instance, ignore it
                }
                // The current count is the default, so a broadcast without the extra leaves the
                // count unchanged and takes no action.
                int receivedAttemptCount = intent.getIntExtra("Number of unsuccessful attempts", getViewModel().unsuccessfulAttempts);
                if (getViewModel().unsuccessfulAttempts != receivedAttemptCount) {
                    getViewModel().setUnsuccessfulAttempts(receivedAttemptCount);
                    Integer maxAttempts = getViewModel().getSettings().pinState.maxAttempts;
                    // Closes the screen only when the received count equals the limit exactly,
                    // e.g. with maxAttempts 5 a broadcast of 5 dismisses, while 4 just updates the
                    // count; a null limit never dismisses.
                    if (maxAttempts != null && receivedAttemptCount == maxAttempts) {
                        dismissOrFinish();
                    }
                }
            }
        }
    };

    public final PinScreenViewModel getViewModel() {
        return (PinScreenViewModel) viewModelLazy.getValue();
    }

    /**
     * The store comes from this fragment, so the view model lives as long as this fragment, and
     * the SavedStateViewModelFactory gives it a saved state handle that survives process
     * recreation.
     */
    public final Lazy viewModelLazy = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PinScreenViewModel.class),
            (Action4) new ViewModelStoreSupplier(new FragmentSupplier((androidx.fragment.app.Fragment) this)),
            (Action4) new ViewModelFactorySupplier());

    public final View.OnTouchListener touchListener =
        new View.OnTouchListener() {
            // Reused on every move event to avoid allocating a rect per event.
            public final Rect bounds = new Rect();

            @Override
            @SuppressLint({ "ClickableViewAccessibility" })
            public boolean onTouch(View v, MotionEvent event2) {
                // While a verification is pending or the PIN is locked, touches get no pressed
                // feedback.
                if (getViewModel().verificationPending || getViewModel().pinLocked) {
                    return false;
                }
                // Masking strips the pointer index bits so multi-touch variants map to the plain
                // action codes.
                int ctl = event2.getAction() & MotionEvent.ACTION_MASK;
                switch (ctl) {
                    case MotionEvent.ACTION_DOWN:
                        // Stops parents from intercepting the gesture while a key is held, and
                        // dims the key as pressed feedback.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        v.setAlpha(0.5F);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // getDrawingRect is in the view's own coordinates, matching event getX and
                        // getY, so this tests whether the finger is still over the key; leaving it
                        // restores full alpha and hands the gesture back to the parent.
                        v.getDrawingRect(bounds);
                        if (bounds.contains((int)event2.getX(), (int)event2.getY())) {
                            v.setAlpha(0.5F);
                        } else {
                            v.setAlpha(1.0F);
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Falls through to the default branch on purpose so the alpha is reset for
                        // up and cancel too.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    default:
                        v.setAlpha(1.0F);
                        break;
                }
                // Always false, so the view's click listener still receives the tap after this
                // feedback.
                return false;
            }
        };

    public final Action4<Boolean> pinValidator = new Action4<Boolean>() {

        @Override
        public Boolean invoke() {
            // Passes the digits entered so far to the client's onPrepare and expects a Boolean
            // back; the cast throws if the client returns another type.
            return (Boolean) getViewModel().getPinScreenClient()
                .onPrepare(PinScreenFragment.this, getViewModel().currentPinHolder.toArray());
        }
    };

    /**
     * Called from onViewCreated each time a view is created; the result is wrapped when the host
     * is a PinActivity.
     */
    public abstract ViewCallbacks createClient();

    @Override
    public boolean isReady() {
        return true;
    }

    public void onCancelButtonClicked() {
        // Outside a host dialog there is nothing to pop, so subclasses used in an activity must
        // override this.
        BaseDialogFragment dialog = this.host;
        if (dialog == null) {
            throw new UnsupportedOperationException("onCancelButtonClicked() has to be overridden in order to use the Cancel button outside a CUIDialogFragment.");
        }
        dialog.popBackOrDismiss(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindViews(View view) {
        View titleView = view.findViewById(R.id.pin_title);
        this.pinTitle = (TextView) titleView;
        View view1 = view.findViewById(R.id.pin_letters_wrapper);
        pinLettersWrapper = view1;
        this.pinLetters[0] = (ImageView) view.findViewById(R.id.pin_letter_1);
        this.pinLetters[1] = (ImageView) view.findViewById(R.id.pin_letter_2);
        this.pinLetters[2] = (ImageView) view.findViewById(R.id.pin_letter_3);
        this.pinLetters[3] = (ImageView) view.findViewById(R.id.pin_letter_4);
        this.pinLetters[4] = (ImageView) view.findViewById(R.id.pin_letter_5);
        this.pinLetters[5] = (ImageView) view.findViewById(R.id.pin_letter_6);
        View inputView = view.findViewById(R.id.cui_pin_input_et);
        this.pinInputET = (TextInputEditText) inputView;
        View inputBoxView = view.findViewById(R.id.cui_pin_input_box);
        this.pinInputBox = (TextInputLayout) inputBoxView;
        View endIconView = view.findViewById(R.id.text_input_end_icon);
        this.textInputEndIcon = endIconView;
        View optionsView = view.findViewById(R.id.cui_custom_pin_btn);
        this.pinOptionsBtn = (TextView) optionsView;
        View fingerView = view.findViewById(R.id.finger_indicator);
        this.fingerIndicator = (ImageView) fingerView;

        ImageView pinIcon = (ImageView) view.findViewById(R.id.pin_icon);
        // The cancel button stays in its layout default state unless the settings ask for it.
        if (getViewModel().getSettings().showCancelButton) {
            Button cancel = (Button) view.findViewById(R.id.cancel_button);
            cancel.setOnClickListener(new PinKeypadListener(this, 2));
            cancel.setVisibility(View.VISIBLE);
        }
        Integer iconResId = getViewModel().getSettings().iconResId;
        // Both null and 0 mean no icon, and the icon view is then removed from layout.
        if (iconResId != null && iconResId != 0) {
            pinIcon.setImageDrawable(requireActivity().getDrawable(iconResId));
        } else {
            pinIcon.setVisibility(View.GONE);
        }
        // Sync the dots and input text with any digits already held, as after a rebind in
        // onConfigurationChanged.
        updatePinDots();

        this.gridView = (GridView) view.findViewById(R.id.numbers_grid);

        LinearLayout backKeyBtn = (LinearLayout) view.findViewById(R.id.pin_back_button);
        // A layout with no separate back button puts every key, back included, in the grid.
        boolean isSingle = backKeyBtn == null;
        if (backKeyBtn != null) {
            KeypadAdapter.ViewHolder backButtonHolder = new KeypadAdapter.ViewHolder(backKeyBtn);
            backButtonHolder.bind(requireActivity(), KeypadKey.Back);
            backKeyBtn.setTag(backButtonHolder);
            backKeyBtn.setOnClickListener(this.backClickListener);
            backKeyBtn.setOnTouchListener(this.touchListener);
            backKeyBtn.setMinimumHeight(Math.round(backKeyBtn.getResources().getDimension(R.dimen.cui_pin_button_min_height)));
            // Sizes the back button to the grid's column width once the grid has been laid out.
            final LinearLayout bkLayout = backKeyBtn;
            final Runnable task = new Runnable() {
                // Set once the runnable has waited for a pending grid layout
                public boolean layoutPending;

                @Override
                public void run() {
                    // Wait at most once for the grid's pending layout before reading its column width.
                    if (!layoutPending && gridView.isLayoutRequested()) {
                        // Re-posting once lets the pending layout run first, so getColumnWidth
                        // reflects the final grid; the flag stops an endless re-post loop if
                        // layout keeps being requested.
                        layoutPending = true;
                        gridView.post(this);
                        return;
                    }
                    // Makes the standalone back button exactly as wide as one grid column so it
                    // lines up with the keys above.
                    bkLayout.getLayoutParams().width = gridView.getColumnWidth();
                    bkLayout.invalidate();
                    bkLayout.requestLayout();
                }
            };
            this.gridView.post(task);
        }
        KeypadKey[] keys;
        if (isSingle) {
            keys = KeypadKey.values();
        } else {
            // The back button is laid out separately, so the grid holds the first nine keys and zero.
            keys = new KeypadKey[10];
            // Takes the first nine KeypadKey constants in declaration order, then Zero, giving a
            // ten-key grid.
            System.arraycopy(KeypadKey.values(), 0, keys, 0, 9);
            keys[9] = KeypadKey.Zero;
        }
        this.gridView.setAdapter(new KeypadAdapter(requireActivity(), keys, touchListener, backClickListener));

        // Options button and input end icon get the listener variants 3 and 4.
        this.pinOptionsBtn.setOnClickListener(new PinKeypadListener(this, 3));

        pinInputBox.setEndIconOnClickListener(new PinKeypadListener(this, 4));

        PinScreenViewModel viewModel = getViewModel();
        androidx.lifecycle.LifecycleOwner provider = getViewLifecycleOwner();
        // bindViews runs again from onConfigurationChanged with the same view lifecycle owner, so
        // old observers are removed first; without this each LiveData would gain another observer
        // per rotation and fire handlers twice.
        viewModel.pinResult.removeObservers(provider);
        viewModel.pinStep.removeObservers(provider);
        viewModel.cancelRequest.removeObservers(provider);
        viewModel.errorMessage.removeObservers(provider);
        viewModel.customPinModeState.removeObservers(provider);
        viewModel.lockState.removeObservers(provider);
        viewModel.fingerprintState.removeObservers(provider);
        viewModel.inputMode.removeObservers(provider);

        // Each stream gets its own PinStateObserver variant, numbered 0 to 6 in this order.
        getViewModel().pinResult.observe(getViewLifecycleOwner(), new PinStateObserver(this, 0));
        getViewModel().pinStep.observe(getViewLifecycleOwner(), new PinStateObserver(this, 1));
        getViewModel().cancelRequest.observe(getViewLifecycleOwner(), new PinStateObserver(this, 2));
        getViewModel().errorMessage.observe(getViewLifecycleOwner(), new PinStateObserver(this, 3));
        getViewModel().lockState.observe(getViewLifecycleOwner(), new PinStateObserver(this, 4));
        getViewModel().fingerprintState.observe(getViewLifecycleOwner(), new PinStateObserver(this, 5));
        getViewModel().inputMode.observe(getViewLifecycleOwner(), new PinStateObserver(this, 6));
    }

    public static final class Builder {

        /**
         * Sets the settings as the fragment's only argument under the key that onCreate reads
         * back, and returns the same fragment so callers can chain it.
         */
        public static final <T extends PinScreenFragment> T newInstance(T fragment, PinScreenArgs settings) {
            Pair2[] pairs = new Pair2[] { new Pair2<>("PIN screen settings", settings) };
            Bundle args = new Bundle(1);
            for (final Pair2 pair : pairs) {
                String key = (String) pair.first;
                Object val = pair.second;
                // A null value is stored as a null string under the key.
                if (val == null) {
                    args.putString(key, null);
                } else if (val instanceof Boolean) {
                    args.putBoolean(key, ((Boolean) val).booleanValue());
                } else if (val instanceof Byte) {
                    args.putByte(key, ((Number) val).byteValue());
                } else if (val instanceof Character) {
                    args.putChar(key, ((Character) val).charValue());
                } else if (val instanceof Double) {
                    args.putDouble(key, ((Number) val).doubleValue());
                } else if (val instanceof Float) {
                    args.putFloat(key, ((Number) val).floatValue());
                } else if (val instanceof Integer) {
                    args.putInt(key, ((Number) val).intValue());
                } else if (val instanceof Long) {
                    args.putLong(key, ((Number) val).longValue());
                } else if (val instanceof Short) {
                    args.putShort(key, ((Number) val).shortValue());
                } else if (val instanceof Bundle) {
                    args.putBundle(key, (Bundle) val);
                } else if (val instanceof CharSequence) {
                    args.putCharSequence(key, (CharSequence) val);
                } else if (val instanceof Parcelable) {
                    args.putParcelable(key, (Parcelable) val);
                } else if (val instanceof boolean[]) {
                    args.putBooleanArray(key, (boolean[]) val);
                } else if (val instanceof byte[]) {
                    args.putByteArray(key, (byte[]) val);
                } else if (val instanceof char[]) {
                    args.putCharArray(key, (char[]) val);
                } else if (val instanceof double[]) {
                    args.putDoubleArray(key, (double[]) val);
                } else if (val instanceof float[]) {
                    args.putFloatArray(key, (float[]) val);
                } else if (val instanceof int[]) {
                    args.putIntArray(key, (int[]) val);
                } else if (val instanceof long[]) {
                    args.putLongArray(key, (long[]) val);
                } else if (val instanceof short[]) {
                    args.putShortArray(key, (short[]) val);
                } else if (val instanceof Object[]) {
                    // Object arrays are sorted by element type; an unsupported element type throws
                    // instead of storing something unreadable.
                    Class<?> componentType = val.getClass().getComponentType();
                    if (Parcelable.class.isAssignableFrom(componentType)) {
                        args.putParcelableArray(key, (Parcelable[]) val);
                    } else if (String.class.isAssignableFrom(componentType)) {
                        args.putStringArray(key, (String[]) val);
                    } else if (CharSequence.class.isAssignableFrom(componentType)) {
                        args.putCharSequenceArray(key, (CharSequence[]) val);
                    } else if (Serializable.class.isAssignableFrom(componentType)) {
                        args.putSerializable(key, (Serializable) val);
                    } else {
                        throw new IllegalArgumentException("Illegal value array type " + componentType.getCanonicalName() + " for key \"" + key + '\"');
                    }
                } else if (val instanceof Serializable) {
                    args.putSerializable(key, (Serializable) val);
                } else if (val instanceof IBinder) {
                    args.putBinder(key, (IBinder) val);
                } else if (val instanceof Size) {
                    args.putSize(key, (Size) val);
                } else if (val instanceof SizeF) {
                    args.putSizeF(key, (SizeF) val);
                } else {
                    // Any type not listed above throws IllegalArgumentException naming the class
                    // and the key.
                    throw new IllegalArgumentException("Illegal value type " + val.getClass().getCanonicalName() + " for key \"" + key + '\"');
                }
            }
            fragment.setArguments(args);
            return fragment;
        }

    }

    public final void updatePinDots() {
        // Capped at 6 because there are only six dot views; e.g. 4 digits fill dots 0 to 3 and the
        // next loop empties 4 and 5.
        int numDigits = Math.min(getViewModel().currentPinHolder.digits.length, 6);

        for(int i = 0; i < numDigits; i++) {
            ImageView pinLetter = this.pinLetters[i];
            if (pinLetter != null) {
                pinLetter.setImageResource(R.drawable.cui_pin_filled);
            }
        }

        // Starts at the real digit count, so with 6 or more digits this loop does not run.
        for(int i = getViewModel().currentPinHolder.digits.length; i < 6; ++i) {
            ImageView pinLetter = pinLetters[i];
            if (pinLetter != null) {
                pinLetter.setImageResource(R.drawable.cui_pin_empty);
            }
        }

        // One placeholder character per entered digit
        int digitCount = getViewModel().currentPinHolder.digits.length;
        if (digitCount < 0) {
            throw new IllegalArgumentException("Count 'n' must be non-negative, but was " + digitCount + ".");
        }
        // Fills the input with one "0" per digit, e.g. "0000" for four digits, so its length
        // tracks the PIN without showing the digits.
        StringBuilder placeholder = new StringBuilder(digitCount);
        for (int i = 0; i < digitCount; i++) {
            placeholder.append("0");
        }
        pinInputET.setText(placeholder.toString());
    }

    private class ViewModelFactorySupplier extends FunctionBase implements Action4 {
        ViewModelFactorySupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            // The fragment is passed as the SavedStateRegistryOwner, which backs the view model's
            // savedState handle.
            return new androidx.lifecycle.SavedStateViewModelFactory(requireActivity().getApplication(), PinScreenFragment.this, null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept weakly and as the application context, so the fragment does not hold the activity.
        contextRef = new WeakReference<Context>(context.getApplicationContext());
    }

    public WeakReference<Context> contextRef;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the view model and its saved state already hold
        // the settings.
        if (savedInstanceState == null) {
            PinScreenViewModel viewModel = getViewModel();
            // The settings key must match the one Builder.newInstance writes; a missing value
            // fails here with IllegalArgumentException.
            Serializable params = requireArguments().getSerializable("PIN screen settings");
            if (params == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            PinScreenArgs settings = (PinScreenArgs) params;
            viewModel.settings = settings;
            viewModel.savedState.set("pin settings", settings);
            viewModel.setUnsuccessfulAttempts(viewModel.getSettings().pinState.unsuccessfulAttempts);
            Integer minPinLength = viewModel.getSettings().pinState.minPinLength;
            if (minPinLength != null) {
                // The minimum PIN length is raised to at least 4, e.g. 3 becomes 4 and 6 stays 6;
                // a null setting leaves the view model default.
                int length = Math.max(minPinLength.intValue(), 4);
                viewModel.savedState.set("min pin length", length);
                viewModel.minPinLength = length;
            }
        }
        androidx.localbroadcastmanager.content.LocalBroadcastManager sd = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getAppContext());
        // Registered on every creation and unregistered in onDestroy, so the two calls must stay paired.
        sd.registerReceiver(attemptCounterReceiver, new IntentFilter("CUIPINScreenFragment - unsuccessful attempt counter updated"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BaseDialogFragment dialog = this.host;
        if (dialog != null) {
            // Lets the host dialog's own cancel button follow the cancellable setting.
            dialog.setShowCancelButton(getViewModel().getSettings().cancellable);
        }
        View view = inflater.inflate(R.layout.cui_pin_dialog_fragment, container, false);
        bindViews(view);

        // Biometrics are offered only in verification mode and when enabled in the PIN state
        // settings.
        if (getViewModel().getSettings().pinState.biometricEnabled
                && getViewModel().getSettings().screenMode == PinScreenArgs.PinScreenMode.VERIFICATION) {
            Context context = requireContext();
            // The fingerprint indicator appears only when canAuthenticate returns 0 for the
            // requested authenticators.
            if (androidx.biometric.BiometricManager.from(context).canAuthenticate(255) == 0) {
                this.fingerIndicator.setVisibility(View.VISIBLE);
                this.fingerIndicator.setOnClickListener(new PinKeypadListener(this, 0));
                // On first creation the prompt always starts; after a recreation it restarts only
                // if one had been started before.
                if (savedInstanceState == null || getViewModel().initialized) {
                    startBiometricAuth();
                }
            }
        }
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ImageView fingerUIView = this.fingerIndicator;
        // Captured before the layout is rebuilt, since the fresh inflation brings the indicator
        // back in its layout default state.
        boolean toShow = fingerUIView.getVisibility() == View.VISIBLE;

        View container = getView();
        final ViewGroup viewGroup = container instanceof ViewGroup ? (ViewGroup) container : null;
        if (viewGroup != null) {
            // The root's children are replaced with a new inflation and rebound, so every view
            // field points at the new views.
            viewGroup.removeAllViews();
            LayoutInflater inflater = getLayoutInflater();
            View newChild = inflater.inflate(R.layout.cui_pin_dialog_fragment, viewGroup, true);
            bindViews(newChild);
        }
        if (toShow) {
            this.fingerIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager sd = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getAppContext());
        sd.unregisterReceiver(attemptCounterReceiver);
        super.onDestroy();
    }


    public final View.OnClickListener backClickListener = new PinKeypadListener(this, 1);

    public final void startBiometricAuth() {
        // The prompt is built once and reused for later calls.
        if (biometricPrompt == null) {
            Context context = requireContext();
            // Callbacks are delivered on the main thread.
            Executor executor = androidx.core.content.ContextCompat.getMainExecutor(context);
            biometricPrompt = new BiometricPrompt(this, executor, new PinBiometricCallback(this));
        }
        BiometricPrompt prompt = biometricPrompt;

        if (prompt != null) {
            String title = getString(R.string.cui_pin_app_biometric_authentication_title);
            String subtitle = getString(R.string.cui_pin_app_biometric_authentication_subtitle);
            String negativeText = getString(R.string.cui_pin_app_biometric_negative_button_text);
            // Empty title or negative button text throws here, before the prompt is built.
            if (TextUtils.isEmpty(title)) {
                throw new IllegalArgumentException("Title must be set and non-empty.");
            }
            if (TextUtils.isEmpty(negativeText)) {
                throw new IllegalArgumentException("Negative text must be set and non-empty.");
            }
            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(title)
                    .setSubtitle(subtitle)
                    .setNegativeButtonText(negativeText)
                    .build();
            // Shows the system prompt; its result reaches PinBiometricCallback.
            prompt.authenticate(promptInfo);
            // Marks that a prompt was started, which onCreateView uses to decide whether to
            // restart it after recreation.
            getViewModel().initialized = true;
        }

    }

    /**
     * Prefers dismissing the host dialog, then finishing the activity; returns false only when
     * neither exists.
     */
    public boolean dismissOrFinish() {
        BaseDialogFragment dialog = this.host;
        if (dialog != null) {
            dialog.dismiss();
            return true;
        }

        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewCallbacks clt = createClient();
        // When hosted by a PinActivity, the client is wrapped in an ActivityScreenClient.
        if (getActivity() instanceof PinActivity) {
            clt = new ActivityScreenClient(requireActivity(), clt);
        }
        PinScreenViewModel viewModel = getViewModel();
        // Settings are set in onCreate on first creation; without them no step can be chosen, so
        // this throws.
        if (viewModel.settings == null) {
            throw new IllegalStateException("pin screen settings must be initialized before calling init()");
        } else {
            viewModel.pinScreenClient = clt;
            // The step is chosen only when none is set yet, so a recreated view keeps its current
            // step.
            if (viewModel.pinScreenModeInternal.getValue() == null) {
                LiveCookie<PinStep> pinLiveData = viewModel.pinScreenModeInternal;
                PinScreenArgs.PinScreenMode mode = viewModel.getSettings().screenMode;
                boolean changeRequired = viewModel.getSettings().pinState.visible;
                final PinStep step;
                // Ordinal 0 is verification, 1 is change (checking the old PIN first when
                // pinState.visible, otherwise setting a new one), and 2 is removal.
                switch (mode.ordinal()) {
                    case 0:
                        step = PinStep.VERIFICATION;
                        break;
                    case 1:
                        step = changeRequired ? PinStep.VERIFY_OLD : PinStep.SETTING_NEW;
                        break;
                    case 2:
                        step = PinStep.REMOVING_PIN;
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                pinLiveData.setValue(step);
            }
            // The view model holds the validator only weakly; this fragment's final field keeps it
            // alive for the fragment's lifetime.
            viewModel.weakCallback = new WeakReference<Action4<Boolean>>(pinValidator);
        }

    }

}
