package infor;

/**
 * The analytics backend the app talks to (bound to AnalyticsTracker2, which hands on to Firebase).
 */
public interface CryptoHelper extends AnalyticsManager {
}
