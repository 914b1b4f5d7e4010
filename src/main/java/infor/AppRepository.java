package infor;

/**
 * An activity that anchors an activity component (the second half of its ModelRepositoryPair).
 * The MDM processor reports to it while it applies the app restrictions (the MDM event view):
 * progress while a managed configuration is applied, and errors to show.
 */
public interface AppRepository {
    default void showError(String message) {
    }

    default void showProgress() {
    }

    default void hideProgress() {
    }

    /** Shows the screen afresh once the restrictions have changed what it shows. */
    default void refresh() {
    }
}
