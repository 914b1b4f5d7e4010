package infor;

/** A value the encoder MessageEncoderRegistry writes; the encoder reads none of its members. */
public final class TypedValue {
}
