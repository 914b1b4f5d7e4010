/*
 * Keeps a PdfReaderFragment in step with its ViewPager on each page selection; scroll events are
 * ignored.
 */
package infor;

import androidx.viewpager.widget.ViewPager;

/**
 * Follows the PDF reader's pages: the current page, its counter and the page bar's position; the
 * big page counter shows briefly while paging.
 */
public class ReaderPageChangeListener implements ViewPager.OnPageChangeListener {
    public final PdfReaderFragment reader;

    public ReaderPageChangeListener(PdfReaderFragment reader) {
        this.reader = reader;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        PdfReaderFragment reader = this.reader;
        // ViewPager positions start at 0, while the reader counts pages from 1.
        reader.currentPage = position + 1;
        reader.updatePageCounter();
        if (reader.pageScrollbar != null && reader.pageCount > 1) {
            // Turns the index into a fraction of the last index: index 3 of 7 pages gives 3 / 6 =
            // 0.5. The pageCount > 1 check keeps this from dividing by zero.
            reader.pageScrollbar.setPosition((float) position / (reader.pageCount - 1));
        }
        if (reader.bigPageCounter != null) {
            reader.bigPageCounter.setText(String.valueOf(reader.currentPage));
            reader.bigPageCounter.setVisibility(android.view.View.VISIBLE);
            // Removing the pending hide first restarts the one-second timer, so the counter stays
            // visible while the user pages quickly.
            reader.bigPageCounter.removeCallbacks(reader.hideBigCounterAction);
            reader.bigPageCounter.postDelayed(reader.hideBigCounterAction, 1000L);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
