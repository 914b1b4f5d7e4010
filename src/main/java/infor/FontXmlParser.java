/*
 * Parses a font-family XML resource into one of two results: a ProviderFamily describing a font
 * request to a provider, or a FontFamilyFiles listing local font files. parseFontFamily reads the
 * root element's attributes. If authority, package and query are all set, it builds a provider
 * request and loads certificates through loadCertificates; otherwise it walks the child font
 * elements. skip consumes an element and everything inside it, and is used to pass over content
 * the parser does not read.
 */
package infor;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;

import androidx.core.provider.FontRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FontXmlParser {

    /**
     * Common type for the two parse results, so callers can check which kind they got.
     */
    public interface FontFamilyEntry { }

    /** A font family that is fetched from a font provider. */
    public static final class ProviderFamily implements FontFamilyEntry {
        public final FontRequest mProvider;
        public final String systemFontFamily;
        /**
         * Taken from the fontProviderFetchStrategy attribute, which defaults to 1 when absent; the
         * timeout defaults to 500.
         */
        public final int mFetchStrategy;
        public final int mTimeoutMs;

        public ProviderFamily(FontRequest provider, int fetchStrategy, int timeoutMs,
                       String systemFontFamily) {
            mProvider = provider;
            this.systemFontFamily = systemFontFamily;
            mFetchStrategy = fetchStrategy;
            mTimeoutMs = timeoutMs;
        }
    }

    /** A font family made of a list of font files. */
    public static final class FontFamilyFiles implements FontFamilyEntry {
        public final FontFile[] mFonts;

        public FontFamilyFiles(FontFile[] fonts) {
            mFonts = fonts;
        }
    }

    /** Represents a single font file and its variation. */
    public static final class FontFile {
        public final String mFileName;
        /**
         * Weight defaults to 400 when neither the app attribute nor the android attribute is set.
         */
        public int mWeight;
        public boolean mItalic;
        public String mVariationSettings;
        public int mTtcIndex;
        public int mResourceId;

        public FontFile(String fileName, int weight, boolean italic,
                        String variationSettings, int ttcIndex, int resourceId) {
            mFileName = fileName;
            mWeight = weight;
            mItalic = italic;
            mVariationSettings = variationSettings;
            mTtcIndex = ttcIndex;
            mResourceId = resourceId;
        }
    }

    /**
     * Parse the provider authority or FontFamilyFiles information from the XML resource.
     */
    public static FontFamilyEntry parseFontFamily(XmlPullParser parser, Resources resources)
            throws XmlPullParserException, IOException {
        // Parse and make sure it's FontFamily
        int type;
        // Advances past any non-start-tag events to the first start tag, or to the end of the
        // document if there is none.
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        // Throws XmlPullParserException unless the current element is a start tag named
        // font-family.
        parser.require(XmlPullParser.START_TAG, null, "font-family");
        FontFamilyEntry entry = null;
        if (parser.getName().equals("font-family")) {
            TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser),
                    FontStyleable.FontFamily);
            String authority = array.getString(FontStyleable.FontFamily_fontProviderAuthority);
            String providerPackage =
                    array.getString(FontStyleable.FontFamily_fontProviderPackage);
            String query = array.getString(FontStyleable.FontFamily_fontProviderQuery);
            int certsId = array.getResourceId(FontStyleable.FontFamily_fontProviderCerts, 0);
            int strategy = array.getInteger(FontStyleable.FontFamily_fontProviderFetchStrategy, 1);
            int modeTimeout = array.getInteger(FontStyleable.FontFamily_fontProviderFetchTimeout, 500);
            String systemFontName =
                    array.getString(FontStyleable.FontFamily_fontProviderSystemFontFamily);
            array.recycle();
            // A provider family needs all three of authority, package and query. If any is
            // missing, the element is treated as a list of font files and the provider attributes
            // are ignored.
            if (authority != null && providerPackage != null && query != null) {
                // Everything up to the end tag of a provider family is skipped; its children are
                // not read.
                while (parser.next() != XmlPullParser.END_TAG) {
                    skip(parser);
                }
                // A certificates id of 0 means the attribute was absent, and it yields an empty
                // list.
                List<List<byte[]>> certs = loadCertificates(resources, certsId);
                entry = new ProviderFamily(new FontRequest(authority, providerPackage, query,
                        certs), strategy, modeTimeout, systemFontName);
            } else {
                List<FontFile> fonts = new ArrayList<>();
                while (parser.next() != XmlPullParser.END_TAG) {
                    // Text and other non-element events between font tags are ignored.
                    if (parser.getEventType() != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if (parser.getName().equals("font")) {
                        array = resources.obtainAttributes(Xml.asAttributeSet(parser),
                                FontStyleable.FontFamilyFont);
                        int weightStyleId = FontStyleable.FontFamilyFont_fontWeight;
                        // Each attribute is looked up first in the app namespace and then in the
                        // android namespace. For example, a font with only
                        // android:fontWeight="700" gets weight 700.
                        if (!array.hasValue(weightStyleId)) {
                            weightStyleId = FontStyleable.FontFamilyFont_android_fontWeight;
                        }
                        int weight = array.getInt(weightStyleId, 400);
                        int styleStyleId = FontStyleable.FontFamilyFont_fontStyle;
                        if (!array.hasValue(styleStyleId)) {
                            styleStyleId = FontStyleable.FontFamilyFont_android_fontStyle;
                        }
                        // The style value is compared with 1 when the FontFile is built, so only 1
                        // marks the font italic.
                        int isItalic = array.getInt(styleStyleId, 0);
                        int ttcIndexStyleId = FontStyleable.FontFamilyFont_ttcIndex;
                        if (!array.hasValue(ttcIndexStyleId)) {
                            ttcIndexStyleId = FontStyleable.FontFamilyFont_android_ttcIndex;
                        }
                        int variationSettingsStyleId =
                                FontStyleable.FontFamilyFont_fontVariationSettings;
                        if (!array.hasValue(variationSettingsStyleId)) {
                            variationSettingsStyleId =
                                    FontStyleable.FontFamilyFont_android_fontVariationSettings;
                        }
                        String variationSettings = array.getString(variationSettingsStyleId);
                        int ttcIndex = array.getInt(ttcIndexStyleId, 0);
                        int resourceId = FontStyleable.FontFamilyFont_font;
                        if (!array.hasValue(resourceId)) {
                            resourceId = FontStyleable.FontFamilyFont_android_font;
                        }
                        int resId = array.getResourceId(resourceId, 0);
                        // Reads the same attribute as a string, giving the path of the referenced
                        // font alongside its resource id.
                        String filePath = array.getString(resourceId);
                        // The TypedArray is recycled once its values are read, before the parser
                        // moves past this element.
                        array.recycle();
                        // Skip everything inside above <font> tag
                        while (parser.next() != XmlPullParser.END_TAG) {
                            skip(parser);
                        }
                        fonts.add(new FontFile(filePath, weight, isItalic == 1,
                                variationSettings, ttcIndex, resId));
                    } else {
                        // Child elements other than font are skipped along with their contents.
                        skip(parser);
                    }
                }
                // A family with no font children produces no entry, so the method returns null.
                if (!fonts.isEmpty()) {
                    entry = new FontFamilyFiles(fonts.toArray(new FontFile[fonts.size()]));
                }
            }
        } else {
            skip(parser);
        }
        return entry;
    }

    /**
     * Returns one list of decoded certificates per certificate set. The outer list is empty when
     * the id is 0 or the array has no items.
     */
    public static List<List<byte[]>> loadCertificates(Resources resources, int certificatesId) {
        if (certificatesId == 0) {
            return Collections.emptyList();
        }

        // Load the certificates from resources as a list of string arrays, each holding
        // base64 strings that are decoded into byte arrays.
        TypedArray array = resources.obtainTypedArray(certificatesId);
        try {
            if (array.length() == 0) {
                return Collections.emptyList();
            }
            List<List<byte[]>> result = new ArrayList<>();
            // If the first item is a reference, the array is read as a list of string-array
            // references, one certificate set each. Otherwise the array itself is a single set of
            // base64 strings. For example, an array of two references produces two inner lists.
            if (array.getType(0) == TypedValue.TYPE_REFERENCE) {
                for (int i = 0; i < array.length(); i++) {
                    int resourceId = array.getResourceId(i, 0);
                    // References that resolve to 0 are skipped rather than producing an empty set.
                    if (resourceId != 0) {
                        String[] array_items = resources.getStringArray(resourceId);
                        result.add(decodeCertificates(array_items));
                    }
                }
            } else {
                String[] certificates = resources.getStringArray(certificatesId);
                result.add(decodeCertificates(certificates));
            }
            return result;
        } finally {
            // Runs even when decoding throws, so the TypedArray is recycled on every path.
            array.recycle();
        }
    }

    /**
     * Must be called with the parser on a start tag, and returns positioned on the matching end
     * tag. For <a><b/></a> starting at a, depth goes from 1 to 2 at b, back to 1 at b's end, and
     * to 0 at a's end.
     */
    public static void skip(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        int depth = 1;
        while (depth > 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
            }
        }
    }

    /**
     * Decodes each base64 string with the default flags, keeping input order; Base64.decode throws
     * IllegalArgumentException on malformed input.
     */
    public static List<byte[]> decodeCertificates(String[] strings) {
        List<byte[]> result = new ArrayList<>(strings.length);
        for (String string : strings) {
            result.add(Base64.decode(string, Base64.DEFAULT));
        }
        return result;
    }
}
