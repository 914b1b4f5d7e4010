package infor;

/** A value the encoder AnnotationMapEncoder, AnnotationMaps, AnnotationSerializer, ProtoAnnotationRegistry writes; the encoder reads none of its members. */
public final class EncodedRecord {
}
