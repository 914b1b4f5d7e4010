package infor;

/** A value the encoder SimpleAnnotationEncoderConfig writes; the encoder reads none of its members. */
public final class EmptyHolder10 {
}
