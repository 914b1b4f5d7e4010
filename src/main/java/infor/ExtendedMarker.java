/*
 * Marker interface that adds no members of its own and only extends BaseMarker.
 */
package infor;

public interface ExtendedMarker extends BaseMarker {}
