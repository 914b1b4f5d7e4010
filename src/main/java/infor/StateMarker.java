package infor;

/**
 * Type of the state singletons such as ActiveState; declares no members.
 */
public interface StateMarker {
}
