package infor;

/** A value the encoder SessionEncodingConfig writes; the encoder reads none of its members. */
public final class SessionMessage {
}
