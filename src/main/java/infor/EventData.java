package infor;

/** A value the encoder EventAnnotationEncoder writes; the encoder reads none of its members. */
public final class EventData {
}
