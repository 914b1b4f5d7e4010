package infor;

/**
 * Interface with no methods.
 */
public interface Marker {
}
