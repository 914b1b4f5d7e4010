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
import androidx.lifecycle.ViewModelStore;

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
import kotlinx.coroutines.BuildersKt;

/**
 * Splash activity that shows the splash layout, plays the branding animation and runs the
 * subclass's load action through a {@link SplashPresenter}.
 */
public abstract class SplashActivity2<Result> extends FragmentActivity {

  public final Lazy viewModelLazy;

  public CuiSplashActivityBinding binding;

  public SplashActivity2() {
    // Gets the presenter from the activity's model store, creating and storing it when missing.
    final class ViewModelLoader extends Lambda implements Function0 {
      @Override
      public Object invoke() {
        SplashActivity2<Result> activity = SplashActivity2.this;
        ApplicationViewModelFactory initializer = new ApplicationViewModelFactory((SplashActivity2) activity);
        ModelFactory factory = new ModelFactory<>(initializer);
        ViewModelStore store = activity.getViewModelStore();
        String canonicalName = SplashPresenter.class.getCanonicalName();
        // Local and anonymous classes have no canonical name, so no store key can be built.
        if (canonicalName == null) {
          throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<SplashPresenter> presenterClass = SplashPresenter.class;
        // Same key format as the ViewModelProvider default, so a default-key lookup elsewhere
        // finds this presenter.
        String key = Intrinsics.stringPlus("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        ViewModel model = store.get(key);
        // A stored presenter is reused instead of built again.
        if (presenterClass.isInstance(model)) {
          if ((Object) factory instanceof androidx.lifecycle.ViewModelProvider.OnRequeryFactory) {
            ((androidx.lifecycle.ViewModelProvider.OnRequeryFactory) (Object) factory).onRequery(model);
          }
        } else {
          model = (Object) factory instanceof androidx.lifecycle.ViewModelProvider.KeyedFactory
              ? ((androidx.lifecycle.ViewModelProvider.KeyedFactory) (Object) factory).create(key, SplashPresenter.class)
              : factory.create(SplashPresenter.class);
          // Replacing an entry clears the model it displaces.
          store.put(key, model);
        }
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this, \u2026ator)).get(T::class.java)");
        return (SplashPresenter) model;
      }

      public ViewModelLoader() {
        super(0);
      }
    }
    // Built lazily, so the presenter is fetched on the first getViewModel call.
    viewModelLazy = LazyKt.lazy(new ViewModelLoader());
  }

  public final SplashPresenter<Result> getViewModel() {
    return ((SplashPresenter<Result>) this.viewModelLazy.getValue());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ViewDataBinding binder = DataBindingUtil.setContentView(this, R.layout.cui_splash_activity);
    Intrinsics.checkNotNullExpressionValue(binder, "setContentView(this, R.layout.cui_splash_activity)");
    binding = (CuiSplashActivityBinding) binder;
    AnimatedIcon config = getSplashConfig();
    // When config.visible is set, the window is marked secure, keeping its content out of
    // screenshots and non-secure displays.
    if (config.visible) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    binding.setConfig(config);
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    ViewStub viewStub = binding.stubViewLocalSplash.viewStub;
    // The stub is inflated only when a holder supplies a layout.
    if (viewStub != null) {
      ClientSettings inflatedInjection = config.holder;
      if (inflatedInjection != null) {
        viewStub.setLayoutResource(inflatedInjection.getLayoutResource());
        viewStub.inflate();
      }
    }
    // Both observers are bound to this activity's lifecycle; the second argument selects which
    // handler runs.
    getViewModel().resultData.observe(this, new SplashStateConsumer(this, 0));
    getViewModel().eventData.observe(this, new SplashStateConsumer(this, 1));
  }

  @Override
  public void onStart() {
    super.onStart();
    CuiSplashActivityBinding binding = null;
    if (this.binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    binding = this.binding;
    Drawable drawable = binding.imageViewSplashBranding.getDrawable();
    long delay = 0L;

    if (drawable instanceof AnimationDrawable) {
      AnimationDrawable anim = (AnimationDrawable) drawable;
      // A running animation is left alone, so a repeated onStart does not schedule the finish
      // again.
      if (!anim.isRunning()) {
        int frames = anim.getNumberOfFrames();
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
        // The finish waits for one full pass: three frames of 100 ms give 300 ms.
        this.getViewModel().scheduleFinish(delay);
      }
    } else if (this.getViewModel().uiState.getValue() == SplashState.READY) {
      this.getViewModel().scheduleFinish(0L);
    }

    SplashPresenter<Result> presenter = this.getViewModel();
    Function2 launcherFunction = this.appInitAction();
    // Loading starts only while loadState is unset; with no splash action the state goes straight
    // to FINISHED.
    if (presenter.loadState.getValue() == null) {
      if (launcherFunction == null) {
        presenter.loadState.setValue(SplashState.FINISHED);
      } else {

        Job job = presenter.loadJob;
        // An active job is not replaced, so the action never runs twice at once.
        if (!(job != null ? job.isActive() : false)) {
          presenter.loadState.setValue(SplashState.READY);
          presenter.loadJob = new SplashInitCoroutine((SplashPresenter) presenter, launcherFunction).launch();
        }
      }
    }

  }


  public abstract void onResult(Result result);

  public abstract AnimatedIcon getSplashConfig();

  public abstract Function2<Application, Continuation<? super Result>, Object> appInitAction();

  public abstract void onReset();
}
