/*
 * Zero-argument Kotlin lambda that creates a SplashPresenter for the owning activity's Application
 * each time it is invoked.
 */
package infor;

import android.app.Application;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ApplicationViewModelFactory extends Lambda implements Function0 {
   public final SplashActivity2<Object> owner;

   public ApplicationViewModelFactory(SplashActivity2<Object> owner) {
      // An arity of 0 matches Function0, whose invoke takes no arguments.
      super(0);
      this.owner = owner;
   }

   public final Object invoke() {
      Application application = this.owner.getApplication();
      // Fails fast if the activity has no Application yet, before one is passed to the presenter.
      Intrinsics.checkNotNullExpressionValue(application, "application");
      return new SplashPresenter<>(application);
   }
}
