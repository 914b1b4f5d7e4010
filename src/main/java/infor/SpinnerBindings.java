/*
 * Binding helpers for AdapterView spinners. bind installs a selection listener that runs one
 * Action on selection events, or removes the listener when the action is null.
 * setSelectionIfChanged skips setSelection when the position already matches.
 */
package infor;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerBindings {
	public static void bind(AdapterView spinner, SpinnerBindings.ItemSelectedListener onItemSelectedListener, SpinnerBindings.NothingSelectedListener onNothingSelectedListener, Action onSelectionMadeAction) {
		if (onSelectionMadeAction == null) {
			spinner.setOnItemSelectedListener(null);
		} else {
			// The adapter is built with only the action, so both item-selected and
			// nothing-selected events just run it.
			spinner.setOnItemSelectedListener(new SpinnerBindings.SelectionListenerAdapter(null, null, onSelectionMadeAction));
		}

	}

	public static void setSelectionIfChanged(AdapterView spinner, int newPosition) {
		int position = spinner.getSelectedItemPosition();
		// With current position 2 and new position 2 nothing is called, and any other new position
		// is applied.
		if (position != newPosition) {
			spinner.setSelection(newPosition);
		}

	}

	public interface ItemSelectedListener {
		void onItemSelected(AdapterView<?> var1, View var2, int var3, long var4);
	}

	public interface NothingSelectedListener {
		void onNothingSelected(AdapterView<?> var1);
	}

	/**
	 * Adapts AdapterView selection events to optional listeners and an action. Each one is
	 * null-checked, and the action runs after the matching listener.
	 */
	public static class SelectionListenerAdapter implements AdapterView.OnItemSelectedListener {
		public final ItemSelectedListener itemListener;
		public final SpinnerBindings.NothingSelectedListener nothingListener;
		public final Action callback;

		public SelectionListenerAdapter(ItemSelectedListener itemListener, SpinnerBindings.NothingSelectedListener nothingSelectedListener, Action callback) {
			this.itemListener = itemListener;
			this.nothingListener = nothingSelectedListener;
			this.callback = callback;
		}

		@Override
		public void onItemSelected(AdapterView<?> adapterViewParent, View view, int position, long id) {
			if (this.itemListener != null) {
				this.itemListener.onItemSelected(adapterViewParent, view, position, id);
			}

			if (this.callback != null) {
				this.callback.run();
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterViewParent) {
			if (this.nothingListener != null) {
				this.nothingListener.onNothingSelected(adapterViewParent);
			}

			if (this.callback != null) {
				this.callback.run();
			}

		}
	}
}
