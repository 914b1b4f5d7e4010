package net.margaritov.preference.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the colour picker dialog of the margaritov colour-picker library (not served by a
 * registry), under the name the app's code uses. Written from the app's callers: it shows the
 * given preset colours as swatches (and the current colour first); tapping one hands it to the
 * listener {@link #n} and closes the dialog.
 */
public class a {
    /** Told the picked colour. */
    public interface d {
        void d(int color);
    }

    public final Context context;
    public final int color;
    public final boolean alphaSlider;
    public final int[] presets;
    public d n;
    public AlertDialog dialog;

    public a(Context context, int color, boolean alphaSlider, int[] presets) {
        this.context = context;
        this.color = color;
        this.alphaSlider = alphaSlider;
        this.presets = presets;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        addSwatch(row, color, size);
        for (int preset : presets) {
            addSwatch(row, preset, size);
        }
        dialog = new AlertDialog.Builder(context).setView(row).create();
        dialog.show();
    }

    private void addSwatch(LinearLayout row, final int swatchColor, int size) {
        ColorPickerPanelView swatch = new ColorPickerPanelView(context, null);
        swatch.setColor(alphaSlider ? swatchColor : swatchColor | Color.BLACK);
        swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (n != null) {
                    n.d(((ColorPickerPanelView) v).getColor());
                }
                dialog.dismiss();
            }
        });
        row.addView(swatch, new LinearLayout.LayoutParams(size, size));
    }
}
