package infor;

/** A value the encoder ProtoEncoderConfig2 writes; the encoder reads none of its members. */
public final class ActionKind {
}
