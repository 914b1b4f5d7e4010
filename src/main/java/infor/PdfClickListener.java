/*
 * Click listener whose type field picks one of two behaviors for a PdfReaderFragment. Type 0
 * handles the toolbar buttons by view id: it saves offline, shares the PDF file through a
 * FileProvider chooser, or opens the page dialog from the page counter. Any other type toggles the
 * PDF as a favorite in the session's app preferences and updates the fragment's favorite icon to
 * match.
 */
package infor;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.branerix.Dashboards.R;

import java.io.File;
import java.util.Objects;

public final class PdfClickListener implements View.OnClickListener {
    public final int type;
    public final PdfReaderFragment fragment;

    public PdfClickListener(PdfReaderFragment pdfReaderFragment, int i) {
        this.type = i;
        this.fragment = pdfReaderFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only two branches exist: 0 for the toolbar ids and any other value for the favorite
        // toggle.
        switch (this.type) {
            case 0:
                PdfReaderFragment pdfReaderFragment = this.fragment;
                int i = PdfReaderFragment.FIRST_PAGE_INDEX;
                Objects.requireNonNull(pdfReaderFragment);
                int id = view.getId();
                if (id == R.id.pdf_save) {
                    pdfReaderFragment.saveOffline();
                    return;
                } else if (id == R.id.pdf_share) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    File file = new File(pdfReaderFragment.pdfPath);
                    // The file is shared as a content URI under this FileProvider authority, so
                    // the receiving app can read it. getUriForFile throws IllegalArgumentException
                    // when the path is not covered by that provider's configured paths.
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(pdfReaderFragment.requireActivity(), "com.branerix.Dashboards.Share.FileProvider", file));
                    intent.putExtra("android.intent.extra.SUBJECT", "BI Dashboards: " + pdfReaderFragment.pdfName);
                    intent.setType("application/pdf");
                    pdfReaderFragment.startActivity(Intent.createChooser(intent, pdfReaderFragment.requireActivity().getString(R.string.dashboard_toolbar_share)));
                    return;
                } else if (id == R.id.pdf_inside_page_counter) {
                    pdfReaderFragment.showPageDialog();
                    return;
                } else {
                    // Clicks on any other view id are ignored.
                    return;
                }
            default:
                PdfReaderFragment pdfReaderFragment2 = this.fragment;
                // Without a pdfIdentifier, nothing is toggled and the icon stays as it is.
                if (pdfReaderFragment2.pdfIdentifier != null) {
                    // A new CollectionItem of type OfflinePDF, with the PDF's name and the label
                    // "PDF", stands for this document in both the favorite check and the update.
                    CollectionItem collectionItem = new CollectionItem(pdfReaderFragment2.pdfIdentifier, ContentType.OfflinePDF, pdfReaderFragment2.pdfName, "PDF", null, null, System.currentTimeMillis());
                    AppPreferences appPreferences = SessionManager.getInstance().dashboardState.appPreferences;
                    if (appPreferences.isFavorite(collectionItem)) {
                        appPreferences.removeFavorite(collectionItem);
                        pdfReaderFragment2.updateFavoriteIcon(false);
                        return;
                    }
                    appPreferences.addFavorite(collectionItem);
                    pdfReaderFragment2.updateFavoriteIcon(true);
                    return;
                }
                return;
        }
    }
}
