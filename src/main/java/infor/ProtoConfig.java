package infor;

/** A value the encoder ProtoConfigEncoder writes; the encoder reads none of its members. */
public final class ProtoConfig {
}
