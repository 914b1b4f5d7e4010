/*
 * Holds an integer setting for a dialog-based preference and keeps the public value field in step
 * with persisted storage. The starting value comes from storage or from the XML default, and each
 * later pick goes through persistValue.
 */
package com.branerix.dashboards.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

public class NumberPickerPreference extends DialogPreference {
    public int value;

    public NumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, a missing stored int reads as 0; otherwise the boxed default from
        // onGetDefaultValue is unboxed, so a null default would throw here.
        if (restoreValue) {
            value = getPersistedInt(0);
        } else {
            int defaultInt = (int) defaultValue;
            value = defaultInt;
        }
        // Writing right after assigning means a default value is also saved to storage the first
        // time the preference loads.
        persistInt(value);
    }

    /** Stores a value the user picked and tells the preference screen it changed. */
    public void persistValue(int newValue) {
        value = newValue;
        persistInt(newValue);
        notifyChanged();
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        // The Integer returned here is what onSetInitialValue casts back to int; 0 is used if the
        // attribute has no value.
        return a.getInt(index, 0);
    }
}
