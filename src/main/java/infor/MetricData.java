package infor;

/** A value the encoder MetricEncoder writes; the encoder reads none of its members. */
public final class MetricData {
}
