package infor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Conditional list addition that only proceeds while the owner's state is still the expected one.
 */
public final class StateGuard extends ListNode.ConditionalAdd {
  public final StateHolder owner;
  public final Object expectedState;

  public StateGuard(@NonNull ListNode node, StateHolder owner, @Nullable Object expectedState) {
    super(node);
    this.owner = owner;
    this.expectedState = expectedState;
  }

  @Override
  public Object prepare(@NonNull Object obj) {
    ListNode node = (ListNode) obj;
    // Identity check, so an equal but distinct state object still fails; null lets the addition go
    // ahead.
    return this.owner._state == this.expectedState ? null : ListConstants.CONDITION_FALSE;
  }
}
