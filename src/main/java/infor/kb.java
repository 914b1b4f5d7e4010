/*
 * Holds an int and a nullable executor, compared and hashed by both fields. Because b is always
 * null, only a decides equality.
 */
package infor;

import java.util.Arrays;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public class kb {

  public final int a;

  @Nullable
  public final Executor b;

  /** The executor argument is not kept; {@link #b} is always null. */
  public kb(int a, Executor executor) {
    this.a = a;
    this.b = null;
  }


  @Override
  public boolean equals(@Nullable Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof kb)) {
      return false;
    }
    kb that = (kb) o;
    // Objects.equal is null-safe, so two null executors compare equal.
    return a == that.a && com.google.android.gms.common.internal.Objects.equal(b, that.b);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {a, b});
  }
}
