/*
 * Builds a bottom sheet dialog that lists the items from the subclass's config, one themed
 * TextView per item with an icon and text, and passes the clicked item's id to onItemSelected.
 * onCreateDialog reads the config once, picks a context (theme-wrapped when themeRes is set),
 * inflates the sheet and one item view per entry, then forces the sheet open with no collapsed
 * state. PickerConfig and PickerItem carry resource ids, and the shown PickerItem constructor
 * leaves text and icon null, so both are resolved from their ids.
 */
package infor

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.branerix.Dashboards.R

abstract class BottomSheetPickerFragment : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    abstract val config: PickerConfig

    abstract fun onItemSelected(id: Int)

    @SuppressLint("InflateParams")
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(), theme)

        // Read once so the title, items and theme all come from the same config object.
        val config = this.config

        val themeRes = config.themeRes
        // Without a theme, the item views fall back to the context from requireActivity().
        val themeWrappedContext = if (themeRes == null) {
            requireActivity()
        } else {
            ContextThemeWrapper(getActivity(), themeRes)
        }

        val themedInflater = LayoutInflater.from(themeWrappedContext)

        // The sheet is inflated with getLayoutInflater(), while the item views below use the themed inflater.
        val view = getLayoutInflater().inflate(R.layout.cui_bottom_sheet_picker, null, false)

        // A missing view fails at once with the resource name in the message.
        val container = view.findViewById<LinearLayout>(R.id.bottom_sheet_items_container)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.bottom_sheet_items_container)))

        val title = view.findViewById<TextView>(R.id.bottom_sheet_picker_title)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.bottom_sheet_picker_title)))

        // The sheet layout's root must be a NestedScrollView, or this cast throws
        // ClassCastException.
        val root = view as NestedScrollView

        // titleRes is nullable in type, but PickerConfig fills it from a non-null Int.
        title.text = themeWrappedContext.getString(config.titleRes!!)

        // One listener serves all items; it reports the view id, which is set to item.id below, so
        // items that share an id can't be told apart.
        val itemClickListener = { v: View ->
            onItemSelected(v.id)
        }

        for (item in config.items) {
            val itemView = themedInflater.inflate(R.layout.cui_bottom_sheet_picker_item, container, false) as TextView

            // An explicit icon or text wins; otherwise the resource id is loaded, and a null id or
            // null drawable throws.
            val drawable = item.icon ?: themeWrappedContext.getDrawable(item.iconRes!!)!!
            itemView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)

            val text = item.text ?: themeWrappedContext.getString(item.textRes!!)
            itemView.text = text

            itemView.id = item.id

            itemView.setOnClickListener(itemClickListener)

            container.addView(itemView)
        }

        dialog.setContentView(root)
        // The parent exists only once setContentView has placed the root inside the dialog's sheet
        // container.
        val bottomSheet = root.parent as View

        BottomSheetBehavior.from(bottomSheet).apply {
            // With skipCollapsed, dragging the sheet down hides it rather than stopping at the
            // collapsed height.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        dialog.setOnShowListener(DialogShowListener(this@BottomSheetPickerFragment, dialog))

        return dialog
    }

    /**
     * titleRes is taken as a non-null Int but stored as nullable.
     */
    class PickerConfig(
        @StringRes titleRes: Int,
        val items: List<PickerItem>,
        @StyleRes val themeRes: Int?
    ) {
        @StringRes val titleRes: Int? = titleRes
    }

    class PickerItem {
        val id: Int
        val text: String?
        val icon: Drawable?
        @StringRes val textRes: Int?
        @DrawableRes val iconRes: Int?

        constructor(
            id: Int,
            @StringRes textRes: Int,
            @DrawableRes iconRes: Int
        ) {
            // Text and icon stay null here, so the views are built from textRes and iconRes.
            this.id = id
            this.text = null
            this.icon = null
            this.textRes = textRes
            this.iconRes = iconRes
        }

    }
}
