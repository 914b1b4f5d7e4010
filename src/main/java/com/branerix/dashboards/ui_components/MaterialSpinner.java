package com.branerix.dashboards.ui_components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Filterable;
import android.widget.ListAdapter;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

/**
 * A drop-down list inside a text input layout (the sign-in screen's repository and project
 * pickers): it shows the chosen entry, keeps its position, and shows a hint while it has nothing
 * to offer.
 */
public class MaterialSpinner extends MaterialAutoCompleteTextView {
    private int selectedPosition = -1;
    private AdapterView.OnItemClickListener itemClickListener;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyListener(null);
        super.setOnItemClickListener((parent, view, position, id) -> {
            selectedPosition = position;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(parent, view, position, id);
            }
        });
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** A new list shows its entry at the kept position. */
    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        super.setAdapter(adapter);
        setSelectedPosition(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        ListAdapter adapter = getAdapter();
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            setText(String.valueOf(adapter.getItem(position)), false);
        } else {
            setText("", false);
        }
    }

    /** The text shown while there is nothing to choose. */
    public void setEmptyText(CharSequence text) {
        setHint(text);
    }
}
