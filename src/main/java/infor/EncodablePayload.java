package infor;

/** A value the encoder AnnotationRegistry2 writes; the encoder reads none of its members. */
public final class EncodablePayload {
}
