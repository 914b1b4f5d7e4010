/*
 * Makes a FrameLayout pass window insets to all of its children through an InsetsDispatcher, which
 * the constructor installs as its own insets listener. Any later attempt to replace that listener
 * throws.
 */
package com.branerix.android.commonui.menu.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;
import infor.InsetsDispatcher;

public final class CUIMenuWindowInsetContainer extends FrameLayout {
   public static final int DEFAULT_FLAGS = 0;

   public CUIMenuWindowInsetContainer(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      // Forward window insets to every child view.
      super.setOnApplyWindowInsetsListener(new InsetsDispatcher(this));
   }

   /**
    * Throwing here keeps callers from replacing the dispatcher, which would stop the children from
    * getting insets.
    */
   @Override
   public void setOnApplyWindowInsetsListener(OnApplyWindowInsetsListener listener) {
      throw new IllegalStateException("CUIMenuWindowInsetContainer automatically dispatches insets to all its children. Set a listener on one of its children.");
   }
}
