/*
 * Event implementation with no code: getCode always returns null and the constructor's code
 * argument is ignored. The payload must be non-null or construction throws; priority is stored
 * unchecked, yet equals and hashCode dereference both, so they need a non-null priority as well.
 */
package infor;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Event;

public final class SimpleEvent<T> extends Event<T> {

  public final T payload;
  public final Priority priority;

  public SimpleEvent(Integer code, T payload, Priority priority) {
    if (payload == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = payload;
    this.priority = priority;
  }

  @Override
  public T getPayload() {
    return payload;
  }

  @Override
  public Priority getPriority() {
    return priority;
  }

  @Override
  public String toString() {
    // The code is printed as null whatever was passed to the constructor.
    return "Event{"
        + "code=" + null
        + ", payload=" + payload
        + ", priority=" + priority
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Event) {
      Event<?> that = (Event<?>) o;
      // Equals only an Event whose code is also null and whose payload and priority are equal.
      return that.getCode() == null
          && (this.payload.equals(that.getPayload()))
          && (this.priority.equals(that.getPriority()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes code, payload and priority in that order by multiplying by 1000003 and XORing,
    // covering the same values that equals compares.
    int h$ = 1;
    h$ *= 1000003;
    // the code is always null and hashes to 0
    h$ ^= 0;
    h$ *= 1000003;
    h$ ^= payload.hashCode();
    h$ *= 1000003;
    h$ ^= priority.hashCode();
    return h$;
  }

  @Override
  public Integer getCode() {
    return null;
  }

}
