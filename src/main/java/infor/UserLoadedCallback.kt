package infor

/** The cloud user's profile arrived: it is published, or the failure message is shown. */
class UserLoadedCallback(private val repository: UserRepository, private val cloudUser: UserProfile) :
    Transformer3<ApiResult<UserProfile2>, Unit> {
    override fun apply(result: ApiResult<UserProfile2>) {
        val profile = result.value
        if (profile != null) {
            repository.userProfileSource.value = profile
            repository.userDataModelSource.value = UserDataModel(cloudUser.displayName, cloudUser.avatar.value)
        } else if (result.message != null) {
            repository.userEvents.value = result.message
        }
    }
}
