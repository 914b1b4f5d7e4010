/*
 * Builds a settings row from the spinner_setting_item layout, with a label, an optional
 * description and a spinner. The constructor reads label text, description text and an all-caps
 * flag from styled attributes, then binds the three child views. It fails with AssertionError if
 * the layout lacks any of them. The spinner is backed by an adapter that starts empty, so callers
 * must fill the public adapter field before the spinner shows choices. The setters change the
 * bound views directly.
 */
package com.branerix.dashboards.ui_components.setting_item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.branerix.Dashboards.R;

import infor.Styleable;

import java.util.ArrayList;

public class SpinnerSettingItem<T> extends LinearLayout {
    public ArrayAdapter<T> adapter;
    public CharSequence descriptionText;
    public TextView descriptionView;
    public boolean labelAllCaps;
    public CharSequence labelText;
    public TextView labelView;
    public Spinner spinner;

    public SpinnerSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.spinner_setting_item, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, Styleable.SpinnerSettingItem, 0, 0);
        // Indices follow the Styleable.SpinnerSettingItem array: 2 is the label, 0 the description
        // and 1 the all-caps flag, which defaults to false.
        this.labelText = array.getText(2);
        this.descriptionText = array.getText(0);
        this.labelAllCaps = array.getBoolean(1, false);
        array.recycle();
        this.labelView = (TextView) findViewById(R.id.setting_item_label);
        this.descriptionView = (TextView) findViewById(R.id.setting_item_description);
        this.spinner = (Spinner) findViewById(R.id.setting_item_spinner);
        if (this.labelView == null || this.descriptionView == null || this.spinner == null) {
            throw new AssertionError("SettingItem don't have all needed views");
        }
        this.labelView.setAllCaps(this.labelAllCaps);
        this.labelView.setText(this.labelText);
        if (this.descriptionText != null) {
            // The description is made visible only when text was given. Otherwise it keeps the
            // visibility set by the inflated layout.
            this.descriptionView.setVisibility(0);
        }
        this.descriptionView.setText(this.descriptionText);
        // The adapter starts with an empty list and uses separate layout resources for the closed
        // spinner and for its drop-down rows.
        this.adapter = new ArrayAdapter<>(getContext(), 17367048, new ArrayList<T>());
        this.adapter.setDropDownViewResource(17367049);
        this.spinner.setAdapter(this.adapter);
        // Selects position 0 on the still-empty adapter, so later additions start from the first
        // entry.
        setSelection(0);
    }

    /**
     * Hides the description view (GONE) for null text and shows it otherwise, unlike the
     * resource-id overload below, which always shows it.
     */
    public void setDescription(CharSequence description) {
        this.descriptionView.setText(description);
        if (description != null) {
            this.descriptionView.setVisibility(0);
        } else {
            this.descriptionView.setVisibility(8);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the label and the spinner follow the enabled state. The description view is left
        // unchanged.
        super.setEnabled(enabled);
        this.labelView.setEnabled(enabled);
        this.spinner.setEnabled(enabled);
    }

    public void setLabel(CharSequence label) {
        this.labelView.setText(label);
    }

    public void setLabelColor(int color) {
        this.labelView.setTextColor(color);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.spinner.setOnItemSelectedListener(listener);
    }

    public void setSelection(int position) {
        this.spinner.setSelection(position);
    }

    public void setLabel(int labelStringId) {
        this.labelView.setText(labelStringId);
    }

    public void setDescription(int descriptionStringId) {
        this.descriptionView.setText(descriptionStringId);
        this.descriptionView.setVisibility(0);
    }
}
