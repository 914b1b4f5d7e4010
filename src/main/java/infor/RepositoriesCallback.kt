package infor

import androidx.lifecycle.MutableLiveData

/**
 * The repositories request after a login: success (the server keeps the list) reports true, an
 * error its message (as the login check does), a cancellation false.
 */
class RepositoriesCallback(
    @JvmField val liveData: MutableLiveData<ResultHolder<Boolean>>,
    @JvmField val repository: ServerConnectionRepository
) : TaskCallback<Array<NamedItem>> {
    override fun onSuccess(result: Array<NamedItem>?) {
        liveData.value = ResultHolder(ResultWrapper(true))
        repository.activeRequest = null
    }

    override fun onError(error: ApiError) {
        ServerConnectionRepository.postLoginResult(repository, liveData, error)
    }

    override fun onCancelled() {
        liveData.value = ResultHolder(ResultWrapper(false))
        repository.activeRequest = null
    }
}
