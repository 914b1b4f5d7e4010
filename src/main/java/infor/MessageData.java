package infor;

/** A value the encoder DefaultAnnotations writes; the encoder reads none of its members. */
public final class MessageData {
}
