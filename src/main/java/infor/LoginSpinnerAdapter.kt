/*
 * Renders login spinner rows through data binding. A recycled view reuses the binding kept in its
 * tag. The row whose position equals selectedIndex is marked as selected.
 */
package infor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.branerix.Dashboards.R

class LoginSpinnerAdapter(context: Context, list: List<SpinnerItem>) : ArrayAdapterBase<SpinnerItem>(context, list) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val holder: LoginSpinnerItemBinding
        val view: View

        if (convertView == null) {
            val itemBinding = androidx.databinding.DataBindingUtil.inflate<LoginSpinnerItemBinding>(inflater, R.layout.login_spinner_item, parent, false, null)
            view = itemBinding.root
            // The reuse branch depends on this tag to get the binding back without inflating the
            // layout again.
            view.tag = itemBinding
            holder = itemBinding
        } else {
            view = convertView
            holder = view.tag as LoginSpinnerItemBinding
        }

        holder.setItem(items[position])
        // Every row is set explicitly, true or false, so a reused view never keeps the selected
        // state of its earlier row.
        holder.setIsSelected(position == this.selectedIndex)
        return view
    }
}
