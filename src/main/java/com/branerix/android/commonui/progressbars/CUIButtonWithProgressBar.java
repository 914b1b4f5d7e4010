/*
 * Builds a composite button that inflates a MaterialButton and a ProgressBar into itself and can
 * swap the button's label for the spinner while work is running. The text and enabled state that
 * callers request are kept in fields, apart from what the inner button shows. While loading,
 * setText and setEnabled only record the new values, and hideLoading applies them. The loading
 * flag makes showLoading and hideLoading do nothing when they are called twice in a row. Clicks on
 * the inner button go to a DispatchingClickListener bound to this view, and setOnClickListener
 * only stores the listener in clickListener.
 */
package com.branerix.android.commonui.progressbars;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;

import infor.DispatchingClickListener;
import kotlin.jvm.internal.Intrinsics;
import infor.ProgressBarDrawables;
import infor.ProgressBarIds;
import infor.ProgressBarLayouts;
import infor.ProgressBarStyleables;

public final class CUIButtonWithProgressBar extends FrameLayout {
   public static final int DEFAULT_STYLE_RES = 0;
   /**
    * Holds the last text requested through setText or the text attribute, so hideLoading can put
    * it back after showLoading has cleared the label.
    */
   public CharSequence buttonText;
   /**
    * Set only by the setOnClickListener override; the frame itself is never given this listener.
    */
   public OnClickListener clickListener;
   /**
    * The enabled state callers asked for. It can differ from the real state while loading, when
    * the button is always disabled.
    */
   public boolean enabledState = true;
   public MaterialButton button;
   public boolean loading;
   public ProgressBar progressBar;
   /**
    * True only while showLoading has pinned a wrap-content button to a fixed pixel width;
    * hideLoading uses it to undo exactly that change.
    */
   public boolean restoreWidth;

   public CUIButtonWithProgressBar(Context context, AttributeSet attrs) {
      super(context, attrs, 0, 0);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(context, "context");
      // Both default style values are 0, so only the attributes given in XML are read. The array
      // must stay open until the last read and is recycled at the end of the constructor.
      TypedArray array = context.obtainStyledAttributes(attrs, ProgressBarStyleables.CUIButtonWithProgressBar, 0, 0);
      Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttr…efStyleAttr, defStyleRes)");
      boolean textStyle = array.getBoolean(ProgressBarStyleables.CUIButtonWithProgressBar_textStyle, false);
      // Because attachToRoot is true, the returned view is this frame, and the findViewById calls
      // below search the children that were just inflated.
      View view = LayoutInflater.from(context).inflate(textStyle ? ProgressBarLayouts.cui_text_button_with_progress_bar : ProgressBarLayouts.cui_button_with_progress_bar, this, true);
      View buttonView = view.findViewById(ProgressBarIds.button);
      Intrinsics.checkNotNullExpressionValue(buttonView, "view.findViewById(R.id.button)");
      this.button = (MaterialButton) buttonView;
      this.getButton().setOnClickListener(new DispatchingClickListener(this));
      View progressView = view.findViewById(ProgressBarIds.button_progress_bar);
      Intrinsics.checkNotNullExpressionValue(progressView, "view.findViewById(R.id.button_progress_bar)");
      this.progressBar = (ProgressBar) progressView;
      // Mirrored loading animation for right-to-left layouts when the app supports RTL.
      boolean rtl = false;
      Intrinsics.checkNotNullParameter(context, "context");
      if (context.getResources().getConfiguration().getLayoutDirection() == 1) {
         Intrinsics.checkNotNullParameter(context, "context");
         if ((context.getApplicationInfo().flags & 4194304) == 4194304) {
            rtl = true;
         } else {
            rtl = false;
         }
      }

      if (rtl) {
         this.getProgressBar().setIndeterminateDrawable(context.getDrawable(ProgressBarDrawables.cui_loading_animated_drawable_ldrtl));
      }

      // The loading flag is still false here, so the text goes straight onto the button; a missing
      // attribute gives null text.
      this.setText(array.getString(ProgressBarStyleables.CUIButtonWithProgressBar_text));
      // -1 is the fallback when the attribute is absent, so the spinner is tinted only when the
      // attribute resolves to some other value.
      int tintColor = array.getColor(ProgressBarStyleables.CUIButtonWithProgressBar_progressBarTint, -1);
      if (tintColor != -1) {
         Drawable indeterminateDrawable = this.getProgressBar().getIndeterminateDrawable();
         if (indeterminateDrawable != null) {
            indeterminateDrawable.setTint(tintColor);
         }
      }

      array.recycle();
   }

   /**
    * Changes both the frame and the inner button but leaves enabledState alone, so callers decide
    * whether the change is a request or only temporary.
    */
   private final void setEnabledInternal(boolean enabled) {
      super.setEnabled(enabled);
      this.getButton().setEnabled(enabled);
   }

   /**
    * Throws UninitializedPropertyAccessException if the field is still null; once the constructor
    * has finished it is always set.
    */
   public final MaterialButton getButton() {
      MaterialButton button = this.button;
      if (button != null) {
         return button;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("button");
         throw null;
      }
   }

   public final boolean getLoading() {
      return this.loading;
   }

   public final ProgressBar getProgressBar() {
      ProgressBar progressBar = this.progressBar;
      if (progressBar != null) {
         return progressBar;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("progressBar");
         throw null;
      }
   }

   /**
    * Undoes each step of showLoading; does nothing unless loading is on.
    */
   public final void hideLoading() {
      if (this.loading) {
         if (this.restoreWidth) {
            // A wrap-content button that showLoading pinned goes back to wrap content (-2).
            // Buttons that started with a fixed or match-parent width are left as they are.
            this.getButton().getLayoutParams().width = -2;
            this.restoreWidth = false;
         }

         // Shows the latest requested text, including any text set while loading was on.
         this.getButton().setText(this.buttonText);
         // Applies the recorded request. For example, setEnabled(false) during loading leaves the
         // button disabled after hideLoading.
         this.setEnabledInternal(this.enabledState);
         this.getProgressBar().setVisibility(4);
         this.loading = false;
      }

   }

   @Override
   public void setEnabled(boolean enabled) {
      // The request is always recorded. It is applied now only when not loading, so a loading
      // button cannot be enabled until hideLoading runs.
      this.enabledState = enabled;
      if (!this.loading) {
         this.setEnabledInternal(enabled);
      }

   }

   public final void setLoading(boolean loading) {
      if (loading) {
         this.showLoading();
      } else {
         this.hideLoading();
      }

   }

   @Override
   public void setOnClickListener(OnClickListener listener) {
      // Does not call super, so the frame itself never becomes clickable through this method.
      this.clickListener = listener;
   }

   public final void setText(String text) {
      this.buttonText = text;
      if (!this.loading) {
         this.getButton().setText(text);
      }

   }

   /**
    * Does nothing if already loading, so the saved width and text are not overwritten by a second
    * call.
    */
   public final void showLoading() {
      if (!this.loading) {
         // Keep a wrap_content button at its current width while the text is hidden.
         if (this.getButton().getLayoutParams().width == -2) {
            // Pins the button to its current laid-out width, which is 0 if it has not been laid
            // out yet.
            this.getButton().getLayoutParams().width = this.getButton().getWidth();
            this.restoreWidth = true;
         }

         // Clears only the visible label; buttonText still holds the text for hideLoading.
         this.getButton().setText(null);
         // Disables the button without touching enabledState, so the caller's request survives the
         // loading period.
         this.setEnabledInternal(false);
         this.getProgressBar().setVisibility(0);
         this.loading = true;
      }

   }
}
