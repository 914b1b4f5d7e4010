package infor;

import android.graphics.drawable.Drawable;

/**
 * How the app name is shown in a header: as text, or as an image when there is no text.
 */
public class ClientSettings {
    public final CharSequence appName;
    public final Drawable bugBadge;
    public final int displayOptions;

    public ClientSettings(CharSequence appName, Drawable bugBadge, int displayOptions) {
        this.appName = appName;
        this.bugBadge = bugBadge;
        this.displayOptions = displayOptions;
    }

    public ClientSettings(CharSequence appName, Drawable bugBadge) {
        this(appName, bugBadge, 0);
    }

    public ClientSettings(Drawable bugBadge) {
        this(null, bugBadge, 0);
    }

    /** The layout that shows the app name: the text one, or the image one when there is no text. */
    public int getLayoutResource() {
        return appName != null ? LayoutIds.cui_app_name_text : LayoutIds.cui_app_name_drawable;
    }

    public int getLevel() {
        return displayOptions;
    }
}
