package com.weather.helios.module.weatherfx

import com.weather.util.persistance.preferences.Prefs

/**
 * [PpidCache] implementation backed by [Prefs].
 *
 * Each entry is serialized as a pipe-delimited string: "gam|id5|comscore".
 * Null fields are represented as empty strings so the delimiter positions are stable.
 *
 * Key format: `ppid_<mpId>` (e.g. `ppid_42`).
 */
class PrefsPpidCache(
    private val prefs: Prefs,
) : PpidCache {

    override fun read(mpId: String): AaIds? {
        // A missing key and a malformed stored value both read as null.
        val serialized = prefs.getStringOrNull(key(mpId)) ?: return null
        return deserialize(serialized)
    }

    override fun write(
        mpId: String,
        aaIds: AaIds,
    ) {
        prefs.edit { putString(key(mpId), aaIds.serialize()) }
    }

    override fun clear() {
        val prefix = KEY_PREFIX
        // Matching keys are gathered first, then removed in one edit; entries without the prefix
        // are kept.
        val keysToRemove = prefs.getAllPrefs().keys
            .filter { it.startsWith(prefix) }

        prefs.edit {
            keysToRemove.forEach { raw ->
                remove(object : Prefs.Key { override val value: String = raw })
            }
        }
    }

    private fun key(mpId: String) = object : Prefs.Key {
        override val value: String = KEY_PREFIX + mpId
    }

    /**
     * Serializes [AaIds] into a pipe-delimited string.
     * Null fields are encoded as empty strings to keep positions stable.
     */
    private fun AaIds.serialize(): String =
        listOf(GAM, ID5, Comscore).joinToString(DELIMITER) { it.orEmpty() }

    private fun deserialize(serialized: String): AaIds? {
        // Example: "g||c" splits into ["g", "", "c"] and becomes AaIds("g", null, "c"). A field
        // holding a pipe gives more than three parts, so that entry, like one with an empty first
        // field, reads as null.
        val parts = serialized.split(DELIMITER)
        // Expects exactly three fields: gam, id5, comscore
        if (parts.size != 3 || parts[0].isEmpty()) return null
        return AaIds(
            parts[0],
            parts[1].takeIf { it.isNotEmpty() },
            parts[2].takeIf { it.isNotEmpty() },
        )
    }

    companion object {
        const val KEY_PREFIX = "ppid_"
        private const val DELIMITER = "|"
    }
}
