package infor;

/**
 *  A simple pair of string values implemented as an immutable object.
 *
 */
public class StringPair {
  /** The first String in the pair. */
  public final String key;

  /** The second String in the pair. */
  public final String value;

  /**
   * Neither value is checked, so either may be null.
   */
  public StringPair(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
