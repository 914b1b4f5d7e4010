/*
 * Supplies the header, body text, images and frame flag for a get-started screen from a
 * BrandingConfig that is read lazily from the fragment's "config" argument. The first getter call
 * to reach getConfig triggers ConfigInitializer, so the arguments must be set before that happens.
 * Every text and image getter branches on an enum ordinal. For text, ordinal 0 picks the phone
 * field and ordinal 1 picks the tablet field. For images, ordinal 0 picks the dark resource and
 * ordinal 1 picks the light one, and any other ordinal throws NoWhenBranchMatchedException.
 */
package infor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class BrandingFragment extends GetStartedFragment {
    public final Lazy configLazy;

    public BrandingFragment() {
        // Kotlin's lazy defaults to synchronized initialisation, so the arguments are parsed at
        // most once, even if two threads call getConfig together.
        this.configLazy = LazyKt.lazy(new ConfigInitializer());
    }

    @Override
    public String getHeaderText(DeviceType deviceType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceType, "deviceType");
        int ordinal = deviceType.ordinal();
        String header;
        // Ordinal 0 selects the phone header and ordinal 1 the tablet header. A third enum
        // constant would throw here until it is given its own branch.
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new kotlin.NoWhenBranchMatchedException();
            }

            header = this.getConfig().tabletHeader;
        } else {
            header = this.getConfig().header;
        }

        return header;
    }

    @Override
    public String getBodyText(DeviceType deviceType) {
        String body;

        int ordinal = deviceType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new kotlin.NoWhenBranchMatchedException();
            }

            body = this.getConfig().tabletBody;
        } else {
            body = this.getConfig().body;
        }

        return body;
    }

    @Override
    public Drawable getPhoneImage(ColorTheme colorTheme) {
        // Fragment.getResources needs an attached fragment, so this throws IllegalStateException
        // when it is called before attach, even when the image id turns out to be null.
        Resources resources = this.getResources();
        int ordinal = colorTheme.ordinal();
        Integer imageRes;
        // Ordinal 0 reads darkTheme and ordinal 1 reads lightTheme, so the ColorTheme constant
        // order decides which image is shown.
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new kotlin.NoWhenBranchMatchedException();
            }

            imageRes = this.getConfig().lightTheme;
        } else {
            imageRes = this.getConfig().darkTheme;
        }

        // A null id means the config has no image for this theme, and the caller gets null instead
        // of a drawable.
        if (imageRes == null) {
            return null;
        }

        int id = imageRes;
        Context context = this.getContext();
        // The context's theme resolves theme attributes inside the drawable. Without a context,
        // the drawable is loaded with a null theme.
        return resources.getDrawable(id, context != null ? context.getTheme() : null);
    }

    @Override
    public Drawable getTabletImage(ColorTheme colorTheme) {
        Resources resources = this.getResources();
        int ordinal = colorTheme.ordinal();
        Integer imageRes;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new kotlin.NoWhenBranchMatchedException();
            }

            imageRes = this.getConfig().tabletLightTheme;
        } else {
            imageRes = this.getConfig().tabletDarkTheme;
        }

        if (imageRes == null) {
            return null;
        }

        int id = imageRes;
        Context context = this.getContext();
        return resources.getDrawable(id, context != null ? context.getTheme() : null);
    }

    @Override
    public boolean shouldShowFrame() {
        return this.getConfig().showFrame;
    }

    /**
     * The first call runs ConfigInitializer, and later calls return the same cached
     * BrandingConfig.
     */
    public final BrandingConfig getConfig() {
        return (BrandingConfig) this.configLazy.getValue();
    }

    // Reads the branding configuration from the fragment arguments on first access.
    public final class ConfigInitializer extends FunctionBase implements kotlin.jvm.functions.Function0 {
        @Override
        public Object invoke() {
            // requireArguments throws IllegalStateException if the fragment has no arguments at
            // all.
            Parcelable config = BrandingFragment.this.requireArguments().getParcelable("config");
            // A missing "config" entry fails here with a NullPointerException, before the cast.
            kotlin.jvm.internal.Intrinsics.checkNotNull(config);
            return (BrandingConfig) config;
        }

        public ConfigInitializer() {
            super(0);
        }
    }
}
