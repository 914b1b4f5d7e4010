package infor;

/** Indicates that equals is not supported and callers must not use it. */
public final class UnsupportedEquals {
  @Override
  public final boolean equals(Object o) {
    // Throwing null raises a NullPointerException on every call.
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
