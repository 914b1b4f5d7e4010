/*
 * Task continuation that ignores the finished task and always returns null. The runner passed in
 * is not kept.
 */
package infor;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class NullResponseHandler implements Continuation<Object, Object> {
   public NullResponseHandler(SerialTaskRunner runner) {
   }

   @Override
   public Object then(Task<Object> outcome) {
      return null;
   }
}
