package infor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.core.graphics.TypefaceCompatUtil;

import java.io.File;
import java.io.InputStream;

/**
 * Builds typefaces from fetched font files, from font resources and from font families declared in
 * XML; each API level has its own implementation (Api29TypefaceCreator, ReflectiveFontProvider).
 */
public abstract class FontFileLoader {
    /** Builds a typeface of the given style from fonts fetched from a font provider. */
    public abstract Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontFileResource[] fonts, int style);

    /** Builds a typeface from a font stream, through a temporary file; null when it can't be read. */
    public Typeface createTypefaceFromStream(Context context, InputStream inputStream) {
        File tmpFile = TypefaceCompatUtil.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            return TypefaceCompatUtil.copyToFile(tmpFile, inputStream) ? Typeface.createFromFile(tmpFile.getPath()) : null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    /** Builds a typeface from one font resource, through a temporary file; null when it can't be read. */
    public Typeface createTypefaceFromResource(Context context, Resources resources, int id, String path, int style) {
        File tmpFile = TypefaceCompatUtil.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            return TypefaceCompatUtil.copyToFile(tmpFile, resources, id) ? Typeface.createFromFile(tmpFile.getPath()) : null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    /**
     * Picks the font of fonts that best matches the style (bit 1 bold = weight 700, else 400; bit 2
     * italic): the smallest weight distance, a slant mismatch counting as one more step.
     */
    public FontFileResource findBestFont(FontFileResource[] fonts, int style) {
        int weight = (style & 1) != 0 ? 700 : 400;
        boolean italic = (style & 2) != 0;
        FontFileResource best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontFileResource font : fonts) {
            int score = Math.abs(font.weight - weight) * 2 + (font.italic == italic ? 0 : 1);
            if (best == null || score < bestScore) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }

    /** Builds a typeface of the given style from a font family declared in XML. */
    public abstract Typeface createFromFontFamily(Context context, FontXmlParser.FontFamilyFiles families, Resources resources, int style);
}
