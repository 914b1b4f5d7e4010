/*
 * Gives the progress buttons the app's styleable of CUIButtonWithProgressBar to read their XML
 * attributes.
 */
package infor;

import com.branerix.Dashboards.R;

/**
 * Stands for R: the app's styleable of CUIButtonWithProgressBar.
 */
public final class ProgressBarStyleables {
    /**
     * The attribute ids passed to obtainStyledAttributes. The three ints below are indexes into
     * the TypedArray it returns.
     */
    public static final int[] CUIButtonWithProgressBar = R.styleable.CUIButtonWithProgressBar;
    public static final int CUIButtonWithProgressBar_progressBarTint = R.styleable.CUIButtonWithProgressBar_progressBarTint;
    public static final int CUIButtonWithProgressBar_text = R.styleable.CUIButtonWithProgressBar_text;
    public static final int CUIButtonWithProgressBar_textStyle = R.styleable.CUIButtonWithProgressBar_textStyle;
}
