package infor;

/** A value the encoder TraceEncoder writes; the encoder reads none of its members. */
public final class TraceData {
}
