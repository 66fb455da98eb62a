/*
 * Hands out analytics identifiers: the Airlytics id comes from Prefs, a one-time move out of the
 * legacy "airlock" SharedPreferences, or a new UUID, and is stored with an encoded copy. mParticle
 * ids come from Prefs or from replay-one shared flows that setAnalyticsId fills after persisting.
 * Session start time and Hightouch session id live only in memory, in state flows starting at
 * null.
 */
package com.weather.corgikit.analytics.analytics

import android.app.Application

import com.weather.corgikit.analytics.analytics.service.AnalyticsService
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.Prefs
import com.weather.util.security.XorObfuscation
import com.weather.util.uuid.UUIDProvider

import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.firstOrNull

class MainAnalyticsIdentifierProvider(
    private val application: Application,
    private val prefs: Prefs,
    private val uuidProvider: UUIDProvider,
    private val logger: Logger,
) : AnalyticsIdentifierProvider {

    companion object {
        private const val TAG = "AnalyticsIdProvider"

        /**
         * Milliseconds, as withTimeoutOrNull takes them, so getId waits at most 30 seconds for an
         * id to be emitted.
         */
        private const val READ_KEY_TIMEOUT = 30000L

        private const val SEED = "flagshipthorapp"

        private const val LEGACY_PREFS_NAME = "airlock"
        private const val LEGACY_AIRLOCK_USER_UNIQUE_ID = "airlock.user.unique.id"
    }

    private val obfuscator = XorObfuscation(SEED)

    /**
     * A replay of one lets a reader that subscribes after setAnalyticsId still receive the latest
     * id at once.
     */
    private val _mParticleIdFlow = MutableSharedFlow<String>(replay = 1)
    private val _mParticleApplicationTimeStampFlow = MutableSharedFlow<String>(replay = 1)

    /**
     * Only these two keys have a flow, so for every other Key getId returns null and
     * setAnalyticsId only persists.
     */
    private val idFlows = mapOf(
        Key.MParticleId to _mParticleIdFlow,
        Key.MParticleApplicationTimeStamp to _mParticleApplicationTimeStampFlow,
    )

    override val mParticleIdFlow: Flow<String> = _mParticleIdFlow.asSharedFlow()

    /**
     * Held in memory only, never persisted; a StateFlow does not re-emit a value equal to the
     * current one.
     */
    private val mParticleSessionStartTimeFlow = MutableStateFlow<Long?>(null)
    private val hightouchSessionIdFlow = MutableStateFlow<Long?>(null)

    override fun getMParticleSessionStartTimeFlow(): Flow<Long?> = mParticleSessionStartTimeFlow

    override fun getHightouchSessionIdFlow(): Flow<Long?> = hightouchSessionIdFlow

    override suspend fun setMParticleSessionStartTime(service: AnalyticsService, startTime: Long) {
        mParticleSessionStartTimeFlow.value = startTime
    }

    override fun setHightouchSessionId(service: AnalyticsService, sessionId: Long) {
        hightouchSessionIdFlow.value = sessionId
    }

    private fun clearAirlyticsIdFromLegacyApp() {
        val legacySharedPreferences = application.applicationContext.getSharedPreferences(LEGACY_PREFS_NAME, 0)
        val editor = legacySharedPreferences.edit()
        editor.remove(LEGACY_AIRLOCK_USER_UNIQUE_ID)
        editor.apply()
    }

    private fun getAirlyticsIdFromLegacyApp(): String? {
        val legacySharedPreferences = application.applicationContext.getSharedPreferences(LEGACY_PREFS_NAME, 0)
        return legacySharedPreferences.getString(LEGACY_AIRLOCK_USER_UNIQUE_ID, null)
    }

    private suspend fun getId(service: Key): String? {
        // A stored value wins. Otherwise the shared flow never completes, so firstOrNull waits
        // until setAnalyticsId emits or the timeout yields null, which orEmpty turns into an empty
        // string.
        prefs.getStringOrNull(service)?.let { return it }

        // Wait for the id to be set, falling back to an empty string on timeout
        return idFlows[service]?.let { flow ->
            withTimeoutOrNull(READ_KEY_TIMEOUT) { flow.firstOrNull() }.orEmpty()
        }
    }

    /**
     * Resolves in order: stored id, then legacy id, then a fresh UUID. The last two are persisted
     * with their encoded copy, so later calls take the first branch.
     */
    override suspend fun getAirlyticsId(): String {
        prefs.getStringOrNull(Key.AirlyticsId)?.let { id ->
            logger.i(TAG, LoggingMetaTags.analytics) { "returning stored Airlytics ID: $id" }
            return id
        }

        // Migrate the id stored by the legacy app, then remove it there
        val legacyId = getAirlyticsIdFromLegacyApp()
        if (legacyId != null) {
            logger.i(TAG, LoggingMetaTags.analytics) { "returning legacy Airlytics ID: $legacyId" }
            prefs.edit {
                putString(Key.AirlyticsId, legacyId)
                putString(Key.AirlyticsIdObfuscated, obfuscator.obfuscate(legacyId))
            }
            // Cleared only after the id is written into Prefs, so a later call finds it there
            // rather than generating a new one.
            clearAirlyticsIdFromLegacyApp()
            return legacyId
        }

        val generatedId = uuidProvider.random()
        prefs.edit {
            putString(Key.AirlyticsId, generatedId)
            putString(Key.AirlyticsIdObfuscated, obfuscator.obfuscate(generatedId))
        }
        logger.i(TAG, LoggingMetaTags.analytics) { "returning generated Airlytics ID: $generatedId" }
        return generatedId
    }

    override suspend fun getAirlyticsIdObfuscated(): String {
        val currentId = getAirlyticsId()
        val newObfuscated = obfuscator.obfuscate(currentId)

        // Recomputed from the current id on each call and written back only when the stored copy
        // differs or is missing.
        if (prefs.getStringOrNull(Key.AirlyticsIdObfuscated) != newObfuscated) {
            prefs.edit { putString(Key.AirlyticsIdObfuscated, newObfuscated) }
        }

        return newObfuscated
    }

    override suspend fun getMParticleApplicationStamp(): String? = getId(Key.MParticleApplicationTimeStamp)

    override suspend fun getMParticleId(): String? = getId(Key.MParticleId)

    override suspend fun AnalyticsService.setAnalyticsId(key: Key, id: String) {
        // Persisted before emitting, so a getId that starts after this call sees the Prefs value
        // without waiting.
        prefs.edit { putString(key, id) }
        idFlows[key]?.emit(id)
    }

    enum class Key(override val value: String) : Prefs.Key {
        AirlyticsId("AIRLYTICS_ID"),
        MParticleId("MPARTICLE_ID"),
        MParticleApplicationTimeStamp("MPARTICLE_APPLICATION_TIME_STAMP"),
        AirlyticsIdObfuscated("AIRLYTICS_ID_OBFUSCATED"),
        AppsflyerId("APPSFLYER_ID"),
        HightouchUserId("HIGHTOUCH_USER_ID"),
    }
}
