/*
 * Holds the CLIENT_TELEMETRY Feature at version 1 and a one-element array listing it.
 */
package infor;

import com.google.android.gms.common.Feature;

public final class ClientFeatures {

  public static final Feature clientTelemetry = new Feature("CLIENT_TELEMETRY", 1L);
  public static final Feature[] features = {clientTelemetry};
}
