package infor;

import android.content.DialogInterface;

import com.branerix.dashboards.dashboard.ContentLinkActivity;

/**
 * Cancelling the dialog telling that a content link cannot be opened (kind as in
 * LinkErrorClickListener): the link is dropped and its activity ends.
 */
public final class LinkErrorCancelListener implements DialogInterface.OnCancelListener {
    public final ContentLinkActivity activity;
    public final int kind;

    public LinkErrorCancelListener(ContentLinkActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
