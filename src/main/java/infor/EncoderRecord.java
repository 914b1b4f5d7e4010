package infor;

/** A value the encoder AnnotationEncoder writes; the encoder reads none of its members. */
public final class EncoderRecord {
}
