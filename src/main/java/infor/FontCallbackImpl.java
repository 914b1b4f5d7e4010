/*
 * Receives font load results for a text appearance and hands the resulting typeface to the owning
 * helper. On failure the typeface given at construction is used as a fallback.
 */
package infor;

import android.graphics.Typeface;

public final class FontCallbackImpl extends com.google.android.material.resources.TextAppearanceFontCallback {
    public final FontHolder holder;
    public boolean detached;
    public final Typeface typeface;

    public interface FontHolder {}

    public FontCallbackImpl(FontHolder viewFullscreenChanger, Typeface typeface) {
        super();
        this.typeface = typeface;
        this.holder = viewFullscreenChanger;
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        applyFont(typeface);
    }

    @Override
    public void onFontRetrieved(Typeface newTypeface, boolean cancel) {
        applyFont(newTypeface);
    }

    // Marks the helper's current callback as detached and relayouts when the typeface changes.
    public final void applyFont(Typeface tf) {
        // Once detached, this callback ignores any later font results.
        if (detached)
            return;
        // The holder must be a HelperFontHolder, otherwise the cast throws ClassCastException.
        TextHelper selector = ((HelperFontHolder)holder).helper;
        FontCallbackImpl callback = selector.fontCallback;
        // If the helper's current callback is this instance, it detaches itself, so only the first
        // result it delivers is applied.
        if (callback != null)
            callback.detached = true;
        boolean changed = false;
        // This is a reference comparison, so an equal but distinct Typeface object still counts as
        // a change and triggers recalculate().
        if (selector.typeface != tf) {
            selector.typeface = tf;
            changed = true;
        }
        if (changed)
            selector.recalculate();
    }
}
