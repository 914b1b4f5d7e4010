package infor;

/** A value the encoder FiveQualifierDefaults writes; the encoder reads none of its members. */
public final class FiveValue {
}
