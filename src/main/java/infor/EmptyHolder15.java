package infor;

/** A value the encoder SixQualifierDefaults writes; the encoder reads none of its members. */
public final class EmptyHolder15 {
}
