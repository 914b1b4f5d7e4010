package infor;

/** A value the encoder AnnotationEncoder4 writes; the encoder reads none of its members. */
public final class AnnotatedValue {
}
