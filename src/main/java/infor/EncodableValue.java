package infor;

/** A value the encoder AnnotationCacheFactory, NoOpEncoder writes; the encoder reads none of its members. */
public final class EncodableValue {
}
