package infor;

import android.os.Parcelable;

/**
 * Parcelable whose contents never include file descriptors.
 */
public abstract class BaseParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
