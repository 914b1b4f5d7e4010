/*
 * Derives a download file name from a Content-Disposition header by trying three patterns in
 * order. It first tries the extended filename*=charset''value form, percent-decoded, then a quoted
 * filename="...", then an unquoted filename=... up to the next semicolon. When the header is null
 * or nothing matches, it falls back to URLUtil.guessFileName with the URL and MIME type.
 */
package infor;

import android.webkit.URLUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

public final class ContentDisposition {
    public static final ContentDisposition EMPTY = null;

    /** Regex used to parse content-disposition headers */
    public static final Pattern
            FILENAME_STAR_PATTERN =
            Pattern.compile("filename\\s*\\*\\s*=\\s*([^']*)''([^;]*)"),
            FILENAME_QUOTED_PATTERN =
                    Pattern.compile("filename\\s*=\\s*\"([^\"]*)\""),
            FILENAME_PATTERN =
                    Pattern.compile("filename\\s*=\\s*([^;]*)");

    /**
     * Example: `attachment; filename*=UTF-8''a%20b.pdf` gives group 1 "UTF-8" and group 2
     * "a%20b.pdf", which decodes to "a b.pdf".
     */
    public static final String guessFileName2(String url, String contentDisposition, String mimetype) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(mimetype, "mimeType");
        if (contentDisposition != null) {
            String filename = null;
            String extendedFilename;
            try {
                // extended
                Matcher m = FILENAME_STAR_PATTERN.matcher(contentDisposition);
                // groupCount() is fixed by the pattern, so find() alone decides whether this
                // branch is taken.
                if (m.find() && m.groupCount() == 2) {
                    // Group 1 is the charset name, group 2 the encoded value; the locale between them is unused.
                    extendedFilename = URLDecoder.decode(m.group(2), m.group(1));
                } else {
                    extendedFilename = null;
                }
            } catch (IllegalArgumentException | UnsupportedEncodingException e) {
                // An unknown charset name or a malformed percent escape gives null here, so the
                // quoted and unquoted forms are tried next.
                extendedFilename = null;
            }
            if (extendedFilename != null) {
                return extendedFilename;
            }

            // standard
            Matcher quotedMatcher = FILENAME_QUOTED_PATTERN.matcher(contentDisposition);
            String quotedFilename;
            // Example: `filename="report 1.csv"` returns "report 1.csv" with the quotes removed.
            if (quotedMatcher.find() && quotedMatcher.groupCount() == 1) {
                quotedFilename = quotedMatcher.group(1);
            } else {
                quotedFilename = null;
            }
            if (quotedFilename != null) {
                return quotedFilename;
            }

            // standard, unquoted
            Matcher unquotedMatcher = FILENAME_PATTERN.matcher(contentDisposition);
            // The value runs to the next semicolon with any trailing spaces kept; e.g.
            // `filename=data.txt; size=3` gives "data.txt".
            if (unquotedMatcher.find() && unquotedMatcher.groupCount() == 1) {
                filename = unquotedMatcher.group(1);
            }
            if (filename != null) {

                return filename;

            }
        }

        // Reached only when the header is null or none of the three patterns matched.
        String filename2 = URLUtil.guessFileName(url, contentDisposition, mimetype);
        Intrinsics.checkNotNullExpressionValue(filename2, "guessFileName(url, contentDisposition, mimeType)");
        return filename2;
    }
}
