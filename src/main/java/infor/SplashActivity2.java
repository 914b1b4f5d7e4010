/*
 * Shows the splash screen and runs app start through a SplashPresenter that is fetched lazily from
 * the activity's model store. onCreate binds the layout, applies the subclass's splash config and
 * observes the presenter's result and event data. onStart plays the icon animation and schedules
 * the finish, then starts the subclass's load action at most once per presenter. Subclasses supply
 * the config and the load action, and handle results and resets.
 */
package infor;

import android.app.Application;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewStub;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.branerix.Dashboards.R;

import com.branerix.android.commonui.splashscreen.SplashState;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;

/**
 * Splash activity that shows the splash layout, plays the branding animation and runs the
 * subclass's load action through a {@link SplashPresenter}.
 */
public abstract class SplashActivity2<Result> extends FragmentActivity {

  /**
   * Built on the first getViewModel call; LazyKt.lazy defaults to synchronized mode, so the loader
   * runs at most once.
   */
  public final Lazy viewModelLazy;

  /**
   * Null until onCreate assigns it; the null checks below throw
   * UninitializedPropertyAccessException if it is still null.
   */
  public AppNameBindingBase binding;

  public SplashActivity2() {
    // Gets the presenter from the activity's model store, creating and storing it when missing.
    final class ViewModelLoader extends Lambda implements Function0 {
      @Override
      public Object invoke() {
        SplashActivity2<Result> activity = SplashActivity2.this;
        ApplicationViewModelFactory initializer = new ApplicationViewModelFactory((SplashActivity2) activity);
        ViewModelFactory factory = new ViewModelFactory<>(initializer);
        // Same store and default key as any other ViewModelProvider lookup, so a stored presenter
        // is reused instead of built again.
        ViewModel model = new ViewModelProvider(activity, factory).get(SplashPresenter.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this, \u2026ator)).get(T::class.java)");
        return (SplashPresenter) model;
      }

      public ViewModelLoader() {
        super(0);
      }
    }
    viewModelLazy = LazyKt.lazy(new ViewModelLoader());
  }

  /**
   * ViewModelProvider needs the activity's model store, so the first call must come after the
   * activity is attached to its application.
   */
  public final SplashPresenter<Result> getViewModel() {
    return ((SplashPresenter<Result>) this.viewModelLazy.getValue());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ViewDataBinding binder = DataBindingUtil.setContentView(this, R.layout.cui_splash_activity);
    Intrinsics.checkNotNullExpressionValue(binder, "setContentView(this, R.layout.cui_splash_activity)");
    binding = (AppNameBindingBase) binder;
    AnimatedIcon config = getSplashConfig();
    // A config with visible set adds FLAG_SECURE, which blocks screenshots and hides the window
    // content in the recent-apps view.
    if (config.visible) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    binding.setViewModel(config);
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    ViewStub viewStub = binding.appNameStub.viewStub;
    if (viewStub != null) {
      // Without a holder, the app-name stub is never inflated.
      ClientSettings inflatedInjection = config.holder;
      if (inflatedInjection != null) {
        viewStub.setLayoutResource(inflatedInjection.getLayoutResource());
        viewStub.inflate();
      }
    }
    // The presenter survives configuration changes, so a recreated activity observes the same
    // result and event data.
    getViewModel().resultData.observe(this, new SplashStateConsumer(this, 0));
    getViewModel().eventData.observe(this, new SplashStateConsumer(this, 1));
  }

  @Override
  public void onStart() {
    super.onStart();
    AppNameBindingBase binding = null;
    if (this.binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    binding = this.binding;
    Drawable drawable = binding.appIconImage.getDrawable();
    long delay = 0L;

    if (drawable instanceof AnimationDrawable) {
      AnimationDrawable anim = (AnimationDrawable) drawable;
      // A running animation is left alone and no finish is scheduled for it, so a repeated onStart
      // neither restarts it nor schedules it twice.
      if (!anim.isRunning()) {
        int frames = anim.getNumberOfFrames();
        // Index of the last frame; with no frames it is -1, the loop is skipped and delay stays 0.
        // Example: frames of 100, 200 and 300 ms add up to a finish scheduled after 600 ms.
        int maxRepeat = frames + -1;

        // Sums the durations of all frames.
        int i = 0;
        if (0 <= maxRepeat) {
          int next = 0;
          do {
            i = next++;
            delay += (long) anim.getDuration(i);
          } while (i != maxRepeat);
        }

        anim.start();
        this.getViewModel().scheduleFinish(delay);
      }
    } else if (this.getViewModel().uiState.getValue() == SplashState.READY) {
      this.getViewModel().scheduleFinish(0L);
    }

    SplashPresenter<Result> presenter = this.getViewModel();
    Function2 launcherFunction = this.appInitAction();
    // loadState is null only before the first start, so a recreated activity that shares the
    // presenter does not launch the load again.
    if (presenter.loadState.getValue() == null) {
      if (launcherFunction == null) {
        // With no load action there is nothing to wait for, so the state goes straight to
        // FINISHED.
        presenter.loadState.setValue(SplashState.FINISHED);
      } else {

        Job job = presenter.loadJob;
        // A null or finished job lets a new one launch; an active job is left running.
        if (!(job != null ? job.isActive() : false)) {
          presenter.loadState.setValue(SplashState.READY);
          presenter.loadJob = new SplashInitCoroutine((SplashPresenter) presenter, launcherFunction).launch();
        }
      }
    }

  }


  public abstract void onResult(Result result);

  public abstract AnimatedIcon getSplashConfig();

  /**
   * May return null, which skips the load entirely.
   */
  public abstract Function2<Application, Continuation<? super Result>, Object> appInitAction();

  public abstract void onReset();
}
