/*
 * Supplies localized strings by resource id from the Application, with Kotlin null checks on the
 * way in and out.
 */
package infor;

import android.app.Application;
import kotlin.jvm.internal.Intrinsics;

public final class ResourceStringProvider implements DashboardDataSource {
   public final Application application;

   public ResourceStringProvider(Application application) {
      Intrinsics.checkNotNullParameter(application, "application");
      this.application = application;
   }

   @Override
   public String getString(int stringRes) {
      String string = this.application.getString(stringRes);
      // Raises at once if getString returns null, so callers always receive a non-null string.
      Intrinsics.checkNotNullExpressionValue(string, "application.getString(stringRes)");
      return string;
   }
}
