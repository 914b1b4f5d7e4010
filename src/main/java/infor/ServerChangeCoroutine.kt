package infor

class ServerChangeCoroutine(private val owner: SessionData, private val server: ProjectSession) {

    suspend fun invokeSuspend(){
            // The caller waits until emit returns for this session.
            owner.serverEvents.emit(server)
    }
}
