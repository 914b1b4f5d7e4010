package infor

import org.json.JSONObject

/**
 * Moves what the legacy app data kept per server (preferences keyed by the server's legacy id)
 * to the server's new id.
 */
open class MigrateServersUseCase {
    /** Copies the entry of [legacyId] in [source] to [newId] in [target] (and drops it from [source]). */
    open fun migrateServerId(legacyId: String?, newId: String, source: JSONObject?, target: JSONObject?) {
        if (legacyId == null || source == null || target == null || !source.has(legacyId)) {
            return
        }
        target.put(newId, source.get(legacyId))
        if (source !== target || legacyId != newId) {
            source.remove(legacyId)
        }
    }
}
