/*
 * Re-exports the R.layout ids of the get-started header and introduction layouts as constants with
 * the same names.
 */
package infor;

import com.branerix.Dashboards.R;

/**
 * Layouts of the app's R.
 */
public final class LayoutResources {
    public static final int cui_get_started_header = R.layout.cui_get_started_header;
    public static final int cui_get_started_introduction_no_frame_fragment = R.layout.cui_get_started_introduction_no_frame_fragment;
    /**
     * Phone and tablet introductions are separate ids, and the caller picks between them.
     */
    public static final int cui_get_started_introduction_phone = R.layout.cui_get_started_introduction_phone;
    public static final int cui_get_started_introduction_tablet = R.layout.cui_get_started_introduction_tablet;
}
