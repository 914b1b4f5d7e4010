package infor;

import java.io.Serializable;

public final class Suppliers {

  /**
   * Wraps the supplier unless it is already wrapped. Serializable suppliers get the serializable
   * wrapper.
   */
  public static <T> Supplier<T> wrap(Supplier<T> supplier) {
    // If the object is already wrapped, do nothing
    if (supplier instanceof ProviderWrapper || supplier instanceof SerializableProviderWrapper) {
      // Returning an existing wrapper as is keeps wrapping idempotent: wrap(wrap(s)) yields the
      // same object.
      return supplier;
    }

    // Serializable suppliers keep that property by getting the serializable wrapper; others get
    // the plain one.
    if (supplier instanceof Serializable) {
      return new SerializableProviderWrapper<>(supplier);
    }
    return new ProviderWrapper<>(supplier);
  }

  /**
   * Escapes the bytes for use inside a quoted literal; non-printable bytes become octal escapes.
   */
  public static String escapeBytes(ByteString input) {
    // Capacity fits the all-printable case; every escaped byte grows the output, by up to four
    // characters.
    StringBuilder builder = new StringBuilder(input.size());
    for (int i = 0; i < input.size(); i++) {
      byte b = input.byteAt(i);
      switch (b) {
        // Java does not recognize \a or \v, apparently.
        case 0x07:
          builder.append("\\a");
          break;
        case '\b':
          builder.append("\\b");
          break;
        case '\f':
          builder.append("\\f");
          break;
        case '\n':
          builder.append("\\n");
          break;
        case '\r':
          builder.append("\\r");
          break;
        case '\t':
          builder.append("\\t");
          break;
        case 0x0b:
          builder.append("\\v");
          break;
        case '\\':
          builder.append("\\\\");
          break;
        case '\'':
          builder.append("\\\'");
          break;
        case '"':
          builder.append("\\\"");
          break;
        default:
          if (b >= 0x20 && b <= 0x7e) {
            builder.append((char) b);
          } else {
            builder.append('\\');
            // The masks keep exactly three octal digits despite sign extension, e.g. byte 0x80
            // gives "\200".
            builder.append((char) ('0' + ((b >>> 6) & 3)));
            builder.append((char) ('0' + ((b >>> 3) & 7)));
            builder.append((char) ('0' + (b & 7)));
          }
          break;
      }
    }
    return builder.toString();
  }
}
