/*
 * Feeds ImagePagerAdapter four slides, each naming a layout, the id of its text view and the
 * string to put there.
 */
package infor;

import androidx.fragment.app.FragmentManager;

import com.branerix.Dashboards.R;

/** The quick help of the dashboard edit mode: its pages, one after the other. */
public final class GettingStartedPagerAdapter extends ImagePagerAdapter {

    public GettingStartedPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public SlideItem[] createItems() {
        // Array order is page order. The add, move and resize slides use the picture layout, and
        // the closing save slide uses the text-only one.
        return new SlideItem[] {
                new SlideItem(R.layout.getting_started_slide_picture, R.id.gs_description, R.string.gs_edit_add),
                new SlideItem(R.layout.getting_started_slide_picture, R.id.gs_description, R.string.gs_edit_move),
                new SlideItem(R.layout.getting_started_slide_picture, R.id.gs_description, R.string.gs_edit_resize),
                new SlideItem(R.layout.getting_started_slide_text, R.id.gs_description, R.string.gs_edit_save),
        };
    }
}
