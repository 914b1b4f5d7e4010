/*
 * Reads text appearance attributes from a style and applies them to a TextPaint, resolving the
 * typeface in stages. The constructor copies size, colors, shadow, style and font family from two
 * styled-attribute sets. ensureTypeface builds a fallback from the family name or the typeface
 * enum. loadTypeface tries the cached font resource first and marks the font loaded.
 * loadTypefaceAsync reports a typeface through a callback, loading the font resource when it is
 * not cached. updateMeasureState and updateDrawState apply the current typeface at once, and start
 * the async load when the font is not cached.
 */
package infor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import com.branerix.Dashboards.R;

/**
 * Text appearance attributes read from a style, together with the typeface they resolve to.
 */
public class TextAppearance {

    public final ColorStateList textColor;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final int textStyle;
    public final int typefaceId;

    public final boolean hasLetterSpacing;

    public Typeface typeface;
    public float textSize;

    public final float letterSpacing;

    public final int fontFamilyResId;
    public final String fontFamilyName;

    public boolean fontLoaded = false;

    public TextAppearance(Context context, int fontTextAppearanceResId) {
        // Load attributes
        TypedArray appearance =
                context.obtainStyledAttributes(fontTextAppearanceResId, R.styleable.TextAppearance);

        // Size defaults to 0 when the style sets none.
        textSize = appearance.getDimension(R.styleable.TextAppearance_android_textSize, 0);
        textColor = TintedResources.getColorStateList(context, appearance,
                R.styleable.TextAppearance_android_textColor);
        TintedResources.getColorStateList(context, appearance,
                R.styleable.TextAppearance_android_textColorHint);
        TintedResources.getColorStateList(context, appearance,
                R.styleable.TextAppearance_android_textColorLink);
        textStyle = appearance.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL);
        // The typeface enum defaults to 1, which ensureTypeface maps to sans serif.
        typefaceId = appearance.getInt(R.styleable.TextAppearance_android_typeface, 1);

        // Check if there's a custom font given
        int fontFamilyId = R.styleable.TextAppearance_android_fontFamily;
        // The app's fontFamily attribute takes precedence over android:fontFamily when both are
        // present.
        if (appearance.hasValue(R.styleable.TextAppearance_fontFamily)) {
            fontFamilyId = R.styleable.TextAppearance_fontFamily;
        }
        // Zero means the family is not a font resource; hasCachedFont and loadTypefaceAsync treat
        // 0 as nothing to load.
        fontFamilyResId = appearance.getResourceId(fontFamilyId, 0);
        fontFamilyName = appearance.getString(fontFamilyId);

        appearance.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        shadowColor = TintedResources.getColorStateList(context, appearance,
                R.styleable.TextAppearance_android_shadowColor);
        shadowDx = appearance.getFloat(R.styleable.TextAppearance_android_shadowDx, 0);
        shadowDy = appearance.getFloat(R.styleable.TextAppearance_android_shadowDy, 0);
        shadowRadius = appearance.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);

        // Recycled before the second attribute set is obtained, so no reads from appearance may
        // follow this line.
        appearance.recycle();

        TypedArray materialAppearance = context.obtainStyledAttributes(fontTextAppearanceResId,
                R.styleable.MaterialTextAppearance);

        // Keeps an explicit spacing of 0 apart from an unset value, so applyToPaint overrides
        // spacing only when the style sets it.
        hasLetterSpacing =
                materialAppearance.hasValue(R.styleable.MaterialTextAppearance_android_letterSpacing);
        letterSpacing = materialAppearance.getFloat(
                R.styleable.MaterialTextAppearance_android_letterSpacing, 0);
        materialAppearance.recycle();
    }

    /**
     * An existing typeface is kept. Otherwise the family name is tried with textStyle, then the
     * enum: 1 sans serif, 2 serif, 3 monospace, any other value the default, always with textStyle
     * applied.
     */
    public final void ensureTypeface() {
        if (typeface == null) {
            // Create regular typeface if available.
            if (fontFamilyName != null) {
                typeface = Typeface.create(fontFamilyName, textStyle);
            }
        }

        if (typeface == null) {
            switch (typefaceId) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }

            typeface = Typeface.create(typeface, textStyle);
        }
    }

    public Typeface loadTypeface(Context context) {
        // After the first load, the stored typeface is returned without touching resources again.
        if (fontLoaded) {
            return typeface;
        }

        if (!context.isRestricted()) {
            try {
                // A null result is replaced by the fallback below; an exception is swallowed and
                // leaves the previous typeface for ensureTypeface to keep or replace.
                typeface = TypedValueCache.getCachedTypeface(context, fontFamilyResId);
                if (typeface != null) {
                    typeface = Typeface.create(typeface, textStyle);
                }
            } catch (Exception ignored) {
            }
        }

        ensureTypeface();
        fontLoaded = true;
        return typeface;
    }

    public void loadTypefaceAsync(Context context, com.google.android.material.resources.TextAppearanceFontCallback callback) {
        // A cached font is applied synchronously; otherwise a fallback gives callers something to
        // draw with until the font arrives.
        if (hasCachedFont(context)) {
            loadTypeface(context);
        } else {
            ensureTypeface();
        }
        int id = fontFamilyResId;
        // Without a font resource there is nothing to load, so the current typeface is final and
        // reported at once.
        if (id == 0) {
            fontLoaded = true;
        }
        if (fontLoaded) {
            callback.onFontRetrieved(typeface, true);
            return;
        }
        try {
            TypedValueCache.FontCallback fontCallback = new FontResultCallback(this, callback);
            ThreadLocal<TypedValue> tempValue = TypedValueCache.TEMP_VALUE;
            if (context.isRestricted()) {
                // A restricted context cannot load resources, so the wrapper receives failure code
                // -4 instead.
                fontCallback.notifyFailure(-4, null);
            } else {
                TypedValueCache.loadFont(context, id, new TypedValue(), 0, fontCallback, null, false, false);
            }
        } catch (Resources.NotFoundException e) {
            fontLoaded = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception unused) {
            fontLoaded = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    /**
     * Returns whether we have cache the font needed
     *
     * @return {@code true} if we do, {@code false} otherwise
     */
    public final boolean hasCachedFont(Context context) {
        final Typeface typeface;
        // The cache is queried without a callback, and a non-null typeface means the font is
        // already available. A zero resource id or a restricted context count as not cached.
        if (fontFamilyResId == 0) {
            typeface = null;
        } else {
            ThreadLocal<TypedValue> tempValue = TypedValueCache.TEMP_VALUE;
            if (!context.isRestricted()) {
                typeface = TypedValueCache.loadFont(context, fontFamilyResId, new TypedValue(), 0, null, null, false, true);
            } else {
                typeface = null;
            }
        }
        return typeface != null;
    }

    public void updateDrawState(Context context, TextPaint textPaint, com.google.android.material.resources.TextAppearanceFontCallback callback) {
        updateMeasureState(context, textPaint, callback);
        // The color follows the paint's drawable state, falling back to the list's default, or
        // black when the style set no color.
        textPaint.setColor(textColor != null
                ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
                : Color.BLACK);
        // The shadow color follows the same state lookup and is transparent when unset.
        textPaint.setShadowLayer(
                shadowRadius,
                shadowDx,
                shadowDy,
                shadowColor != null
                        ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor())
                        : Color.TRANSPARENT);
    }

    public void updateMeasureState(Context context, TextPaint textPaint, com.google.android.material.resources.TextAppearanceFontCallback callback) {
        if (hasCachedFont(context)) {
            applyToPaint(textPaint, loadTypeface(context));
        } else {
            ensureTypeface();
            applyToPaint(textPaint, typeface);
            // The fallback is applied now, and the async load reports through a wrapper that holds
            // this paint and the caller's callback.
            loadTypefaceAsync(context, new TypefaceCallbackWrapper(this, textPaint, callback));
        }
    }

    public void applyToPaint(TextPaint tp, Typeface tf) {
        tp.setTypeface(tf);

        // Styles the typeface lacks are faked: e.g. textStyle 3 (bold italic) on a bold-only face
        // (1) leaves 2, so the paint gets a -0.25 skew but no fake bold.
        int fake = textStyle & ~tf.getStyle();
        tp.setFakeBoldText((fake & Typeface.BOLD) != 0);
        tp.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);
        tp.setTextSize(textSize);
        if (hasLetterSpacing) {
            tp.setLetterSpacing(letterSpacing);
        }
    }
}
