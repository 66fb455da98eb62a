package com.weather.helios.module.liveramp

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Storage for envelope using SharedPreferences.
 */
internal open class LiveRampEnvelopeStorage(
    context: Context
) {
    private val prefs: SharedPreferences = context.getSharedPreferences(
        PREFS_NAME,
        Context.MODE_PRIVATE
    )

    open fun saveEnvelope(envelope: LiveRampEnvelope) {
        prefs.edit {
            putString(KEY_ENVELOPE, envelope.envelope)
            // Putting a null string removes the key, so loadEnvelope then sees no type 25 value.
            putString(KEY_ENVELOPE_25, envelope.envelope25)
            putLong(KEY_CREATED_AT, envelope.createdAt)
        }
    }

    open fun loadEnvelope(): LiveRampEnvelope? {
        // A missing type 19 value means nothing usable is stored, even if other keys remain.
        val envelope = prefs.getString(KEY_ENVELOPE, null) ?: return null
        val createdAt = prefs.getLong(KEY_CREATED_AT, 0)
        // 0 is the default for a missing key, so a zero timestamp counts as nothing stored.
        if (createdAt == 0L) return null

        return LiveRampEnvelope(
            envelope = envelope,
            envelope25 = prefs.getString(KEY_ENVELOPE_25, null),
            createdAt = createdAt
        )
    }

    open fun clearEnvelope() {
        // All three keys are removed in one edit, so a later load never sees a partial envelope.
        prefs.edit {
            remove(KEY_ENVELOPE)
            remove(KEY_ENVELOPE_25)
            remove(KEY_CREATED_AT)
        }
    }

    companion object {
        private const val PREFS_NAME = "selmemex_envelope"
        private const val KEY_ENVELOPE = "envelope"
        private const val KEY_ENVELOPE_25 = "envelope25"
        private const val KEY_CREATED_AT = "created_at"
    }
}
