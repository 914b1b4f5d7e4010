package infor;

/** A value the encoder MetadataEncoderConfig writes; the encoder reads none of its members. */
public final class EventMetadata {
}
