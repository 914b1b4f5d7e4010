/*
 * Font-load callback that applies a retrieved typeface to a text paint through the style helper,
 * then passes the result to the wrapped callback. Failures are forwarded unchanged.
 */
package infor;

import android.graphics.Typeface;
import android.text.TextPaint;

public class TypefaceCallbackWrapper extends PathMotion {
	public final PathMotion delegate;
	public final TextAppearance styleHelper;
	public final TextPaint paint;

	public TypefaceCallbackWrapper(TextAppearance styleHelper, TextPaint paint, PathMotion delegate) {
		super(2);
		this.styleHelper = styleHelper;
		this.paint = paint;
		this.delegate = delegate;
	}

	@Override
	public void onFontRetrievalFailed(final int n) {
		this.delegate.onFontRetrievalFailed(n);
	}

	@Override
	public void onFontRetrieved(final Typeface typeface, final boolean b) {
		// The paint is updated first, so the delegate already sees the paint using the new
		// typeface.
		this.styleHelper.applyToPaint(this.paint, typeface);
		this.delegate.onFontRetrieved(typeface, b);
	}
}
