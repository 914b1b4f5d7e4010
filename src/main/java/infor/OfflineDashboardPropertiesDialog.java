package infor;

import android.os.Bundle;
import android.view.View;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.content.browser.node.CBLocalNode;

/**
 * Edits the name and description of a locally stored item (offline view, widget copy, PDF,
 * offline folder); the submit button saves them (DispatchingClickListener case 11).
 */
public class OfflineDashboardPropertiesDialog extends ContentBrowserPropertiesFragment {
    public CBLocalNode node;

    @Override
    public int getLayoutId() {
        return R.string.content_browser_properties;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameEdit.setText(node.getName());
        descriptionEdit.setText(node.getDescription());
        createdHeader.setVisibility(View.GONE);
        submitButton.setOnClickListener(new DispatchingClickListener(this));
    }
}
