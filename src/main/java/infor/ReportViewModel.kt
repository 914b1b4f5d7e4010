package infor

/**
 * The network side of the server settings: [source] tests a server's connection and signs in to
 * it, each answer arriving as LiveData.
 */
class ReportViewModel(@JvmField val source: SettingsLiveDataSource)
