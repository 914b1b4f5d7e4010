/*
 * Receives a JSON array of tree items for a combo fragment, appends them to its item list and
 * displays them, and forwards selection indices to the fragment.
 */
package infor;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;

public final class EntryCallback implements Callback, ResultCallback7, SelectionListener {

        public final ComboFragment fragment;

        /**
         * type is not stored.
         */
        public EntryCallback(ComboFragment fragment, int type) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(Object result) {
            JSONArray root = (JSONArray) result;
            try {
                // Each array element becomes a TreeItem; a JSONException stops the loop, keeps the
                // items added so far and skips hiding the progress bar.
                int k = 0;
                for (int j = root.length(); k < j; k++) {
                    TreeItem item = new TreeItem(root.getJSONObject(k));
                    fragment.items.add(item);
                }

                fragment.item.children = fragment.items;
                fragment.progressBar.setVisibility(View.GONE);
                fragment.adapter.notifyDataSetChanged();
            } catch (JSONException ignored) {
            }
        }

        @Override
        public void onSelection(Object result) {
            // The selection result must be an Integer index.
            fragment.toggleSelection((Integer) result);
        }
    }
