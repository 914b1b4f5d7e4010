/*
 * Answers a button press on a WebView alert or confirm dialog by confirming or cancelling its
 * JsResult, chosen by the kind given at construction.
 */
package com.branerix.dashboards.ui_components;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final JsResult result;

    public JsDialogClickListener(JsResult result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    public final void onClick(DialogInterface dialog, int button) {
        // Kind 0 (alert, OK button only) dismisses and confirms whatever button was pressed; any
        // other kind confirms only on BUTTON_POSITIVE and cancels for every other button.
        switch (kind) {
            case 0:
                dialog.dismiss();
                result.confirm();
                return;
            default:
                if (button != DialogInterface.BUTTON_POSITIVE) {
                    result.cancel();
                } else {
                    result.confirm();
                }
        }
    }
}
