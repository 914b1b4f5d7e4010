/*
 * Pages a fixed array of SlideItem objects through a FragmentPagerAdapter and creates one
 * GettingStartedSlideFragment per position. When the pager's primary page changes, the page left
 * behind switches to low-quality images. The new page is set to load original quality, either
 * through a delayed reload when its view is ready or by setting qualityToLoad for later.
 */
package infor;

import android.view.ViewGroup;
import android.widget.ImageView;

public abstract class ImagePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public SlideItem[] items;
    public GettingStartedSlideFragment currentFragment;

    public abstract SlideItem[] createItems();

    public ImagePagerAdapter(androidx.fragment.app.FragmentManager manager) {
        super(manager, 0);
        // createItems runs inside this constructor, before any subclass fields are assigned, so an
        // implementation must not rely on them.
        this.items = createItems();
    }

    @Override
    public int getCount() {
        return this.items.length;
    }

    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        super.setPrimaryItem(viewGroup, i, obj);
        GettingStartedSlideFragment previous = this.currentFragment;
        GettingStartedSlideFragment fragment = (GettingStartedSlideFragment) obj;
        // Work is done only when the primary fragment actually changes, because setPrimaryItem may
        // be called again for the same page.
        if (previous != fragment) {
            if (previous != null) {
                previous.loadImage(GettingStartedSlideFragment.ImageType.LOW_QUALITY);
            }
            this.currentFragment = fragment;
            ImageView imageView = fragment.imageView;
            if (imageView != null && fragment.textApplied) {
                // Removing any pending reload first keeps at most one queued. The reload then runs
                // 1000 ms later.
                imageView.removeCallbacks(fragment.reloadRunnable);
                fragment.imageView.postDelayed(fragment.reloadRunnable, 1000L);
            } else {
                fragment.qualityToLoad = GettingStartedSlideFragment.ImageType.ORIGINAL_QUALITY;
            }
        }
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int index) {
        GettingStartedSlideFragment gettingStartedSlideFragment = new GettingStartedSlideFragment();
        gettingStartedSlideFragment.slide = this.items[index];
        return gettingStartedSlideFragment;
    }
}
