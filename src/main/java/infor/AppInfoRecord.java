package infor;

/** A value the encoder AnnotationConfigurator2 writes; the encoder reads none of its members. */
public final class AppInfoRecord {
}
