/*
 * Holds two byte-array references, stored exactly as passed in.
 */
package infor;

public final class ByteArrayPair {
  public final byte[] bytes;
  public final byte[] trailing;

  public ByteArrayPair(byte[] bytes, byte[] trailing) {
    this.bytes = bytes;
    this.trailing = trailing;
  }
}
