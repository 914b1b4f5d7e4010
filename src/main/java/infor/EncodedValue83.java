package infor;

/** A value the encoder y83 writes; the encoder reads none of its members. */
public final class EncodedValue83 {
}
