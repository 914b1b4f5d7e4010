package infor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Custom Factory class to create parameterised View Model objects.
 * @param viewModels Map of View Model classes to build.
 */
class ParameterMap constructor(
    private val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    /**
     * The lookup uses the exact requested class, so subclasses do not match a registered key.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return viewModels[modelClass]?.get() as T
    }
}
