package infor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates typefaces through temporary font files and picks the best matching font for a style.
 */
public class r62 {

    // INSTANCE FIELDS

    /** Concurrent map of font family entries. */
    @SuppressLint("BanConcurrentHashMap")
    public ConcurrentHashMap<Long, ul0.b> a = new ConcurrentHashMap<>();

    // METHODS

    /**
     * Copies the stream into a temporary file and creates a typeface from it.
     *
     * @param context the 'Context' used to create the temporary file.
     * @param input the stream of font data.
     * @return the created typeface, or null on failure.
     */
    public Typeface c(Context context, InputStream input) {
        // A null file means no temporary file could be created, and the result is then null.
        File path = s62.c(context);
        if (path == null) {
            return null;
        }
        try {
            if (s62.b(path, input)) {
                return Typeface.createFromFile(path.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            // The temporary file is deleted on every path, including after a typeface was created
            // from it.
            path.delete();
        }
    }

    /**
     * Copies a font resource into a temporary file and creates a typeface from it.
     *
     * @param context the 'Context' used to create the temporary file.
     * @param resources the resources holding the font.
     * @param resource the font resource id.
     * @param path unused.
     * @param cookie unused.
     * @return the created typeface, or null on failure.
     */
    public Typeface d(Context context, Resources resources,
            int resource, String path, int cookie) {
        File file = s62.c(context);
        if (file == null) {
            return null;
        }
        try {
            if (s62.a(file, resources, resource)) {
                return Typeface.createFromFile(file.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            file.delete();
        }
    }

    /**
     * Finds the font whose weight and italic flag best match the given style.
     *
     * @param entries the fonts to choose from.
     * @param desiredStyle the requested style.
     * @return the best matching font.
     */
    public wl0 e(wl0[] entries, int desiredStyle) {
        // The standard CSS weights are used: 400 for regular and 700 for bold.
        int targetWeight = (desiredStyle & Typeface.BOLD) == 0 ? 400 : 700;
        boolean desiredItalic = (desiredStyle & Typeface.ITALIC) != 0;

        wl0 best = null;
        int bestScore = Integer.MAX_VALUE;
        for (wl0 entry : entries) {
            // The weight distance is doubled, so any weight difference costs at least 2 and
            // outweighs an italic mismatch, which costs 1. For a bold italic request, a 700
            // upright font scores 1 and a 600 italic font scores 200.
            int score = Math.abs(entry.c - targetWeight) * 2;
            score += desiredItalic == entry.d ? 0 : 1;

            // The strict comparison keeps the first entry on a tie. An empty array returns null.
            if (best == null || bestScore > score) {
                best = entry;
                bestScore = score;
            }
        }
        return best;
    }

    public Typeface a(Context context, ul0.b family, Resources resources, int style) {
        throw null;
    }

    public Typeface b(Context context, CancellationSignal cancellationSignal, wl0[] fonts, int style) {
        throw null;
    }
}
