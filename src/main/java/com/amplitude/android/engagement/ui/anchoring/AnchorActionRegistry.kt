package com.amplitude.android.engagement.ui.anchoring

import java.util.concurrent.ConcurrentHashMap

/**
 * Internal action registry for anchor button closure storage.
 */
internal object AnchorActionRegistry {
    private val actions = ConcurrentHashMap<String, () -> Unit>()

    /**
     * Registers an action closure for a specific anchor identifier.
     */
    fun register(identifier: String, action: () -> Unit) {
        // Registering an identifier that already has an action replaces the earlier action.
        actions[identifier] = action
    }

    /**
     * Removes a registered action for the given anchor identifier.
     */
    fun remove(identifier: String) {
        actions.remove(identifier)
    }

    /**
     * Attempts to trigger the action associated with the given anchor identifier.
     * @return true if an action was found and triggered, false otherwise
     */
    fun trigger(identifier: String): Boolean {
        // The action runs on the calling thread, and a concurrent remove does not stop an action
        // already fetched here.
        val action = actions[identifier]
        if (action != null) {
            action()
            return true
        }
        return false
    }
}
