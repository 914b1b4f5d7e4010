/*
 * Supplies a fragment's argument Bundle on demand as a zero-argument function. invoke returns the
 * Bundle, or throws IllegalStateException naming the fragment when it has no arguments.
 */
package com.branerix.android.commonui.serversettings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import infor.Action4;
import kotlin.jvm.internal.Lambda;

public final class CUIServerSettingsAddServerPicker$FragmentArgumentsProvider extends Lambda implements Action4 {
   public final Fragment fragment;

   public CUIServerSettingsAddServerPicker$FragmentArgumentsProvider(Fragment fragment) {
      // The 0 is the function's arity: invoke takes no arguments.
      super(0);
      this.fragment = fragment;
   }

   @Override
   public Object invoke() {
      Bundle arguments = this.fragment.getArguments();
      if (arguments != null) {
         return arguments;
      } else {
         StringBuilder message = new StringBuilder();
         message.append("Fragment ");
         message.append(this.fragment);
         message.append(" has null arguments");
         throw new IllegalStateException(message.toString());
      }
   }
}
