package infor;

import android.os.Bundle;
import android.view.View;

/**
 * Fragment that shows a pending nested item, if one was set.
 */
public class PendingItemFragment extends BaseDialogFragment {

    public BaseFragment pendingItem;

    public String pendingId;

    public boolean pendingFlag;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	BaseFragment pendingItem = this.pendingItem;
    	// Nothing is shown when no item was set. The stored id and flag are passed on as they are.
    	if (pendingItem != null) {
    		showNestedFragment(pendingItem, pendingId, pendingFlag);
    	}
	}
}
