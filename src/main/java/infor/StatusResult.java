package infor;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

/**
 * Exposes a Status result whose getter is annotated RecentlyNonNull.
 */
public interface StatusResult {
  @RecentlyNonNull
  Status getStatus();
}
