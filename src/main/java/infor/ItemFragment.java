package infor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemFragment extends androidx.fragment.app.k {
    public ReportPagerAdapter controller;
    public int index;
    public PdfReaderFragment pdfReader;

    @Override
    public View Y0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Builds the page view from this page's index and the shared reader.
        return new BackgroundLoaderView(q0(), this.index, this.pdfReader);
    }

    @Override
    public void b1() {
        this.K = true;
        ReportPagerAdapter reportPagerAdapter = this.controller;
        int i = this.index;
        // When its view is destroyed, the page removes itself from the adapter's fragments, keyed
        // by its index.
        reportPagerAdapter.fragments.remove(i);
    }
}
