/*
 * Recomputes a loading-mask state in a target LiveData whenever one of three inputs changes. The
 * type set at construction says which input the incoming value is: 0 is the show flag, 1 is the
 * notice text, and anything else is the force-hide flag. The other two inputs are read from the
 * owner's current LiveData values, and all three go to combineState.
 */
package infor;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class MaskingObserver implements ResultCallback2 {
   public final MutableLiveData target;
   public final LoadingMaskViewModel owner;
   public final int type;

   public MaskingObserver(MutableLiveData target, LoadingMaskViewModel owner, int type) {
      this.type = type;
      this.target = target;
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      // Only the input named by type comes from value and the other two come from the owner, so
      // each branch casts value to a different type.
      switch (this.type) {
         case 0: {
            MutableLiveData target = this.target;
            LoadingMaskViewModel owner = this.owner;
            Boolean showLoadingMask = (Boolean) value;
            Intrinsics.checkNotNullParameter(target, "$it");
            Intrinsics.checkNotNullParameter(owner, "this$0");
            // A null Boolean here fails the Kotlin null check instead of being treated as false.
            Intrinsics.checkNotNullExpressionValue(showLoadingMask, "showLoadingMask");
            // A null or false maskVisible counts as false, because areEqual compares it with TRUE.
            target.setValue(owner.combineState(showLoadingMask, owner.notice.getValue(), Intrinsics.areEqual(owner.maskVisible.getValue(), Boolean.TRUE)));
            return;
         }
         case 1: {
            MutableLiveData target = this.target;
            LoadingMaskViewModel owner = this.owner;
            CharSequence text = (CharSequence) value;
            Intrinsics.checkNotNullParameter(target, "$it");
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Object visibleValue = owner.show.getValue();
            Boolean trueValue = Boolean.TRUE;
            // A null show value becomes false in the same way. The notice text may be null and is
            // passed on unchanged.
            target.setValue(owner.combineState(Intrinsics.areEqual(visibleValue, trueValue), text, Intrinsics.areEqual(owner.maskVisible.getValue(), trueValue)));
            return;
         }
         default: {
            MutableLiveData target = this.target;
            LoadingMaskViewModel owner = this.owner;
            // Every type other than 0 or 1 lands here, so a non-Boolean value throws
            // ClassCastException.
            Boolean forceHide = (Boolean) value;
            Intrinsics.checkNotNullParameter(target, "$it");
            Intrinsics.checkNotNullParameter(owner, "this$0");
            boolean visible = Intrinsics.areEqual(owner.show.getValue(), Boolean.TRUE);
            CharSequence text = owner.notice.getValue();
            Intrinsics.checkNotNullExpressionValue(forceHide, "forceHide");
            target.setValue(owner.combineState(visible, text, forceHide));
            return;
         }
      }
   }
}
