package infor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * Spinner adapter for [DescriptiveArrayItem]s: the closed spinner shows the label (resource
 * [resource], a layout with android.R.id.text1), each row of the open list the label with the
 * description below it.
 */
class DescriptiveArrayAdapter(context: Context, resource: Int, items: Array<out DescriptiveArrayItem>) :
    ArrayAdapter<DescriptiveArrayItem>(context, resource, items) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_2, parent, false)
        val item = getItem(position)
        view.findViewById<TextView>(android.R.id.text1)?.text = item?.label
        view.findViewById<TextView>(android.R.id.text2)?.text = item?.description
        return view
    }
}
