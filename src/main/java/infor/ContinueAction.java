package infor;

import android.view.View;

/** The consent step's continue button: applies the chosen consent and goes on. */
public final class ContinueAction implements View.OnClickListener {
    public final AnalyticsConsentFragment fragment;

    public ContinueAction(AnalyticsConsentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.setConsentChecked(Boolean.TRUE.equals(fragment.getViewModel().state.getValue()));
        ((ConnectionController) fragment.requireActivity()).connect();
    }
}
