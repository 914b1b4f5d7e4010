package infor;

/** A value the encoder DefaultAnnotationRegistry writes; the encoder reads none of its members. */
public final class Encodable {
}
