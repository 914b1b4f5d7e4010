package infor;

/**
 * <p>UnsupportedIdentity2 does not support equals or hashCode.
 */
public final class UnsupportedIdentity2 {

  @Override
  public final boolean equals(final Object other) {
    // Throwing null raises a NullPointerException on every call.
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
