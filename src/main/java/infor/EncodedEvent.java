package infor;

/** A value the encoder AnnotationEncoder6, AnnotationRegistry3 writes; the encoder reads none of its members. */
public final class EncodedEvent {
}
