package infor;

public final class ClientFeatures {

  public static final kj0 clientTelemetry = new kj0("CLIENT_TELEMETRY", 1L);
  /**
   * Array form of the declared features, which is currently only clientTelemetry.
   */
  public static final kj0[] features = {clientTelemetry};
}
