/*
 * Resolves a pending WebView JavaScript dialog when its dialog is cancelled by back press or an
 * outside touch; the kind fixed at construction decides how the result is answered.
 */
package com.branerix.dashboards.ui_components;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

public final class JsDialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object result;

    public JsDialogCancelListener(JsPromptResult result) {
        kind = 2;
        this.result = result;
    }

    public JsDialogCancelListener(JsResult result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    public final void onCancel(DialogInterface d) {
        // Kind 0 (alert) dismisses and then confirms, kind 1 (confirm) cancels, and any other kind
        // casts the result to JsPromptResult and cancels it; the one-argument constructor sets
        // kind 2 for that last case.
        switch (kind) {
            case 0:
                d.dismiss();
                ((JsResult)result).confirm();
                return;
            case 1:
                ((JsResult)result).cancel();
                return;
            default:
                ((JsPromptResult)result).cancel();
                return;
        }
    }
}
