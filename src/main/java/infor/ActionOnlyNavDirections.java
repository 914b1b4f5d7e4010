/*
 * Navigation directions that carry only an action id and no arguments. Two instances are equal
 * exactly when their ids match, and the hash and string forms come from that id alone.
 */
package infor;

import android.os.Bundle;

public final class ActionOnlyNavDirections implements androidx.navigation.NavDirections {
   public final int actionId;

   public ActionOnlyNavDirections(int actionId) {
      this.actionId = actionId;
   }

   @Override
   public Bundle getArguments() {
      // Each call returns a new empty Bundle, so adding to one result never affects another.
      return new Bundle();
   }

   @Override
   public int getActionId() {
      return this.actionId;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (other != null) {
         Class otherClass = other.getClass();
         if (ActionOnlyNavDirections.class == otherClass) {
            ActionOnlyNavDirections directions = (ActionOnlyNavDirections) other;
            return this.actionId == directions.actionId;
         }
      }
      return false;
   }

   @Override
   public int hashCode() {
      // For actionId 5 this gives 36, and equal ids always give equal hashes, which matches
      // equals.
      return 31 + this.actionId;
   }

   @Override
   public String toString() {
      return new StringBuilder("ActionOnlyNavDirections(actionId=").append(this.actionId).append(")").toString();
   }
}
