package infor;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface Toggle {
  /**
   * Returns true if this toggle is enabled.
   */
  boolean isEnabled();
}
