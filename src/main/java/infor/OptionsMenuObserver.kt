package infor

import android.view.Menu
import androidx.lifecycle.Observer
import com.branerix.android.commonui.serversettings.CUIServerSettingsMainFragment

/**
 * Enables the edit item of the server list's options menu while servers may be edited.
 */
class OptionsMenuObserver(private val fragment: CUIServerSettingsMainFragment, private val menu: Menu) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        menu.findItem(R.id.edit_mode)?.isEnabled = value != false
    }
}
