package infor;

/**
 * A map value whose hash may not be taken (ImmutableLinkedMap.computeHash refuses it); declares no members.
 */
public interface UnhashableValue {
}
