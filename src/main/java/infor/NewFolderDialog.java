package infor;

import android.os.Bundle;
import android.view.View;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

/**
 * Asks for the name and description of a new folder in the shown folder of a content browser
 * page; the submit button creates it (DispatchingClickListener case 9).
 */
public class NewFolderDialog extends ContentBrowserPropertiesFragment {
    /** The folder the new one goes into (null: the top of the connection). */
    public ContentBrowserNode parentNode;
    /** The page that shows the new folder. */
    public ContentBrowserFragment browserFragment;

    @Override
    public int getLayoutId() {
        return R.string.content_browser_new_folder;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createdHeader.setVisibility(View.GONE);
        submitButton.setOnClickListener(new DispatchingClickListener(this));
    }
}
