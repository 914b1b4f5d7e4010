/*
 * Static helpers that read no shared state. They cover numeric utilities, view setters that
 * null-check the view, fingerprint error messages, a LiveData factory with defaultable arguments,
 * a permission check that also consults app ops, and UTF-8 decoding. The decoders write into a
 * caller-owned char array at the given index and throw InvalidProtocolException for a malformed
 * sequence.
 */
package infor;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputLayout;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class PermissionUtils{
   /**
    * Assumes min <= max; for example, clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0.
    */
   public static int clamp(int value, int min, int max) {
      if (value < min) {
         return min;
      } else {
         return value > max ? max : value;
      }
   }
   
   public static final void setBackgroundAttr(View view, int attr) {
      Intrinsics.checkNotNullParameter(view, "view");
      // Attribute 0 removes the background without resolving anything.
      if (attr == 0) {
         view.setBackground(null);
      } else {
         Context context = view.getContext();
         Intrinsics.checkNotNullExpressionValue(context,"view.context");
         // Resolved against the context's theme; a missing or non-color value yields color 0, and
         // the array is recycled right after the read.
         TypedArray array = context.obtainStyledAttributes(new int[]{attr});
         Intrinsics.checkNotNullExpressionValue(array,"context.obtainStyledAttributes(intArrayOf(attr))");
         int color = array.getColor(0, 0);
         array.recycle();
         view.setBackgroundColor(color);
      }
   }

   /**
    * True for 0..127, the high-bit-clear bytes that stand alone in UTF-8.
    */
   public static boolean isAscii(byte b) {
      return b >= 0;
    }
   /**
    * Math.hypot avoids intermediate overflow; from (0, 0) to (3, 4) gives 5.
    */
   public static float distance(float x1, float y1, float x2, float y2) {
      return (float)Math.hypot((double)(x2 - x1), (double)(y2 - y1));
   }

   /**
    * For example, lerp(10, 20, 0.25) is 12.5; fractions outside 0..1 extrapolate because nothing
    * clamps them.
    */
   public static float lerp(float a, float b, float fraction) {
      return (1.0F - fraction) * a + fraction * b;
   }

   /**
    * A null context yields an empty string. Codes 7 and 9 share the lockout text, and 8 or any
    * unlisted code gets the default message.
    */
   public static String getFingerprintErrorString(Context context, int errorCode) {
      if(context == null) {
         return "";
      } else {
         switch(errorCode) {
         case 1:
            return context.getString(androidx.biometric.R.string.fingerprint_error_hw_not_available);
         case 7:
         case 9:
            return context.getString(androidx.biometric.R.string.fingerprint_error_lockout);
         case 8:
         default:
            return context.getString(androidx.biometric.R.string.default_error_msg);
         case 10:
            return context.getString(androidx.biometric.R.string.fingerprint_error_user_canceled);
         case 11:
            return context.getString(androidx.biometric.R.string.fingerprint_error_no_fingerprints);
         case 12:
            return context.getString(androidx.biometric.R.string.fingerprint_error_hw_not_present);
         }
      }
   }  
public static final void setErrorText(TextInputLayout view, String text) {
      Intrinsics.checkNotNullParameter(view, "view");
      view.setError((CharSequence)text);
      // Only null disables the error display; an empty string leaves it enabled.
      if (text == null) {
         view.setErrorEnabled(false);
      }
   }
public static final void setGone(View view, boolean gone) {
      Intrinsics.checkNotNullParameter(view, "view");
      // 0x08 is View.GONE, which removes the view from layout, and 0 is View.VISIBLE.
      view.setVisibility(gone ? 0x08 : 0);
   }
public static final void setInvisible(View view, boolean invisible) {
      Intrinsics.checkNotNullParameter(view, "view");
      // 0x04 is View.INVISIBLE, which hides the view but keeps its layout space.
      view.setVisibility(invisible ? 0x04 : 0);
   }



public static final void setOnEditorAction(TextView view, final Runnable action) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(action, "action");
      view.setOnEditorActionListener(new EditorActionListener2(action));
   }

public static FormatterFactory scopeHolder;
public static final void setVisible(View view, boolean visible) {
      Intrinsics.checkNotNullParameter(view, "view");
      view.setVisibility(visible ? 0 : 0x08);
   }

   public static final androidx.lifecycle.LifecycleCoroutineScope getLifecycleScope(androidx.lifecycle.LifecycleOwner $receiver) {
      Intrinsics.checkNotNullParameter($receiver, "$this$lifecycleScope");
      // The lifecycle's own scope (lifecycle-runtime-ktx keeps it in the lifecycle, one per
      // lifecycle, created on first use).
      return androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope($receiver);
   }

   /**
    * Bit 1 of flags replaces context with EmptyCoroutineContext and bit 2 sets the timeout to 5000
    * ms, overriding the passed values. The null check runs after these defaults, so a null context
    * passes only when bit 1 is set.
    */
   public static LiveData createTimeoutFlow(CoroutineContext context, long timeoutMillis, Function2 block, int flags) {
      if ((flags & 1) != 0) {
         context = EmptyCoroutineContext.INSTANCE;
      }

      if ((flags & 2) != 0) {
         timeoutMillis = 5000L;
      }

      Intrinsics.checkNotNullParameter(context, "context");
      return new CoroutineLiveData(context, timeoutMillis, block);
   }
   public static final void applyMargins(View view, ImageState layoutMargins, Float top, Float horizontal, Float bottomMarginPercent, Float left, Float right, Float start, Float topMarginPercent, Float bottomMargin, Boolean fixedLayoutMargins, Boolean scaleMargins, Boolean isDirectionSpecific) {
      Intrinsics.checkNotNullParameter(view, "view");
      float noMargin = 0.0F;
      ImageState margins = layoutMargins;
      // A missing layoutMargins is replaced by a new ImageState before its scale and offsets are
      // read.
      if (layoutMargins == null) {
         margins = new ImageState(0.0F, 0, 0, 7);
      }

      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      float viewScale;
      // Only an explicit false turns view scaling off; null and true both use margins.scale.
      if (!Intrinsics.areEqual(scaleMargins, false)) {
         viewScale = margins.scale;
      } else {
         viewScale = 1.0F;
      }

      float scale = viewScale;
      if (view.getScaleX() != scale) {
         view.setScaleX(scale);
         view.setScaleY(scale);
      }

      if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
         float marginScale;
         // Same rule for margins: false keeps them unscaled.
         if (Intrinsics.areEqual(fixedLayoutMargins, false)) {
            marginScale = 1.0F;
         } else {
            marginScale = margins.scale;
         }

         Context context = view.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "view.context");
         // Right-to-left check; it does not change the margins.
         if (context.getResources().getConfiguration().getLayoutDirection() != 0
               && (context.getApplicationInfo().flags & 0x400000) == 4194304) {
         }

         // Null Float values count as 0, and unless isDirectionSpecific is false the offsets are
         // added. For example, top 10, scale 1.5 and verticalOffset 4 give 19.
         boolean applyOffsets = !Intrinsics.areEqual(isDirectionSpecific, false);
         int topValue = MapUtils2.roundToInt((top != null ? top : 0.0F) * marginScale + (applyOffsets ? margins.verticalOffset : 0));
         int bottomValue = MapUtils2.roundToInt((horizontal != null ? horizontal : 0.0F) * marginScale);
         int leftValue = MapUtils2.roundToInt((right != null ? right : 0.0F) * marginScale + (applyOffsets ? margins.horizontalOffset : 0));
         int rightValue = MapUtils2.roundToInt((start != null ? start : noMargin) * marginScale);
         ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)layoutParams;
         // Params are set again only when a margin changed, because setLayoutParams requests a new
         // layout.
         if (topValue != params.topMargin || bottomValue != params.bottomMargin || leftValue != params.leftMargin || rightValue != params.rightMargin) {
            params.topMargin = topValue;
            params.bottomMargin = bottomValue;
            params.leftMargin = leftValue;
            params.rightMargin = rightValue;
            view.setLayoutParams(layoutParams);
         }
      }

   }

   /**
    * Anonymous classes have an empty simple name, so the text after the last '.' (char 46) of the
    * full name is used: a.b.Foo$1 becomes Foo$1. A brace and the identity hash in hex follow.
    */
   public static void appendObjectInfo(Object value, StringBuilder out) {
      if (value == null) {
         out.append("null");
      } else {
         String name = value.getClass().getSimpleName();
         if (name.length() <= 0) {
            name = value.getClass().getName();
            int lastDot = name.lastIndexOf(46);
            if (lastDot > 0) {
               name = name.substring(lastDot + 1);
            }
         }

         out.append(name);
         out.append('{');
         out.append(Integer.toHexString(System.identityHashCode(value)));
      }
   }
   /**
    * Only a plain grant goes on to the app-op check, and permissions with no app op are granted on
    * that check alone. A missing package name falls back to the first package of this uid, and a
    * uid with no packages is denied.
    */
   public static int checkOpPermission(Context context, String permission) {
      int myPid = Process.myPid();
      int myUid = Process.myUid();
      String packageName = context.getPackageName();
      final int permissionState = context.checkPermission(permission, myPid, myUid);
      if (permissionState != PackageManager.PERMISSION_DENIED) {
         String op = AppOpsManager.permissionToOp(permission);
         if (op != null) {
            if (packageName == null) {
               String[] packages = context.getPackageManager().getPackagesForUid(myUid);
               if (packages == null || packages.length <= 0) {
                  return PackageManager.PERMISSION_DENIED;
               }
               packageName = packages[0];
            }
            // noteProxyOpNoThrow returns a mode instead of throwing; any mode other than
            // MODE_ALLOWED counts as refused.
            if (context.getSystemService(AppOpsManager.class)
                     .noteProxyOpNoThrow(op, packageName)
                  != AppOpsManager.MODE_ALLOWED) {
               // Denied by the app op
               return -2;
            }
         }
         return PackageManager.PERMISSION_GRANTED;
      }
      return PackageManager.PERMISSION_DENIED;
   }
   public static void decode2Bytes(byte byte1, byte byte2, char[] out, int index) throws InvalidProtocolException {
      // A lead byte below -62 (0xC2) would be an overlong form. For example, 0xC3 0xA9 gives (3 <<
      // 6) | 41 = 233, U+00E9.
      if (byte1 >= -62 && !isMalformedContinuation(byte2)) {
         out[index] = (char) ((byte1 & 31) << 6 | byte2 & 63);
      } else {
         throw InvalidProtocolException.invalidUtf8();
      }
   }

   public static void decode3Bytes(byte byte1, byte byte2, byte byte3, char[] out, int index) throws InvalidProtocolException {
      // Lead 0xE0 (-32) needs a second byte of at least 0xA0 (-96) to rule out overlong forms, and
      // lead 0xED (-19) needs one below it so surrogates are rejected.
      if (isMalformedContinuation(byte2)
            || byte1 == -32 && byte2 < -96
            || byte1 == -19 && byte2 >= -96
            || isMalformedContinuation(byte3)) {
         throw InvalidProtocolException.invalidUtf8();
      } else {
         out[index] =
            (char) (
               (byte1 & 15) << 12 | (byte2 & 63) << 6 | byte3 & 63
            );
      }
   }

   public static void decode4Bytes(
         byte byte1, byte byte2, byte byte3, byte byte4, char[] outputChars, int index
      )
      throws InvalidProtocolException {
      // The shifted sum must be zero, which rejects overlong forms and code points above U+10FFFF.
      if (!isMalformedContinuation(byte2)
         && (byte2 + 112 + (byte1 << 28) >> 30) == 0
         && !isMalformedContinuation(byte3)
         && !isMalformedContinuation(byte4)) {
         // Decode a four-byte UTF-8 sequence: continuation bytes have 6 payload bits each.
         // Format: byte1 | byte2 | byte3 | byte4 build the code point.
         int codePoint =
            (byte1 & 7) << 18
               | (byte2 & 63) << 12
               | (byte3 & 63) << 6
               |  byte4 & 63;
         // High surrogate: top 10 bits
         outputChars[index] =
            (char) (55232 + (codePoint >>> 10));
         // Low surrogate: bottom 10 bits
         outputChars[index + 1] =
            (char) (56320 + (codePoint & 1023));
      } else {
         throw InvalidProtocolException.invalidUtf8();
      }
   }

   /**
    * Continuation bytes 0x80..0xBF are -128..-65 as signed bytes, so any value above -65 is not a
    * continuation byte.
    */
   public static boolean isMalformedContinuation(byte b) {
      return b > -65;
   }
   public PermissionUtils(){}
   
   }
