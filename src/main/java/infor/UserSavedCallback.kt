package infor

/** The edited profile was sent: a failure message is shown, the profile stays as published. */
class UserSavedCallback(private val repository: UserRepository) : Transformer3<ApiResult<Boolean>, Unit> {
    override fun apply(result: ApiResult<Boolean>) {
        if (result.value != true && result.message != null) {
            repository.userEvents.value = result.message
        }
    }
}
