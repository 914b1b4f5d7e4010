/*
 * Immutable value holding a library name, a flag and an int event type, read back through a, b and
 * c. equals accepts any qa3 and compares its accessor values, and toString prints all three
 * fields.
 */
package infor;

public final class ka3 extends qa3 {

  public final String libraryName;
  public final boolean enableFirelog;
  public final int firelogEventType;

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof qa3) {
      qa3 other = (qa3) o;
      return this.libraryName.equals(other.b())
          && this.enableFirelog == other.c()
          && this.firelogEventType == other.a();
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Multiplies by 1000003 and xors in each field. The boolean contributes 1231 or 1237, the same
    // values Boolean.hashCode uses.
    int result = 1;
    result *= 1000003;
    result ^= libraryName.hashCode();
    result *= 1000003;
    result ^= enableFirelog ? 1231 : 1237;
    result *= 1000003;
    result ^= firelogEventType;
    return result;
  }

  @Override
  public final String toString() {
    String libraryName = this.libraryName;
    boolean enableFirelog = this.enableFirelog;
    int firelogEventType = this.firelogEventType;
    // Capacity is the name length plus 84 for the fixed text, and the builder grows if the numbers
    // need more. For name x, true and 2, the braces contain libraryName=x, enableFirelog=true,
    // firelogEventType=2.
    StringBuilder sb = new StringBuilder(libraryName.length() + 84);
    sb.append("MLKitLoggingOptions{libraryName=")
        .append(libraryName).append(", enableFirelog=")
        .append(enableFirelog).append(", firelogEventType=")
        .append(firelogEventType).append("}");
    return sb.toString();
  }

  public ka3(String libraryName, boolean enableFirelog, int firelogEventType) {
    this.libraryName = libraryName;
    this.enableFirelog = enableFirelog;
    this.firelogEventType = firelogEventType;
  }

  @Override
  public final int a() {
    return firelogEventType;
  }

  @Override
  public final String b() {
    return libraryName;
  }

  @Override
  public final boolean c() {
    return enableFirelog;
  }
}
