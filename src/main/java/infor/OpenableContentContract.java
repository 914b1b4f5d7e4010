/*
 * Activity result contract that opens a chooser for picking openable content. The input string
 * becomes the MIME type of a GET_CONTENT intent with the OPENABLE category.
 */
package infor;

import android.content.Context;
import android.content.Intent;
import kotlin.jvm.internal.Intrinsics;

public final class OpenableContentContract extends ActivityResultContract2 {
   public Intent createIntent(Context context, String input) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(input, "input");
      // A null title lets the chooser use its default heading.
      Intent intent = Intent.createChooser((new Intent("android.intent.action.GET_CONTENT")).addCategory("android.intent.category.OPENABLE").setType(input), (CharSequence)null);
      Intrinsics.checkNotNullExpressionValue(intent, "createChooser(super.crea…nt(context, input), null)");
      return intent;
   }
}
