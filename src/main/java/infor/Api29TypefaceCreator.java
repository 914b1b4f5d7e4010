/*
 * Builds Typeface objects with the platform Font and FontFamily builders, either from font files
 * opened through a ContentResolver or from font resources. Fonts that fail with IOException are
 * skipped. The first font that loads seeds the family and later ones are added to it. The
 * requested style bits then pick a bold or regular weight and an upright or italic slant. The
 * stream-based and best-font entry points inherited from FontFileLoader throw instead of working.
 */
package infor;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public class Api29TypefaceCreator extends FontFileLoader {

    /**
     * Opens each resource's uri read-only, honouring the cancellation signal. Returns null when no
     * font loaded or when any Exception escapes the loop.
     */
    @Override
    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontFileResource[] pFontFileResourceArray, int style) {
        ContentResolver resolver = context.getContentResolver();
        try {
            FontFamily.Builder familyBuilder = null;
            int count = pFontFileResourceArray.length;
            for (int index = 0; index < count; ++index) {
                FontFileResource pFontFileResource = pFontFileResourceArray[index];

                try {
                    // openFileDescriptor may return null, and such an entry is skipped the same
                    // way as one that throws IOException.
                    ParcelFileDescriptor pFileDescriptor = resolver.openFileDescriptor(pFontFileResource.uri, "r", cancellationSignal);
                    if (pFileDescriptor != null) {
                        try {
                            Font font = new Font.Builder(pFileDescriptor).setWeight(pFontFileResource.weight).setSlant(pFontFileResource.italic ? 1 : 0).setTtcIndex(pFontFileResource.ttcIndex).build();
                            if (familyBuilder == null) {
                                familyBuilder = new FontFamily.Builder(font);
                            } else {
                                familyBuilder.addFont(font);
                            }
                        } catch (Throwable failure) {
                            // The descriptor is closed before rethrowing, and a close failure is
                            // attached as suppressed so the original cause is kept.
                            try {
                                pFileDescriptor.close();
                            } catch (Throwable closeFailure) {
                                failure.addSuppressed(closeFailure);
                            }
                            throw failure;
                        }
                        // On success the descriptor is closed as soon as the Font has been built
                        // from it.
                        pFileDescriptor.close();
                    }
                } catch (IOException ignored) {
                }
            }
            FontStyle fontStyle;
            if (familyBuilder == null) {
                return null;
            } else {
                int weight;
                // Bit 1 of style selects bold and bit 2 selects italic. For example, style 3 gives
                // weight 700 with slant 1, and style 0 gives 400 with slant 0.
                if ((style & 1) != 0) {
                    weight = 700;
                } else {
                    weight = 400;
                }

                fontStyle = new FontStyle(weight, (style & 2) != 0 ? 1 : 0);

                // The built family becomes the typeface's font chain, and setStyle tells it which
                // style to match within that family.
                return (new Typeface.CustomFallbackBuilder(familyBuilder.build())).setStyle(fontStyle).build();
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Typeface createTypefaceFromStream(Context context, InputStream inputStream) {
        // Always throws, so on this platform level callers must use the descriptor-based or
        // resource-based paths.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    /**
     * Builds a one-font family from the resource id, and the typeface takes its style from the
     * loaded font. Returns null on any exception.
     */
    @Override
    public Typeface createTypefaceFromResource(Context context, Resources resources, int id, String path, int style) {
        try {
            Font font = new Font.Builder(resources, id).build();
            FontFamily family = (new FontFamily.Builder(font)).build();
            Typeface typeface = (new Typeface.CustomFallbackBuilder(family)).setStyle(font.getStyle()).build();

            return typeface;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public FontFileResource findBestFont(FontFileResource[] fonts, int style) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }


    /**
     * Uses the same assembly as createFromFontInfo, but each font comes from a resource id in the
     * parsed family and also carries its variation settings. Resources that throw IOException are
     * left out.
     */
    @Override
    public Typeface createFromFontFamily(Context context, FontXmlParser.FontFamilyFiles families, Resources resources, int style) {
        try {
            FontFamily.Builder familyBuilder = null;

            FontXmlParser.FontFile[] files = families.mFonts;
            int count = files.length;

            for (int index = 0; index < count; ++index) {
                FontXmlParser.FontFile file = files[index];

                try {
                    Font font = (new Font.Builder(resources, file.mResourceId)).setWeight(file.mWeight).setSlant(file.mItalic ? 1 : 0).setTtcIndex(file.mTtcIndex).setFontVariationSettings(file.mVariationSettings).build();
                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(font);
                    } else {
                        familyBuilder.addFont(font);
                    }
                } catch (IOException ignored) {
                }
            }

            FontStyle fontStyle;

            // An empty file list, or one where every font failed, yields null.
            if (familyBuilder == null) {
                return null;
            } else {
                int weight;
                if ((style & 1) != 0) {
                    weight = 700;
                } else {
                    weight = 400;
                }

                fontStyle = new FontStyle(weight, (style & 2) != 0 ? 1 : 0);

                return (new Typeface.CustomFallbackBuilder(familyBuilder.build())).setStyle(fontStyle).build();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
