package infor

import com.branerix.Dashboards.R

/**
 * Outcome of adding a server, with the message shown when it failed.
 */
enum class AddServerResult(val resId: Int) {
    SUCCESSFUL(R.string.general_ok),
    WRONG_URL(R.string.cui_servers_url_not_valid),
    NOT_UNIQUE_NAME(R.string.cui_servers_server_name_not_unique_error),
    EMPTY_NAME(R.string.cui_servers_error_field_cannot_be_empty),
    UNDEFINED(R.string.general_unknown_error)
}
