package infor;

/** A value the encoder EncoderRegistry writes; the encoder reads none of its members. */
public final class EmptyHolder4 {
}
