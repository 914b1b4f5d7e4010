/*
 * Declares no members, so implementing it only tags a type.
 */
package infor;

public interface OverlayMarker {
}
