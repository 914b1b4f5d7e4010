package infor;

/** A value the encoder EventConfigurator writes; the encoder reads none of its members. */
public final class ComplianceEvent {
}
