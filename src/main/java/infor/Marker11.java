/*
 * Interface declaring no methods, so implementing it requires nothing.
 */
package infor;

public interface Marker11 {
}
