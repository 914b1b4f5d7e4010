package infor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.branerix.Dashboards.R

/**
 * View model of the "continue as <user>" screen. The first button follows the activity's
 * continue request through [mediator], the second (switch accounts) through [userMediator]; each
 * holds Events of the request's [ResultHolder]: a running call (failure set, success null) means
 * loading, a success with true means go on, false means the request ended without going on.
 */
class UserViewModel(application: Application, @JvmField val userData: LiveData<ServerUserData>) :
    AndroidViewModel(application) {

    @JvmField var currentSource: LiveData<ResultHolder<Boolean>>? = null
    @JvmField val mediator = MediatorLiveData<Event<ResultHolder<Boolean>>>()

    @JvmField var userSource: LiveData<ResultHolder<Boolean>>? = null
    @JvmField val userMediator = MediatorLiveData<Event<ResultHolder<Boolean>>>()

    /** Continue-as-user outcomes (observed by the screen: true opens sign in as that user). */
    @JvmField val firstEvent: LiveData<Event<ResultHolder<Boolean>>> = mediator

    /** Switch-accounts outcomes (true opens sign in for another account). */
    @JvmField val secondEvent: LiveData<Event<ResultHolder<Boolean>>> = userMediator

    /** Set to leave the screen (back to the server list). */
    @JvmField val navigationEvent = MutableLiveData<Event<Boolean>>()

    /** Whether the continue request is running (the first button shows progress then). */
    @JvmField val loading: LiveData<Boolean> = Transformations.map(mediator) { isRunning(it.peekContent()) }

    @JvmField val secondButtonTitle: LiveData<String> =
        MutableLiveData(application.getString(R.string.cui_servers_switch_accounts))

    companion object {
        @JvmStatic
        fun isRunning(holder: ResultHolder<Boolean>?): Boolean =
            holder != null && holder.success == null && holder.failure != null

        @JvmStatic
        fun isConfirmed(holder: ResultHolder<Boolean>?): Boolean = holder?.success?.data == true
    }
}
