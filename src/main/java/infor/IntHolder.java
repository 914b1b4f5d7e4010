package infor;

import java.io.Serializable;

/**
 * The {@code IntHolder} class is used to
 * hold an int value that can be modified.
 *
 */
public final class IntHolder implements Serializable {

  /**
   * Freely mutable. toString prints the decimal value, which is 0 if it was never set.
   */
  public int value;

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}
