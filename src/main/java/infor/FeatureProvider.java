package infor;

/** Feature switches of the measurement sessions. */
public interface FeatureProvider {
    boolean isSessionsCheckEnabled();

    boolean isAlwaysEnabled();
}
