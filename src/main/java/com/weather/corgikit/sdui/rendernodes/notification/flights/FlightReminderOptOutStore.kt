/*
 * Keeps the set of user ids that opted out of flight reminders as one newline-joined string
 * preference. Every read splits and parses the whole string, and every write rewrites it in full
 * from the updated set.
 */
package com.weather.corgikit.sdui.rendernodes.notification.flights

import com.weather.util.persistance.preferences.Prefs

class FlightReminderOptOutStore(private val prefs: Prefs) {
    fun hasOptedOut(userId: String): Boolean = optedOutUserIds().contains(userId)

    fun setOptedOut(
        userId: String,
        optedOut: Boolean,
    ) {
        // Set arithmetic means that adding an id already present, or removing an absent one,
        // leaves the stored set unchanged.
        val result = if (optedOut) {
            optedOutUserIds() + userId
        } else {
            optedOutUserIds() - userId
        }
        prefs.edit {
            putString(Key.OptedOutUserIds, result.joinToString(SEPARATOR))
        }
    }

    private fun optedOutUserIds(): Set<String> =
        prefs.getStringOrNull(Key.OptedOutUserIds)?.split(SEPARATOR)?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()

    private companion object {
        const val SEPARATOR = "\n"
    }

    private enum class Key(
        override val value: String,
    ) : Prefs.Key {
        OptedOutUserIds("flight_reminders_opted_out_user_ids"),
    }
}
