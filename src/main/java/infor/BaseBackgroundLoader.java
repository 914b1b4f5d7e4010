package infor;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The view of one PDF page: a web view that shows the rendered page image (zoomable) and hands taps and
 * flings on to the reader.
 */
public class BaseBackgroundLoader extends WebView {
    /** One-based page number. */
    public final Integer pageNumber;
    public final PdfReaderFragment reader;
    public final GestureDetector gestureDetector;

    public BaseBackgroundLoader(Context context, Integer page, PdfReaderFragment reader) {
        super(context);
        this.pageNumber = page;
        this.reader = reader;
        this.gestureDetector = new GestureDetector(context, reader);
        WebSettings settings = getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
