/*
 * Keeps a section list and a bullet indicator in step with a ViewPager. When a page is selected,
 * its section is found, that section's entry is scrolled to the middle of the list and marked
 * selected, and the bullets are reset to the pages of that section with the page's place inside
 * it.
 */
package infor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branerix.dashboards.ui_components.view_pager.ViewPagerBullets;

public class ViewPagerListener implements ViewPager.OnPageChangeListener {
    public final GettingStartedFragment owner;

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    public ViewPagerListener(GettingStartedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int i) {
        int m = this.owner.slidesData.getSectionIndex(i);
        // The list only has views for visible rows, so the child index is the section's adapter
        // position minus the first visible position.
        View childAt = this.owner.pagesList.getChildAt(m - this.owner.layoutManager.findFirstVisibleItemPosition());
        // Off-screen entry: jump to it and post a ChildAttachRunnable carrying the section and
        // page, so selection happens later instead of now.
        if (childAt == null) {
            this.owner.pagesList.scrollToPosition(m);
            this.owner.pagesList.post(new ChildAttachRunnable(this, m, i));
            return;
        }
        scrollAndSelect(childAt, i, m);
    }

    public final void scrollAndSelect(View view, int i, int i2) {
        if (view != null) {
            // center the selected section entry in the list
            if (this.owner.layoutManager.getOrientation() == 0) {
                // Orientation 0 is horizontal; e.g. list width 1000, entry left 500 and width 200
                // give a scroll of 500 - 400 = 100.
                RecyclerView pagesList = this.owner.pagesList;
                int left = view.getLeft();
                int width = view.getWidth();
                pagesList.smoothScrollBy(left - ((this.owner.pagesList.getWidth() - width) / 2), 0);
            } else {
                RecyclerView pagesList = this.owner.pagesList;
                int top = view.getTop();
                int height = view.getHeight();
                pagesList.smoothScrollBy(0, top - ((this.owner.pagesList.getHeight() - height) / 2));
            }
        }
        Integer selectedPosition = this.owner.selectedPosition;
        if (selectedPosition != null) {
            // Clear the previous selection first so only one entry is marked.
            this.owner.sectionAdapter.getItemAt(selectedPosition).selected = false;
        }
        this.owner.selectedPosition = i2;
        this.owner.sectionAdapter.getItemAt(i2).selected = true;
        this.owner.sectionAdapter.notifyDataSetChanged();
        int section = this.owner.slidesData.getSectionIndex(i);
        int offset = 0;
        // The offset is the number of pages in earlier sections; with section sizes 3 and 4, page
        // 5 lies in section 1 at offset 3, so bullet 2 of 4 is shown.
        for (int s = 0; s < section; s++) {
            offset += this.owner.slidesData.getSectionSize(s);
        }
        int sectionSize = this.owner.slidesData.getSectionSize(section);
        // The bullets show the pages of the current section and the page within it.
        ViewPagerBullets bullets = this.owner.indicator;
        bullets.pageCount = sectionSize;
        bullets.invalidate();
        bullets.setCurrentItem(i - offset);
    }
}
