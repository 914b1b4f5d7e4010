package infor;

/** A value the encoder SessionEncoderConfig writes; the encoder reads none of its members. */
public final class SessionPayload {
}
