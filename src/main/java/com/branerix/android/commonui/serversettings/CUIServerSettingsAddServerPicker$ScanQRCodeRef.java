/*
 * Binds scanQRCode to one picker instance as a zero-argument function; invoking it runs the scan
 * on that receiver and returns Unit.
 */
package com.branerix.android.commonui.serversettings;

import infor.Action4;
import kotlin.jvm.internal.FunctionReference;
import kotlin.Unit;

public final class CUIServerSettingsAddServerPicker$ScanQRCodeRef extends FunctionReference implements Action4 {
   public CUIServerSettingsAddServerPicker$ScanQRCodeRef(Object receiver) {
      // The arguments give the arity (0), the bound receiver, and the owning class, name and JVM
      // signature of the referenced method.
      super(0, receiver, CUIServerSettingsAddServerPicker.class, "scanQRCode", "scanQRCode()V", 0);
   }

   @Override
   public Object invoke() {
      ((CUIServerSettingsAddServerPicker) this.receiver).scanQRCode();
      return Unit.INSTANCE;
   }
}
