package infor;

/** A value the encoder AnnotationConfigurator writes; the encoder reads none of its members. */
public final class MetricsRecord {
}
