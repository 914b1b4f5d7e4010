package infor

import android.util.Pair
import java.net.URL

/**
 * Temporary custom data about a server.
 */
data class ServerTemporaryCustomData(
        /** Architecture of the server. */
        @JvmField var architecture: ArchitectureType = ArchitectureType.CLASSIC,

        /** List of repositories. */
        @JvmField var repositories: Array<NamedItem>? = null,

        /** Information about the dashboard server. */
        @JvmField var dashboardServerInfo: ServerVersionChecker = ServerVersionChecker(AppVersion("0.0.0.0")),

        /** True if the [dashboardServerInfo] has been loaded. */
        @JvmField var dashboardServerInfoLoaded: Boolean = false,

        /** Parsed server custom URL. */
        @JvmField var parsedURL: Pair<String, URL>? = null,

        /** Parsed OAuth custom URL. */
        @JvmField var parsedOAuthURL: Pair<String, URL>? = null,

        /** True if the server is a dashboard link server. */
        @JvmField var isDashboardLinkServer: Boolean = false,

        /** Dirty flag. */
        @JvmField var dirty: Boolean = false,

        /** True once the user picked a repository on the login screen. */
        @JvmField var repositorySelected: Boolean = false
) {
    /**
     * Overridden because the generated equality compares arrays by reference. Here repositories
     * must match element by element, and both null counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ServerTemporaryCustomData

        if (architecture != other.architecture) return false
        if (repositories != null) {
            if (other.repositories == null) return false
            // contentEquals compares elements in order, using each NamedItem's own equals.
            if (!repositories.contentEquals(other.repositories)) return false
        } else if (other.repositories != null) return false
        if (dashboardServerInfo != other.dashboardServerInfo) return false
        if (dashboardServerInfoLoaded != other.dashboardServerInfoLoaded) return false
        if (parsedURL != other.parsedURL) return false
        if (parsedOAuthURL != other.parsedOAuthURL) return false
        if (isDashboardLinkServer != other.isDashboardLinkServer) return false
        if (dirty != other.dirty) return false
        if (repositorySelected != other.repositorySelected) return false

        return true
    }

    /**
     * Must stay consistent with equals. Repositories are hashed by content, so two equal instances
     * holding distinct but identical arrays get the same hash. A null field adds 0.
     */
    override fun hashCode(): Int {
        var result = architecture.hashCode()
        // The multiplier 31 mixes fields in order, so swapping two field values usually changes
        // the hash.
        result = 31 * result + (repositories?.contentHashCode() ?: 0)
        result = 31 * result + dashboardServerInfo.hashCode()
        result = 31 * result + dashboardServerInfoLoaded.hashCode()
        result = 31 * result + (parsedURL?.hashCode() ?: 0)
        result = 31 * result + (parsedOAuthURL?.hashCode() ?: 0)
        result = 31 * result + isDashboardLinkServer.hashCode()
        result = 31 * result + dirty.hashCode()
        result = 31 * result + repositorySelected.hashCode()
        return result
    }
}
