package infor;

import androidx.activity.result.ActivityResultRegistry;

/**
 * An interface providing an {@link ActivityResultRegistry}.
 */
public interface ActivityResultRegistryOwner {

    /**
     * Returns the {@link ActivityResultRegistry} of this owner.
     */
    ActivityResultRegistry getActivityResultRegistry();
}
