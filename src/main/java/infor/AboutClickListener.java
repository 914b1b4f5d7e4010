package infor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.branerix.Dashboards.R;

/** Buttons of the about page: 0 opens the user manual in a browser, 1 shows the open-source licences. */
public final class AboutClickListener implements View.OnClickListener {
    public final AboutFragment fragment;
    public final int kind;

    public AboutClickListener(AboutFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.about_user_manual_url))));
        } else {
            fragment.host.showNestedFragment(new LicensesFragment(), "Licenses fragment", true);
        }
    }
}
