/*
 * Supplies the current thread's ThreadLocalRandom as the Random for RandomIntSource, so each
 * thread draws from its own generator.
 */
package infor;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomProvider extends RandomIntSource {
	public ThreadLocalRandomProvider() {

	}

  @Override public Random random() {

    ThreadLocalRandom random = ThreadLocalRandom.current();
    Intrinsics.checkNotNullExpressionValue(random, "ThreadLocalRandom.current()");
    return random;
  }

}
