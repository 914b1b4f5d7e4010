/*
 * Wraps the link in one Event and posts it to the selected or the missing event, depending on
 * whether its server exists, then unlocks SyncLocks in either case.
 */
package infor

class ServerSettingsLinkCoroutine(private val `$link`: DashboardLink,private val `$viewModel`: ServerSettingsActivityViewModel)
{
    suspend operator fun invoke()
    {
        val e = Event(`$link`)
        if (`$viewModel`.linkServerExists(`$link`))
        {
            `$viewModel`.linkServerSelectedEvent.value = e
        } else
        {
            `$viewModel`.linkServerMissingEvent.value = e
        }
        SyncLocks.unlock()
    }
}
