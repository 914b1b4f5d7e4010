/*
 * Completes a JavaScript prompt from the dialog's buttons, handing the text typed into the shared
 * EditText back to the page.
 */
package com.branerix.dashboards.ui_components;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public final class JsPromptClickListener implements DialogInterface.OnClickListener {
    public final JsPromptResult promptResult;
    public final EditText input;

    public JsPromptClickListener(JsPromptResult promptResult, EditText input) {
        this.promptResult = promptResult;
        this.input = input;
    }

    public final void onClick(DialogInterface dialog, int button) {
        JsPromptResult result = promptResult;
        EditText messageInput = input;
        // Only BUTTON_POSITIVE confirms, with the field's text at click time (an empty field gives
        // an empty string); any other button cancels, so the page's prompt() returns null.
        if (button != DialogInterface.BUTTON_POSITIVE) {
            result.cancel();
        } else {
            result.confirm(messageInput.getText().toString());
        }
    }
}
