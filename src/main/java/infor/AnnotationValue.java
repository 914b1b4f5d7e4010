package infor;

/** A value the encoder AnnotationMapper writes; the encoder reads none of its members. */
public final class AnnotationValue {
}
