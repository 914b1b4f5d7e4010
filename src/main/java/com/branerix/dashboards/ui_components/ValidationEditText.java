/*
 * EditText whose validity setter has no effect; each call to setEnabled posts a
 * ValidationColorUpdater carrying the new enabled state.
 */
package com.branerix.dashboards.ui_components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import infor.ValidationColorUpdater;

@Deprecated
public class ValidationEditText extends AppCompatEditText {
    private static final boolean DEFAULT_VALIDITY = true;


    public ValidationEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setValid(DEFAULT_VALIDITY);
    }

    // Intentionally does nothing.
    public void setValid(boolean newValidity) {
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Posted rather than run inline, so the update runs on a later pass of the UI thread's
        // message loop, after the enabled state is applied.
        post(new ValidationColorUpdater(this, enabled));
    }
}
