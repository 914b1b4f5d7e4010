package infor;

/** A value the encoder ReflectionHandler writes; the encoder reads none of its members. */
public final class EncodableRecord {
}
