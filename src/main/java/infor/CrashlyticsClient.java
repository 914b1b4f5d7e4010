package infor;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's crash reporting switch. No crash-reporting service is linked into this build, so
 * reports are only kept in memory while collection is on; turning collection off (withdrawn
 * diagnostics consent) stops keeping them, and deleteUnsentReports drops the kept ones.
 */
public final class CrashlyticsClient {
    public static final CrashlyticsClient INSTANCE = new CrashlyticsClient();

    private boolean collectionEnabled;
    private final List<Throwable> unsentReports = new ArrayList<>();

    public synchronized void setCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized boolean isCollectionEnabled() {
        return collectionEnabled;
    }

    public synchronized void recordException(Throwable throwable) {
        if (collectionEnabled && throwable != null) {
            unsentReports.add(throwable);
        }
    }

    public synchronized List<Throwable> getUnsentReports() {
        return new ArrayList<>(unsentReports);
    }

    public synchronized void deleteUnsentReports() {
        unsentReports.clear();
    }
}
