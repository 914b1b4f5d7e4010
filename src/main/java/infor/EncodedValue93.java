package infor;

/** A value the encoder y93 writes; the encoder reads none of its members. */
public final class EncodedValue93 {
}
