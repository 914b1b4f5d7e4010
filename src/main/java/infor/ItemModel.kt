package infor

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the user details screens: what the controller (the hosting dialog) provides, wired
 * once per view model, and the header's user with a newly taken or deleted avatar applied.
 */
class ItemModel : ViewModel() {
    @JvmField var initialized = false
    @JvmField var busy: LiveData<Boolean>? = null
    @JvmField var enabled: LiveData<Boolean>? = null
    @JvmField var visible: LiveData<Boolean>? = null
    @JvmField var index = 0
    @JvmField var title: String? = null
    @JvmField var userData: LiveData<UserDataModel>? = null
    @JvmField var avatarDeleted: LiveData<Boolean>? = null

    /** The page's avatar: the user's own until a new one, cropped to the header's size, is picked. */
    @JvmField val avatarLiveData = MutableLiveData<Bitmap?>()

    /** The header's user: name and avatar. */
    @JvmField val mediator = MediatorLiveData<UserDataModel>()

    init {
        mediator.addSource(avatarLiveData, UserDetailsDataObserver(this, 0))
    }
}
