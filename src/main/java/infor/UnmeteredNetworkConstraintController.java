/*
 * Lets WorkManager hold back work that needs an unmetered network. hasConstraint selects the specs
 * that apply, and isConstrained blocks while the tracked network is disconnected or metered.
 */
package infor;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.controllers.ConstraintController;

public class UnmeteredNetworkConstraintController extends ConstraintController {
   public UnmeteredNetworkConstraintController(Context context, TaskExecutor taskExecutor) {
      super((NetworkStateTracker)Trackers.getInstance(context, taskExecutor).mNetworkStateTracker);
   }

   @Override
   public boolean hasConstraint(WorkSpec workSpec) {
      NetworkType networkType = workSpec.constraints.mRequiredNetworkType;
      if (networkType != NetworkType.UNMETERED) {
         // Below API 30 only UNMETERED qualifies; from API 30 on, TEMPORARILY_UNMETERED does too.
         if (Build.VERSION.SDK_INT < 30) {
            return false;
         }

         if (networkType != NetworkType.TEMPORARILY_UNMETERED) {
            return false;
         }
      }

      return true;
   }

   @Override
   public boolean isConstrained(Object object) {
      NetworkState state = (NetworkState)object;
      return !state.mIsConnected || state.mIsMetered;
   }
}
