package infor;

import androidx.fragment.app.FragmentManager;

import com.branerix.Dashboards.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The getting-started slides of the settings menu: the pages of all sections in a row, and the
 * sections that the list above the pager shows.
 */
public final class SlidesData extends ImagePagerAdapter {

    /** The sections, in the order of their pages. */
    public List<Slide> slides;

    public SlidesData(FragmentManager manager) {
        super(manager);
        slides = Arrays.asList(createSections());
    }

    /** A section: its entry in the list (title and icons, selected or not) and its pages. */
    public static final class Slide {
        public final int title;
        public final int icon;
        public final int selectedIcon;
        public final SlideItem[] pages;
        public boolean selected;

        public Slide(int title, SlideItem... pages) {
            this.title = title;
            this.icon = R.drawable.getting_started_section;
            this.selectedIcon = R.drawable.getting_started_section_selected;
            this.pages = pages;
        }
    }

    public static Slide[] createSections() {
        return new Slide[] {
                new Slide(R.string.gs_section_servers,
                        new SlideItem(R.layout.getting_started_slide_picture, R.id.gs_description, R.string.gs_servers)),
                new Slide(R.string.gs_section_content,
                        new SlideItem(R.layout.getting_started_slide_picture, R.id.gs_description, R.string.gs_content)),
                new Slide(R.string.gs_section_dashboards,
                        new SlideItem(R.layout.getting_started_slide_picture, R.id.gs_description, R.string.gs_dashboards),
                        new SlideItem(R.layout.getting_started_slide_text, R.id.gs_description, R.string.gs_dashboards_edit)),
        };
    }

    @Override
    public SlideItem[] createItems() {
        // Runs in the base constructor, before slides is set.
        List<SlideItem> items = new ArrayList<>();
        for (Slide section : createSections()) {
            items.addAll(Arrays.asList(section.pages));
        }
        return items.toArray(new SlideItem[0]);
    }

    /** The section that the page belongs to. */
    public int getSectionIndex(int page) {
        int section = 0;
        while (page >= slides.get(section).pages.length) {
            page -= slides.get(section).pages.length;
            section++;
        }
        return section;
    }

    /** The number of pages of the section. */
    public int getSectionSize(int section) {
        return slides.get(section).pages.length;
    }

    public int getSlideCount(int section) {
        return getSectionSize(section);
    }
}
