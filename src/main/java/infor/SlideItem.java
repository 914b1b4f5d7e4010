package infor;

import android.util.SparseArray;

/**
 * One page of the getting-started slides: the layout it inflates and the texts its views get,
 * keyed by view id (a view without an entry keeps its layout text).
 */
public final class SlideItem {
    public final int layoutResId;
    public final SparseArray<String> textMappings;

    public SlideItem(int layoutResId, int... viewIdsAndTextRes) {
        this.layoutResId = layoutResId;
        this.textMappings = new SparseArray<>();
        for (int i = 0; i + 1 < viewIdsAndTextRes.length; i += 2) {
            textMappings.put(viewIdsAndTextRes[i], AppUtils.getStringResource(viewIdsAndTextRes[i + 1]));
        }
    }
}
