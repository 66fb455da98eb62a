package com.amplitude.android.engagement.bridge

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.quickjs.wrapper.JSNull

/**
 * Bridge for localStorage operations
 *
 * Provides browser-like localStorage API to UI plugins:
 * - getItem(key): Returns stored value or null
 * - setItem(key, value): Stores string value
 * - removeItem(key): Removes key
 * - key(index): Returns key at index
 * - clear(): Removes all keys
 */
internal class LocalStorageBridge(
    contextManager: ContextManager,
    @Suppress("UnusedPrivateProperty") private val engagement: AmplitudeEngagementImpl,
) {
    /**
     * Installs these functions on a global "localStorage" object, so plugins call
     * localStorage.getItem and the others.
     */
    private val localStorageBridge: NativeBridge = NativeBridge(contextManager, "localStorage")

    init {
        registerFunctions()
    }

    private fun registerFunctions() {
        // getItem - returns stored value or null
        localStorageBridge.register("getItem") {
            // JSNull.VALUE reaches JS as null, while a plain Kotlin null reaches it as undefined;
            // getItem and key must return null for a missing entry.
            if (it.isEmpty()) return@register JSNull.VALUE
            // If engagement.localStorage is not available, the lookup yields null and JS sees null
            // instead of an error.
            val key = it[0].toString()

            // Get the value from native localStorage
            val value = engagement.localStorage?.getString(key, null)

            // Return the value as String or null
            return@register value ?: JSNull.VALUE
        }

        // setItem - stores string value, returns undefined (null)
        localStorageBridge.register("setItem") {
            // Fewer than two arguments is a no-op; the value is stored as its toString() text, so
            // non-string values are kept as text.
            if (it.size < 2) return@register null
            val key = it[0].toString()
            val value = it[1].toString()

            // Store the value in native localStorage
            engagement.localStorage?.setString(key, value)

            // Return null (undefined in JS)
            return@register null
        }

        // removeItem - removes key, returns undefined
        localStorageBridge.register("removeItem") {
            if (it.isEmpty()) return@register null
            val key = it[0].toString()

            // Remove the key from native localStorage
            engagement.localStorage?.remove(key)

            // Return null (undefined in JS)
            return@register null
        }

        // key - returns the key at the given index or null
        localStorageBridge.register("key") {
            if (it.isEmpty()) return@register JSNull.VALUE

            // An argument whose text is not an integer, for example "1.0", yields null instead of
            // a key.
            val index = it[0].toString().toIntOrNull() ?: return@register JSNull.VALUE
            // A missing localStorage or an index with no key also ends as JS null.
            val key = engagement.localStorage?.getKeyAt(index)

            return@register key ?: JSNull.VALUE
        }

        // clear - removes all keys, returns undefined
        localStorageBridge.register("clear") { _ ->
            // Clear all keys from native localStorage
            engagement.localStorage?.clear()

            // Return null (undefined in JS)
            return@register null
        }
    }
}
