/*
 * FlowCollector whose emit throws a NullPointerException for every value instead of collecting it.
 */
package infor;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpCollector implements FlowCollector<Object> {
   @Override
   public Object emit(Object value, kotlin.coroutines.Continuation<? super Unit> continuation) {
      throw null;
   }
}
