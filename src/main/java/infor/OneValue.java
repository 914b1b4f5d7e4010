package infor;

/** A value the encoder OneQualifierDefaults writes; the encoder reads none of its members. */
public final class OneValue {
}
