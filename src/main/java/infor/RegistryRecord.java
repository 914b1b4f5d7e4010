package infor;

/** A value the encoder AnnotationRegistry writes; the encoder reads none of its members. */
public final class RegistryRecord {
}
