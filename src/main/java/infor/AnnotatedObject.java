package infor;

/** A value the encoder AnnotationEncoder3, AnnotationEncoder5 writes; the encoder reads none of its members. */
public final class AnnotatedObject {
}
