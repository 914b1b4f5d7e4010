package infor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration;
import com.branerix.dashboards.serversettings.ServerSettingsActivity;

import java.io.Serializable;
import java.util.Objects;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hosts nested fragments in its container. It shows either full screen or as a sized dialog, and
 * it keeps its settings across state saves in the bundle.
 */
public abstract class BaseDialogFragment extends androidx.appcompat.app.AppCompatDialogFragment {
  private static final String FULLSCREEN = "Fullscreen";
  private static final String SHOW_AS_A_DIALOG_IN_TABLETS = "Show as a dialog in tablets";
  private static final String CURRENT_FRAGMENT = "Current fragment";
  private static final String HIDE_TITLE = "Hide title";
  private static final String THEME = "Theme";

  public static final int defaultStyle = 0;

  public boolean viewCreated;
  public DialogInterface.OnCancelListener cancelListener;
  public CharSequence title;
  public Dialog dialog;
  public Toolbar toolbar;
  public boolean dismissPending;
  public Integer maxWidth;
  public Integer maxHeight;
  public DismissCallback dismissCallback;

  public Boolean fullscreen = null;
  public Boolean showAsDialogOnTablets = Boolean.TRUE;
  public boolean hideTitle;
  public Integer themeResId;
  /** Whether the toolbar shows the close/back navigation (a hosted PIN screen may not be cancellable). */
  public boolean showCancelButton = true;

  public SavedFragment currentFragment;
  public final int[] slideAnimations = {
      R.anim.cui_slide_in_end,
      R.anim.cui_slide_out_start,
      R.anim.cui_slide_in_start,
      R.anim.cui_slide_out_end
  };
  /**
   * -1 means the slide animation at the same index is used. The index order matches the four
   * arguments passed to the transaction in showNestedFragment.
   */
  public final int[] animationOverrides = {-1, -1, -1, -1};

  /**
   * The computed size is a square from the shorter side minus two big paddings. Example: portrait
   * 1080x1920 with big_padding 16 and a 600 minimum gives 1048x1048. A non-null max replaces that
   * side with min(screen minus bars, max) instead of clamping the computed value.
   */
  public static Pair<Integer, Integer> computeDialogSize(
      Integer maxWidth, Integer maxHeight, Activity context) {
    final Point maxSize;
    {
      final DisplayMetrics metrics = new DisplayMetrics();
      final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      // Without a WindowManager the metrics stay 0, so the sizes come from 0 minus bars and
      // paddings.
      if (wm != null) {
        wm.getDefaultDisplay().getMetrics(metrics);
      }
      int width = metrics.widthPixels;
      int height = metrics.heightPixels;
      height -= getDimenPixelSize(context, "status_bar_height", R.dimen.statusbar_size);
      height -= getDimenPixelSize(context, "navigation_bar_height", R.dimen.navbar_size);
      maxSize = new Point(width, height);
    }
    final Point size;
    {
      final DisplayMetrics metrics = new DisplayMetrics();
      final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      if (wm != null) {
        wm.getDefaultDisplay().getMetrics(metrics);
      }

      float twoKindsOfBigPadding = context.getResources().getDimension(R.dimen.big_padding) * 2;
      float hideIfSmallerThan = context.getResources().getDimension(R.dimen.cui_minimum_dialog_size);

      float width = 0;
      float height = 0;

      final int metricsWidth = metrics.widthPixels;
      final int metricsHeight = metrics.heightPixels;
      if (metricsWidth < metricsHeight) {
        width = (metricsWidth - twoKindsOfBigPadding);
        // When the padded short side is below the minimum, the long side, less paddings and both
        // bars, is capped at the minimum. The landscape branch below subtracts no bars.
        if (width < hideIfSmallerThan) {
          height =
              metricsHeight - twoKindsOfBigPadding;
          height -= getDimenPixelSize(context, "status_bar_height", R.dimen.statusbar_size);
          height -= getDimenPixelSize(context, "navigation_bar_height", R.dimen.navbar_size);
          height = Math.min(height, hideIfSmallerThan);
        } else {
          height = width;
        }
      } else {
        height = (metricsHeight - twoKindsOfBigPadding);
        if (height < hideIfSmallerThan) {
          width =
              (metricsWidth - twoKindsOfBigPadding);
          width = Math.min(width, hideIfSmallerThan);
        } else {
          width = height;
        }
      }

      size = new Point(Math.round(width), Math.round(height));
    }

    // Never should the width and the height be bigger than the max size set by the user
    final int width;
    final int height;
    if (maxWidth == null) {
      width = size.x;
    } else {
      width = Math.min(maxSize.x, maxWidth);
    }
    if (maxHeight == null) {
      height = size.y;
    } else {
      height = Math.min(maxSize.y, maxHeight);
    }
    return new Pair<>(width, height);
  }

  /**
   * Only identifiers above 0 are valid. Otherwise the app dimension is used, truncated to int.
   */
  public static int getDimenPixelSize(Context context, String key, int def) {
    final Resources resources = context.getResources();
    final int resourceId = resources.getIdentifier(key, "dimen", "android");
    if (resourceId > 0) {
      return resources.getDimensionPixelSize(resourceId);
    } else {
      return (int) resources.getDimension(def);
    }
  }

  /**
   * Gets the current fragment or null.
   *
   * @return a Fragment or null if there is none available.
   */
  public Fragment getCurrentFragment() {
    if (currentFragment != null) {
      return getChildFragmentManager().findFragmentByTag(currentFragment.tag);
    }
    return null;
  }

  /**
   * Walks down from the entry below the top and skips Controllers that report isReady. It returns
   * null with one entry or fewer, or when every entry is skipped.
   */
  public final Fragment getPreviousFragment() {
    final FragmentManager m = getChildFragmentManager();
    if (m.getBackStackEntryCount() > 1) {
      for (int n = m.getBackStackEntryCount() - 2; n >= 0; --n) {
        final Fragment fragment =
            m.findFragmentByTag(m.getBackStackEntryAt(n).getName());

        if (fragment instanceof Controller
                && ((Controller) fragment)
                .isReady()) {
          continue;
        }

        return fragment;
      }
    }

    return null;
  }

  /**
   * Method that gets called whenever there's a change in the Navigation State
   */
  public void onNavigationChanged() {
  }

  public final void updateNavigationIcon() {
    onNavigationChanged();
    if (toolbar != null) {
      toolbar.setNavigationIcon(
          getPreviousFragment() == null
              ? R.drawable.cui_close_white_24dp
              : R.drawable.ic_baseline_arrow_back_24
      );
      updateNavigationWords();
    }
  }

  /**
   * Describes the navigation button (Close, or Back for the back arrow) and shows the word Back under it while it is
   * the back arrow (layouts that have the word).
   */
  private void updateNavigationWords() {
    toolbar.setNavigationContentDescription(getPreviousFragment() == null ? R.string.general_close : R.string.cui_core_general_back_action);
    View label = ((View) toolbar.getParent()).findViewById(R.id.cui_dialog_back_label);
    if (label != null) {
      label.setVisibility(showCancelButton && getPreviousFragment() != null ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Try to dismiss the topmost nested fragment of this dialog.
   * If there are no more nested fragments, dismisses the dialog.
   *
   * @return true if a fragment was dismissed.
   */
  public boolean tryPopBack() {
    return popBackOrDismiss(false);
  }

  /**
   * Try to dismiss the topmost nested fragment of this dialog.
   * If there are no more nested fragments, dismisses or cancel the dialog.
   *
   * @param cancel to override back behaviour
   * @return true if a fragment was dismissed.
   */
  public boolean popBackOrDismiss(boolean cancel) {
    // currentFragment moves to the new top entry only when the pop succeeds. Otherwise the dialog
    // is cancelled or dismissed and false is returned.
    final Fragment previousFragment = getPreviousFragment();
    if (previousFragment != null) {
      final FragmentManager m = getChildFragmentManager();
      if (m.popBackStackImmediate(
          previousFragment.getTag(), 0)) {
        currentFragment =
            new SavedFragment(
                m.getBackStackEntryAt(m.getBackStackEntryCount() - 1).getName(), false);
        updateNavigationIcon();
        return true;
      }
    }
    if (cancel) {
      // Cancelling needs a dialog, so this throws if onCreateDialog has not run.
      Objects.requireNonNull(dialog);
      dialog.cancel();
    } else {
      dismiss();
    }
    return false;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    dialog = super.onCreateDialog(savedInstanceState);
    dialog.setOnKeyListener(new DialogKeyListener(this));
    updateTitleFeature();
    return dialog;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keys are applied only when present, so an unsaved fullscreen stays null. currentFragment is
    // always overwritten, and becomes null if absent.
    if (savedInstanceState != null) {
      if (savedInstanceState.containsKey(FULLSCREEN)) {
        fullscreen = savedInstanceState.getBoolean(FULLSCREEN);
      }
      if (savedInstanceState.containsKey(SHOW_AS_A_DIALOG_IN_TABLETS)) {
        showAsDialogOnTablets =
            savedInstanceState.getBoolean(SHOW_AS_A_DIALOG_IN_TABLETS);
      }
      currentFragment =
          (SavedFragment) savedInstanceState.getSerializable(CURRENT_FRAGMENT);
      hideTitle = savedInstanceState.getBoolean(HIDE_TITLE, false);
      if (savedInstanceState.containsKey(THEME)) {
        themeResId = savedInstanceState.getInt(THEME);
      }
    }

    final Activity context = getActivity();

    if (themeResId != null && context != null) {
      // show fragments as dialogs using the specified theme
      final int defaultDialogThemeResId;
      TypedArray a =
          context.obtainStyledAttributes(themeResId,
              new int[]{android.R.attr.dialogTheme});
      // 0 means the theme defines no dialogTheme, and the style is left unchanged.
      defaultDialogThemeResId = a.getResourceId(0, 0);
      a.recycle();
      if (defaultDialogThemeResId != 0) {
        setStyle(STYLE_NORMAL, defaultDialogThemeResId);
      }
    }

    // The return value is discarded.
    isFullscreen(context);

    // A dismiss requested before this point was only recorded, so it is carried out here.
    viewCreated = true;
    if (dismissPending) {
      dismiss();
      dismissPending = false;
    }
  }

  /**
   * An explicit fullscreen wins, and a false showAsDialogOnTablets forces full screen. Otherwise
   * only large and xlarge screens get a dialog. context is read only in that last branch.
   * showAsDialogOnTablets must not be null, since it is unboxed.
   */
  public final boolean isFullscreen(Activity context) {
    final boolean s;
    if (fullscreen != null) {
      s = fullscreen;
    } else if (!showAsDialogOnTablets) {
      s = true;
    } else {
      final Configuration configuration = context.getResources().getConfiguration();
      final int screenSize = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
      // large and xlarge screens show the fragment as a dialog
      s = screenSize != Configuration.SCREENLAYOUT_SIZE_LARGE
          && screenSize != Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }
    return s;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (fullscreen != null) {
      outState.putBoolean(FULLSCREEN, fullscreen);
    }
    if (showAsDialogOnTablets != null) {
      outState.putBoolean(SHOW_AS_A_DIALOG_IN_TABLETS, showAsDialogOnTablets);
    }
    outState.putSerializable(CURRENT_FRAGMENT, currentFragment);
    outState.putSerializable(HIDE_TITLE, hideTitle);
    if (themeResId != null) {
      outState.putInt(THEME, themeResId);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    updateWindowLayout();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    // Sizes depend on the current display metrics, so the layout is recomputed on every
    // configuration change.
    updateWindowLayout();
    super.onConfigurationChanged(newConfig);
  }

  /**
   * The given view goes into the basic container frame, and any toolbar in that layout becomes
   * this fragment's toolbar.
   */
  public ViewGroup wrapInContainer(final LayoutInflater inflater,
                                      final ViewGroup container, final boolean attachToRoot, final View view) {
    ViewGroup rootTmp =
        (ViewGroup)
            inflater
                .inflate(
                    R.layout.cui_dialog_fragment_basic_container, container, attachToRoot);
    ((FrameLayout)
        rootTmp
            .findViewById(R.id.cui_dialog_fragment_basic_container))
        .addView(view);
    final Toolbar toolbar = rootTmp.findViewById(R.id.toolbar);
    if (toolbar != null) {
      setToolbar(toolbar);
    }

    return rootTmp;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view =
                    inflater
                            .inflate(
                                    R.layout.cui_dialog_fragment_basic_container, container, false);
    // With attachToRoot false, inflate returns the inflated layout root, so the toolbar is looked
    // up there.
    final Toolbar toolbarTmp = view.findViewById(R.id.toolbar);
    if (toolbarTmp != null) {
      setToolbar(toolbarTmp);
    }
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (toolbar != null) {
      toolbar.setNavigationOnClickListener(null);
    }
    // The toolbar listener and dismissCallback are dropped here.
    dismissCallback = null;
  }

  /**
   * index must be 0 to 3.
   */
  public final int getAnimationRes(int index) {
    return (animationOverrides[index] == -1)
            ? slideAnimations[index]
            : animationOverrides[index];
  }

  /**
   * Get number of fragments in the nested fragment back stack
   *
   * @return Number of fragments in stack
   */
  public int getBackStackCount() {
    return getChildFragmentManager().getBackStackEntryCount();
  }

  /**
   * Get the ViewGroup id used to nest subfragments within.
   *
   * @return A valid view group id or 0 if subfragments are not supported.
   */
  public int getContentId() {
    return R.id.cui_dialog_fragment_basic_container;
  }

  /**
   * Does nothing unless isAdded() is true. A null tag becomes a random UUID, so the tag used for lookup
   * and as the back stack name is unique. The first fragment gets enter animation 0.
   * currentFragment is set before commit, and the title is cleared unless the fragment is a
   * BaseFragment.
   */
  public final void showNestedFragment(Fragment fragment, String tag, boolean addToBackStack) {
    if (getContentId() == 0) {
      throw new IllegalStateException(
          "Subclass must implement getContentID() for showing nested fragments.");
    }
    if (isAdded()) {
      Controller controller = null;
      if (fragment instanceof Controller) {
        controller = (Controller) fragment;
        controller.attach(this);
      }
      tag =
          tag != null
              ? tag
              : UUID.randomUUID().toString();
      SavedFragment savedFragment;
      if (controller == null) {
        savedFragment = new SavedFragment(tag);
      } else {
        savedFragment = new SavedFragment(tag, controller.isReady());
      }
      FragmentManager m = getChildFragmentManager();
      FragmentTransaction fragmentTransaction = m.beginTransaction();
      fragmentTransaction.setCustomAnimations(currentFragment != null ? getAnimationRes(0) : 0,
              getAnimationRes(1),
              getAnimationRes(2),
              getAnimationRes(3));
      fragmentTransaction.replace(getContentId(), fragment, tag);
      currentFragment = savedFragment;
      if (addToBackStack) {
        fragmentTransaction.addToBackStack(tag);
      }
      if (!(fragment instanceof BaseFragment)) {
        setTitle(null);
      }
      fragmentTransaction.commit();
      m.executePendingTransactions();
      if (addToBackStack) {
        updateNavigationIcon();
      }
    }
  }

  public void setTitleRes(int titleRes) {
    setTitle(getResources().getString(titleRes));
  }

  /**
   * Set the title of the dialog.
   */
  public void setTitle(CharSequence title) {
    // Kept so setToolbar and updateTitleFeature can apply it later. A toolbar takes priority over
    // the dialog title.
    this.title = title;
    if (toolbar != null) {
      toolbar.setTitle(title);
    } else if (dialog != null) {
      dialog.setTitle(title);
    }
  }

  /**
   * Sets the toolbar to be used with this fragment.
   *
   * @param toolbar A toolbar to display the title and the navigation icon of.
   */
  public void setToolbar(Toolbar toolbar) {
    this.toolbar = toolbar;
    if (title != null) {
      toolbar.setTitle(title);
    }
    toolbar.setNavigationIcon(
        getPreviousFragment() == null
            ? R.drawable.cui_close_white_24dp
            : R.drawable.ic_baseline_arrow_back_24);
    toolbar.setNavigationOnClickListener(new DispatchingClickListener(this));
    if (!showCancelButton) {
      toolbar.setNavigationIcon((android.graphics.drawable.Drawable) null);
    }
    updateNavigationWords();
    // Once a toolbar exists, the window title is hidden. requestWindowFeature must run before the
    // dialog content is added, or the window throws.
    hideTitle = true;
    updateTitleFeature();
  }

  public void setShowCancelButton(boolean show) {
    showCancelButton = show;
    if (toolbar != null) {
      // Only the navigation icon changes: setToolbar would request a window feature after the content was added.
      toolbar.setNavigationIcon(!show ? null : androidx.core.content.ContextCompat.getDrawable(toolbar.getContext(),
          getPreviousFragment() == null ? R.drawable.cui_close_white_24dp : R.drawable.ic_baseline_arrow_back_24));
      updateNavigationWords();
    }
  }

  public final void updateWindowLayout() {
    if (dialog != null) {
      final Window w = dialog.getWindow();
      if (w != null) {
        final Activity activity = getActivity();
        if (isFullscreen(activity)) {
          w.setLayout(
              WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        } else {
          final Pair<Integer, Integer> size =
              computeDialogSize(maxWidth, maxHeight, requireActivity());
          w.setLayout(size.first, size.second);
        }
      }
    }
  }

  public final void updateTitleFeature() {
    if (dialog != null) {
      if (hideTitle) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      } else if (title != null) {
        dialog.setTitle(title);
      }
    }
  }

  @Override
  public synchronized void dismiss() {
    if (viewCreated) {
      super.dismiss();
    } else {
      dismissPending = true;
    }
  }

  public interface DismissCallback {
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    dismiss();
    if (cancelListener != null) {
      DialogInterface.OnCancelListener cancelListenerTmp = cancelListener;
      // Cleared before the call, so the listener fires at most once.
      cancelListener = null;
      cancelListenerTmp.onCancel(getDialog());
    }

    final FragmentManager m = getChildFragmentManager();

    final Fragment currentFragment =
        this.currentFragment != null ? m.findFragmentByTag(this.currentFragment.tag) : null;
    boolean currentFragmentAbandoned = false;
    // Releases every Controller in the back stack that is not ready. The current fragment is
    // released below only if this loop did not already release it.
    for (int i = 0; i < m.getBackStackEntryCount(); i++) {
      final Fragment fragment =
          m.findFragmentByTag(m.getBackStackEntryAt(i).getName());
      if (fragment instanceof Controller) {
        Controller controller = (Controller) fragment;
        if (!controller.isReady()) {
          controller.release();
          if (fragment == currentFragment) {
            currentFragmentAbandoned = true;
          }
        }
      }
    }

    // release the current fragment if the loop above did not
    if (!currentFragmentAbandoned && currentFragment instanceof Controller) {
      ((Controller) currentFragment).release();
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {

    if (dismissCallback != null) {
      // dismissCallback must be a CallbackAdapter, or the cast throws. It is cleared
      // on the target first, so it runs once. The activity is recreated only when a saved
      // configuration exists and differs from the current one.
      CallbackAdapter callback = (CallbackAdapter) dismissCallback;
      Fragment target = (Fragment) callback.target;
      ServerSettingsActivity activity = (ServerSettingsActivity) callback.argument;
      ((BaseDialogFragment) target).dismissCallback = null;
      ServerSettingsActivityViewModel viewModel = activity.getViewModel();
      CUIServerSettingsConfiguration savedConfiguration = viewModel.savedConfiguration;
      // recreate the activity when the saved configuration differs from the current one
      if (savedConfiguration != null
          && !Intrinsics.areEqual(savedConfiguration, viewModel.currentConfiguration.getValue())) {
        activity.recreate();
      }
    }

    super.onDismiss(dialog);
  }

  public static class SavedFragment implements Serializable {
    public String tag;

    public SavedFragment(String tag) {
      this.tag = tag;
    }

    /**
     * isFinished is not stored; only the tag is serialized.
     */
    public SavedFragment(String tag, boolean isFinished) {
      this.tag = tag;
    }

  }
}
