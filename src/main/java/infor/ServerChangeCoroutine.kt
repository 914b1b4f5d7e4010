/*
 * Emits the given DashboardServer on the owner's serverEvents each time invokeSuspend runs.
 */
package infor

class ServerChangeCoroutine(private val owner: SessionData, private val server: DashboardServer) {

    suspend fun invokeSuspend(){
            owner.serverEvents.emit(server)
    }
}
