/*
 * Pager page that shows a BackgroundLoaderView for its index and PDF reader. When detached, it
 * removes itself from the adapter's fragment registry.
 */
package infor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemFragment extends androidx.fragment.app.Fragment {
    /**
     * Must be set before detach, since onDetach dereferences it.
     */
    public ReportPagerAdapter controller;
    public int index;
    public PdfReaderFragment pdfReader;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return new BackgroundLoaderView(getActivity(), this.index, this.pdfReader);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ReportPagerAdapter reportPagerAdapter = this.controller;
        int i = this.index;
        // Drops the entry stored under this page index, so the adapter stops tracking a detached
        // page.
        reportPagerAdapter.fragments.remove(i);
    }
}
