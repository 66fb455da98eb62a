package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

/**
 * Single-owner auto-select pending / nav string-id dedupe for [DynamicSectionsLayout].
 */
internal data class PendingYouTab(
    val pendingTabId: String? = null,
    val lastNavTabId: String? = null,
) {
    /** User intent — clears the pending auto-select, keeps the last nav id. */
    fun onUserTabPick(): PendingYouTab = copy(pendingTabId = null)

    /**
     * Processes a nav intent string id. Same tab processes at most once while unchanged;
     * a new non-blank id becomes pending, a null or blank one only updates the last nav id.
     */
    fun onNavTabId(navTabId: String?): PendingYouTab {
        // Repeats of the last id return unchanged, so an id already cleared by a user pick is not
        // re-armed.
        if (navTabId == lastNavTabId) return this
        return when {
            // A null or blank id keeps any pending id.
            navTabId.isNullOrBlank() ->
                copy(lastNavTabId = navTabId)
            else ->
                PendingYouTab(pendingTabId = navTabId, lastNavTabId = navTabId)
        }
    }

    /** Index of the pending tab in [tabIds], or null if none is pending or it is absent. */
    fun indexIn(tabIds: List<String>): Int? {
        val pending = pendingTabId ?: return null
        // An absent id gives null but stays pending, so it can match once the tab appears.
        return tabIds.indexOf(pending).takeIf { it >= 0 }
    }
}
