package infor;

/** A value the encoder ReportEncoderConfig writes; the encoder reads none of its members. */
public final class ReportPayload {
}
