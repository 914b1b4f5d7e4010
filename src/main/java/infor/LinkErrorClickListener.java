package infor;

import android.content.DialogInterface;

import com.branerix.dashboards.dashboard.ContentLinkActivity;

/**
 * OK of the dialog telling that a content link cannot be opened (kind 0: unknown cloud server,
 * 1: not allowed by the device management): the link is dropped and its activity ends.
 */
public final class LinkErrorClickListener implements DialogInterface.OnClickListener {
    public final ContentLinkActivity activity;
    public final int kind;

    public LinkErrorClickListener(ContentLinkActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
