package infor;

/** A value the encoders MessageEncoder, AnnotationMaps2 and AnnotationPolicy write; none reads its members. */
public final class EncodedMessage {
}
