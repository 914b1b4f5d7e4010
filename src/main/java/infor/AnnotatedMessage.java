package infor;

/** A value the encoder AnnotationEncoderConfig writes; the encoder reads none of its members. */
public final class AnnotatedMessage {
}
