package infor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A What's New page of the onboarding (BaseOnboardingActivity.createWhatsNewStep), shown by
 * BrandingFragment, which gets it in its arguments under
 * "config": header and body texts for phones and tablets, the image per colour theme (drawable
 * resource ids, null for none) and whether the image sits in a device frame.
 */
public final class BrandingConfig implements Parcelable {
    public final String header;
    public final String tabletHeader;
    public final String body;
    public final String tabletBody;
    public final Integer lightTheme;
    public final Integer darkTheme;
    public final Integer tabletLightTheme;
    public final Integer tabletDarkTheme;
    public final boolean showFrame;

    public BrandingConfig(String header, String tabletHeader, String body, String tabletBody, Integer lightTheme,
                          Integer darkTheme, Integer tabletLightTheme, Integer tabletDarkTheme, boolean showFrame) {
        this.header = header;
        this.tabletHeader = tabletHeader;
        this.body = body;
        this.tabletBody = tabletBody;
        this.lightTheme = lightTheme;
        this.darkTheme = darkTheme;
        this.tabletLightTheme = tabletLightTheme;
        this.tabletDarkTheme = tabletDarkTheme;
        this.showFrame = showFrame;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(header);
        out.writeString(tabletHeader);
        out.writeString(body);
        out.writeString(tabletBody);
        out.writeValue(lightTheme);
        out.writeValue(darkTheme);
        out.writeValue(tabletLightTheme);
        out.writeValue(tabletDarkTheme);
        out.writeInt(showFrame ? 1 : 0);
    }

    public static final Creator<BrandingConfig> CREATOR = new Creator<BrandingConfig>() {
        @Override
        public BrandingConfig createFromParcel(Parcel in) {
            ClassLoader loader = Integer.class.getClassLoader();
            return new BrandingConfig(in.readString(), in.readString(), in.readString(), in.readString(),
                    (Integer) in.readValue(loader), (Integer) in.readValue(loader), (Integer) in.readValue(loader),
                    (Integer) in.readValue(loader), in.readInt() != 0);
        }

        @Override
        public BrandingConfig[] newArray(int size) {
            return new BrandingConfig[size];
        }
    };
}
