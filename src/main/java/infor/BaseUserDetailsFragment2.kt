/*
 * Provides an abstract base for a user details fragment that takes its data and theme from a
 * controller, which is the parent fragment or else the host activity. onCreate must run first: it
 * sets the lateinit controller and a ViewModel, filling the ViewModel only once. onCreateView
 * inflates a data-bound layout through a themed inflater and binds it to that ViewModel. onResume
 * tells the controller to resume.
 */
package infor

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

abstract class BaseUserDetailsFragment2 : BaseFragment()
{
    companion object
    {
        const val DEFAULT_FLAG = 0
    }
    
    @JvmField var binding: ProfileHeaderBinding? = null
    
    lateinit var userDetailsController: ScreenView
    lateinit var userDetailsViewModel: ItemModel
    
    var pendingFlag = DEFAULT_FLAG
    
    var scrollPosition = 0
    
    override fun getTitle(context: Context): String?
    {
        return context.getString(R.string.cui_user_details)
    }
    
    fun createThemedInflater(inflater: LayoutInflater): LayoutInflater
    {
        // Needs onCreate to have set the controller first; otherwise the lateinit access throws.
        val contextThemeWrapper = ContextThemeWrapper(activity, userDetailsController.presenter
            .customDialogTheme)
        return inflater.cloneInContext(contextThemeWrapper)
    }
    
    public override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The controller is the parent fragment when nested, otherwise the hosting activity
        userDetailsController = (parentFragment ?: activity) as ScreenView
        userDetailsViewModel = ViewModelProvider(this).get(ItemModel::class.java)
        // The ViewModel outlives configuration changes, so this flag keeps the observables from
        // being copied again and the mediator source from being added twice on re-creation.
        if (!userDetailsViewModel.initialized)
        {
            userDetailsViewModel.busy = userDetailsController.observeBusy()
            userDetailsViewModel.enabled = userDetailsController.observeEnabled()
            userDetailsViewModel.index = userDetailsController.presenter
                .defaultIndex
            userDetailsViewModel.visible = userDetailsController.observeVisible()
            userDetailsViewModel.title = userDetailsController.title
            userDetailsViewModel.userData = userDetailsController.observeEvents()
            userDetailsViewModel.mediator.addSource(userDetailsViewModel.userData!!, UserDetailsDataObserver(userDetailsViewModel, 1))
            userDetailsViewModel.initialized = true
        }
    }
    
    /** The controller reloads the user each time the page shows. */
    override fun onResume()
    {
        super.onResume()
        userDetailsController.resume()
    }
    
    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val chooseDateTimeBinding: ProfileHeaderBinding = DataBindingUtil.inflate(
            createThemedInflater(inflater),
            R.layout.cui_user_details_screen,
            container,
            false
        )
        binding = chooseDateTimeBinding
        binding!!.setLifecycleOwner(this)
        binding!!.setViewModel(userDetailsViewModel)
        val root = binding!!.root
        // Each newly created view starts with the scroll position at zero.
        scrollPosition = 0
        binding!!.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
        return root
    }
}
