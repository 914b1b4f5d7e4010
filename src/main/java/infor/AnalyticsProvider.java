/*
 * Declares the calls the app makes on an analytics backend: identifying the user, logging events,
 * reading, setting and clearing user properties, and reading screen, app instance, clock and app
 * id values that the implementing class supplies.
 */
package infor;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsProvider {
    void setUserId(String userId);

    void logEvent(String name, String params, Bundle extras);

    List<Bundle> getConditionalUserProperties(String scope, String name);

    void setConditionalUserProperty(Bundle extras);

    int getMaxUserProperties(String appId);

    Map<String, Object> getUserProperties(String name, String userId, boolean isSetted);

    void setMinimumSessionDuration(String value);

    void clearConditionalUserProperty(String name, String scope, Bundle extras);

    String getCurrentScreenClass();

    String getCurrentScreenName();

    String getAppInstanceId();

    long currentTimeMillis();

    String getGmpAppId();
}
