package infor;

/**
 * What the onboarding screens need from the app's settings: whether the screens must be kept out
 * of screenshots and the recent-apps preview (the app's secure-display setting).
 */
public final class ConnectionCallbacks {
    public final boolean blockScreenshots;

    public ConnectionCallbacks(boolean blockScreenshots) {
        this.blockScreenshots = blockScreenshots;
    }
}
