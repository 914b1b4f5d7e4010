/*
 * Immutable pair of a library name and a version string, both required to be non-null, with
 * value-based equality, hashing and a LibraryVersion text form.
 */
package infor;

import javax.annotation.Nonnull;

public final class y9 extends ky0 {
  public final String a;
  public final String b;

  public y9(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.a = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.b = version;
  }

  @Override
  @Nonnull
  public String a() {
    return a;
  }

  @Override
  @Nonnull
  public String b() {
    return b;
  }

  @Override
  public String toString() {
    return "LibraryVersion{" + "libraryName=" + a + ", version=" + b + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any ky0 and compares through its a() and b(), so a different subtype
    // holding equal strings counts as equal.
    if (o instanceof ky0) {
      ky0 that = (ky0) o;
      return a.equals(that.a())
          && b.equals(that.b());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Order matters: swapping name and version generally changes the hash, because each step
    // multiplies by 1000003, wrapping on int overflow, before the next XOR.
    h *= 1000003;
    h ^= a.hashCode();
    h *= 1000003;
    h ^= b.hashCode();
    return h;
  }

}
