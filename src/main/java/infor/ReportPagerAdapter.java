/*
 * Supplies count pages to a fragment pager. Each page is a new ItemFragment wired to this adapter
 * and to the shared PdfReaderFragment, and recorded in fragments.
 */
package infor;

import android.util.SparseArray;

/** An adapter for the View Pager */
public class ReportPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
  public SparseArray<ItemFragment> fragments = new SparseArray<>();
  public int count;
  public final PdfReaderFragment zipFilePageView;

  public ReportPagerAdapter(androidx.fragment.app.FragmentManager fm, int count,
                            PdfReaderFragment zipFilePageView) {
    super(fm, 0);
    this.count = count;
    this.zipFilePageView = zipFilePageView;
  }

  @Override
  public int getCount() {
    return count;
  }

  @Override
  public androidx.fragment.app.Fragment getItem(int position) {
    // Page indexes are one-based: position 0 gives index 1, and fragments is keyed by that index,
    // so a later put for the same position replaces the earlier fragment.
    int i = position + 1;
    ItemFragment f = new ItemFragment();
    f.controller = this;
    f.index = i;
    f.pdfReader = zipFilePageView;

    fragments.put(i, f);

    return f;
  }
}
