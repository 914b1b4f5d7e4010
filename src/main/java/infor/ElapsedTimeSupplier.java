/*
 * Singleton supplier whose get returns the elapsed time read from AppRoot.instance each time it is
 * called.
 */
package infor;

public final class ElapsedTimeSupplier implements ValueSupplier2 {
   public static final ValueSupplier2 INSTANCE = new ElapsedTimeSupplier();

   public final Object get() {
      TypedKey<Long> key = CommonKeys.longKey;
      return AppRoot.instance.get().elapsedTime();
   }
}
