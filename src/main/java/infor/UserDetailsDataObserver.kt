package infor

import androidx.lifecycle.Observer

/**
 * Rebuilds the header's user whenever one of its sources changes (kind 0 new avatar, 1 the
 * controller's user data, 2 the avatar deleted flag): a deleted avatar shows none, a new one
 * replaces the user's own, which the page's avatar is until then.
 */
class UserDetailsDataObserver(private val model: ItemModel, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val user = model.userData?.value ?: return
        if (kind == 1 && model.avatarLiveData.value == null) model.avatarLiveData.value = user.avatar
        val avatar = when {
            model.avatarDeleted?.value == true -> null
            model.avatarLiveData.value != null -> model.avatarLiveData.value
            else -> user.avatar
        }
        model.mediator.value = UserDataModel(user.name, avatar)
    }
}
