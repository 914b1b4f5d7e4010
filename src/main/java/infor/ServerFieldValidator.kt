package infor

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration

/**
 * Checks the fields of the server detail screen.
 */
object ServerFieldValidator {
    /**
     * Runs [validator] on [value] and shows its message, if any, through [error]. Returns true when
     * the value passed.
     */
    fun validateField(
        value: String?,
        context: Context,
        configuration: CUIServerSettingsConfiguration,
        validator: Function3<*, *, *, *>,
        error: MutableLiveData<String>
    ): Boolean {
        // The validators are function references (CharSequence?, Context, configuration) -> String?.
        @Suppress("UNCHECKED_CAST")
        val message = (validator as (CharSequence?, Context, CUIServerSettingsConfiguration) -> String?)(value, context, configuration)
        error.value = message
        return message == null
    }
}
