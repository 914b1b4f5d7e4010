package infor;

/**
 * Combines ScopeOwner and ErrorAwareListener for values of type E and declares nothing of its own.
 */
public interface FlowValue<E> extends ScopeOwner, ErrorAwareListener<E> {
}
