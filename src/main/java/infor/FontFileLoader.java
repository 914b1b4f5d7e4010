package infor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import java.io.InputStream;

/**
 * Builds typefaces from fetched font files, from font resources and from font families declared in
 * XML; each API level has its own implementation (Api29TypefaceCreator, ReflectiveFontProvider).
 */
public abstract class FontFileLoader {
    /** Builds a typeface of the given style from fonts fetched from a font provider. */
    public abstract Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontFileResource[] fonts, int style);

    /** Builds a typeface from a font stream. */
    public abstract Typeface createTypefaceFromStream(Context context, InputStream inputStream);

    /** Builds a typeface from one font resource. */
    public abstract Typeface createTypefaceFromResource(Context context, Resources resources, int id, String path, int style);

    /** Picks the font of fonts that best matches the style. */
    public abstract FontFileResource findBestFont(FontFileResource[] fonts, int style);

    /** Builds a typeface of the given style from a font family declared in XML. */
    public abstract Typeface createFromFontFamily(Context context, FontXmlParser.FontFamilyFiles families, Resources resources, int style);
}
