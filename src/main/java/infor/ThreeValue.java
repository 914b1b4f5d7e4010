package infor;

/** A value the encoder ThreeQualifierDefaults writes; the encoder reads none of its members. */
public final class ThreeValue {
}
