/*
 * Filters an iterable and passes the result on: elements the predicate accepts are kept in
 * iteration order, and the consumer's output for that new list is returned. A null iterable fails
 * the Kotlin parameter check.
 */
package infor;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class FilterFunction extends FunctionBase implements Transformer3 {
    public final Transformer3 consumer;
    public final Transformer3 predicate;

    public FilterFunction(Transformer3 consumer, Transformer3 predicate) {
        super(1);
        this.consumer = consumer;
        this.predicate = predicate;
    }

    @Override
    public Object invoke(Object obj) {
        Iterable iterable = (Iterable) obj;
        Intrinsics.checkParameterIsNotNull(iterable, "receiver$0");
        Transformer3 consumer = this.consumer;
        Transformer3 predicate = this.predicate;
        ArrayList<Object> list = new ArrayList<>();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // The predicate must return a non-null Boolean; anything else fails the cast or the
            // unboxing.
            if (((Boolean) predicate.invoke(next)).booleanValue()) {
                list.add(next);
            }
        }
        return consumer.invoke(list);
    }
}
