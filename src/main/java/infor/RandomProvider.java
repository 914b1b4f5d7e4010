/*
 * Random source that gives each thread its own Random through a thread-local, so threads never
 * share an instance.
 */
package infor;

import java.util.Random;
import kotlin.jvm.internal.Intrinsics;

public final class RandomProvider extends RandomIntSource {
    public final RandomThreadLocal randomStorage = new RandomThreadLocal();

    @Override
    public Random random() {
        Object value = this.randomStorage.get();
        Intrinsics.checkNotNullExpressionValue(value, "implStorage.get()");
        return (Random) value;
    }
}
