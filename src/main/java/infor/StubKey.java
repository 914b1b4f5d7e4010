/*
 * Its equals and hashCode always throw NullPointerException via throw null.
 */
package infor;

public final class StubKey {
   @Override
   public final boolean equals(Object other) {
      throw null;
   }

   @Override
   public final int hashCode() {
      throw null;
   }
}
