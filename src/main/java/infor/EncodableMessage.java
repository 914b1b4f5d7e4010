package infor;

/** A value the encoder AnnotationAdapter2, ProtoEncoderConfig, AnnotationSetup writes; the encoder reads none of its members. */
public final class EncodableMessage {
}
