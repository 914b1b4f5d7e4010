package infor;

/**
 * Ignores both the runner and the outcome; every conversion returns null.
 */
public class NullResponseHandler implements ResultConverter {
   public NullResponseHandler(SerialTaskRunner runner) {
   }

   @Override
   public Object convert(Outcome outcome) {
      return null;
   }
}
