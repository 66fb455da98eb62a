package com.weather.corgikit.privacy

import com.weather.util.persistance.preferences.Prefs

/**
 * Tracks which Terms of Use notice purposes the user has dismissed.
 *
 * Each notice purpose ID maps to a "seen" key in [Prefs]. When the user
 * dismisses a notice, [markDismissed] records it.
 */
class TouNoticeStore(
    private val prefs: Prefs,
) {
    companion object {
        const val FILE_NAME = "privacy_notice"
        private const val SEEN_KEY_PREFIX = "tou_notice_seen_"
    }

    /**
     * Builds the key as prefix plus ID, so purpose "abc" is stored under "tou_notice_seen_abc".
     */
    private fun seenKey(purposeId: String): Prefs.Key =
        object : Prefs.Key {
            override val value: String = "$SEEN_KEY_PREFIX$purposeId"
        }

    /**
     * Returns true if the user has previously dismissed the TOU notice
     * with this purpose ID.
     */
    fun isDismissed(purposeId: String): Boolean = prefs.getBoolean(seenKey(purposeId), false)

    /**
     * Records that the user has dismissed the TOU notice with [purposeId].
     */
    fun markDismissed(purposeId: String) {
        // isDismissed defaults to false, so a purpose reads as not dismissed until this runs.
        prefs.edit { putBoolean(seenKey(purposeId), true) }
    }

    /**
     * Delegates to prefs.clear() instead of removing seen keys one by one.
     */
    fun clear() {
        prefs.clear()
    }
}
