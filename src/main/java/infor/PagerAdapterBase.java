package infor;

import android.database.DataSetObservable;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base class for adapters that supply pages to a pager.
 */
public abstract class PagerAdapterBase {
    /**
     * A single observable per adapter. It is public and final, so registrations last for the
     * adapter's lifetime.
     */
    public final DataSetObservable observable = new DataSetObservable();

    /**
     * Return the number of views available.
     */
    public abstract int getCount();

    /**
     * Returns a title for the page at the given position; {@code null} by default.
     */
    public CharSequence getPageTitle(int position) {
        return null;
    }

    public abstract void finishUpdate(ViewGroup container);

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position,
                                     Object object);

    public abstract void startUpdate(ViewGroup container);

    public abstract boolean isViewFromObject(View view,
                                             Object object);

    public abstract Parcelable saveState();

    /**
     * The class loader is supplied for reading back the Parcelable produced by saveState.
     */
    public abstract void restoreState(Parcelable state, ClassLoader loader);

    public abstract void setPrimaryItem(ViewGroup container, int position, Object object);
}
