/*
 * Spinner listener that writes the chosen option's value into its form field by calling the
 * language settings fragment's updateField with the field's dataField.
 */
package infor;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public class OptionSelectionListener implements AdapterView.OnItemSelectedListener {
    public final FormControl item;
    public final List options;
    public final LanguageSettingsFragment presenter;

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public OptionSelectionListener(LanguageSettingsFragment languageSettingsFragment, FormControl formField, List list) {
        this.presenter = languageSettingsFragment;
        this.item = formField;
        this.options = list;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position i indexes options directly, so the list must be in the adapter's item order.
        this.presenter.updateField(this.item.dataField, ((SelectableItems.SelectableItem) this.options.get(i)).value);
    }
}
