package infor;

/** A value the encoder SimpleAnnotationEncoder writes; the encoder reads none of its members. */
public final class LogValue {
}
