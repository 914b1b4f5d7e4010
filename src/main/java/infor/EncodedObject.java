package infor;

/** A value the encoder NullSafeEncoder writes; the encoder reads none of its members. */
public final class EncodedObject {
}
