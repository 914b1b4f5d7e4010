package infor;

import com.branerix.Dashboards.R;

/**
 * Stands for R: the slide animations of menu pages.
 */
public final class AnimRes {
    public static final int cui_slide_in_end = R.anim.cui_slide_in_end;
    public static final int cui_slide_in_start = R.anim.cui_slide_in_start;
    public static final int cui_slide_out_end = R.anim.cui_slide_out_end;
    public static final int cui_slide_out_start = R.anim.cui_slide_out_start;
}
