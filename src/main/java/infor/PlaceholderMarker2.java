package infor;

/**
 * Declares no members and carries no state or behavior of its own.
 */
public final class PlaceholderMarker2 {}
