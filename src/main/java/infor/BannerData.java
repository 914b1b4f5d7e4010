/*
 * Holds the content of one banner: a title or an app-name setting, a description, an optional
 * icon, a LiveData of image state, and the bottom buttons. The primary constructor stores the
 * button array it is given. Every other constructor passes it a copy made with Arrays.copyOf, so
 * later writes to the caller's array do not reach the banner.
 */
package infor;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.LiveData;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class BannerData {
    public final CharSequence title;
    public final ClientSettings appName;
    public final CharSequence description;
    public final Drawable icon;
    public final LiveData<ImageState> liveData;
    public final HeaderItem[] bottomButtons;

    /**
     * Stores the varargs array by reference with no copy. A caller that passes an explicit array
     * shares it with this banner.
     */
    public BannerData(CharSequence title, ClientSettings appName, CharSequence description, Drawable icon, LiveData liveData, HeaderItem... bottomButtonDataArray) {
        this.title = title;
        this.appName = appName;
        this.description = description;
        this.icon = icon;
        this.liveData = liveData;
        this.bottomButtons = bottomButtonDataArray;
    }

    public BannerData(CharSequence title, CharSequence description, HeaderItem... bottomButtonDataArray) {
        // Text-only banner: appName, icon and liveData are all left null.
        this(title, null, description, null, null, Arrays.copyOf(bottomButtonDataArray, bottomButtonDataArray.length));
    }

    public BannerData(CharSequence title, CharSequence description, Drawable icon, LiveData liveData, HeaderItem... bottomButtonDataArray) {
        // Title-based banner with icon and image state. appName is set to null.
        this(title, null, description, icon, liveData, Arrays.copyOf(bottomButtonDataArray, bottomButtonDataArray.length));
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(bottomButtonDataArray, "bottomButtonDataArray");
    }

    public BannerData(ClientSettings appName, CharSequence
            description, Drawable icon, LiveData liveData, HeaderItem... bottomButtonDataArray) {
        // App-name-based banner. title is set to null, so of this and the title-based constructor,
        // each sets exactly one of title and appName.
        this(null, appName, description, icon, liveData, Arrays.copyOf(bottomButtonDataArray, bottomButtonDataArray.length));
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(bottomButtonDataArray, "bottomButtonDataArray");
    }
}
