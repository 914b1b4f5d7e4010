package infor;

/**
 * <p>Marker interface.</p>
 *
 */
public interface Marker3 {
}
