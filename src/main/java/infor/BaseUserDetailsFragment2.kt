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
    
    var mBinding: ProfileHeaderBinding? = null
    
    lateinit var mUserDetailsController: ScreenView
    lateinit var mViewModel: ItemModel
    
    var pendingFlag = DEFAULT_FLAG
    
    private var scrollPosition = 0
    
    override fun getTitle(context: Context): String?
    {
        return context.getString(R.string.cui_user_details)
    }
    
    fun createThemedInflater(inflater: LayoutInflater): LayoutInflater
    {
        // The presenter's custom dialog theme overrides the activity theme for everything this
        // inflater creates.
        val contextThemeWrapper = ContextThemeWrapper(activity, mUserDetailsController.presenter()
            .customDialogTheme)
        return inflater.cloneInContext(contextThemeWrapper)
    }
    
    public override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The controller is the parent fragment when nested, otherwise the hosting activity
        mUserDetailsController = (parentFragment ?: activity) as ScreenView
        mViewModel = ViewModelProvider(this).get(ItemModel::class.java)
        // The view model outlives configuration changes, so the sources are wired once. Adding the
        // same source again with a new observer would make MediatorLiveData throw.
        if (!mViewModel.initialized)
        {
            mViewModel.busy = mUserDetailsController.observeBusy()
            mViewModel.enabled = mUserDetailsController.observeEnabled()
            mViewModel.index = mUserDetailsController.presenter()
                .defaultIndex
            mViewModel.visible = mUserDetailsController.observeVisible()
            mViewModel.title = mUserDetailsController.title
            mViewModel.userData = mUserDetailsController.observeEvents()
            mViewModel.mediator.addSource(mViewModel.userData, UserDetailsDataObserver(mViewModel, 1))
            mViewModel.initialized = true
        }
    }
    
    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val chooseDateTimeBinding: ProfileHeaderBinding = DataBindingUtil.inflate(
            createThemedInflater(inflater),
            R.layout.cui_user_details_screen,
            container,
            false
        )
        mBinding = chooseDateTimeBinding
        // Without a lifecycle owner, LiveData bindings in the layout never update.
        mBinding!!.setLifecycleOwner(this)
        mBinding!!.setViewModel(mViewModel)
        val root = mBinding!!.root
        // Each new view starts unscrolled.
        scrollPosition = 0
        mBinding!!.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
        return root
    }
}
