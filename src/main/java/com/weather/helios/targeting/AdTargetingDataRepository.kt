package com.weather.helios.targeting

import com.weather.helios.core.HeliosCoreService
import com.weather.util.persistance.preferences.Prefs
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

/**
 * Targeting data kept beside the ad requests: the preference keys the privacy strings are stored
 * under, and the one-shot breaking-news tag.
 */
class AdTargetingDataRepository(
    private val heliosCoreService: HeliosCoreService,
    private val scope: CoroutineScope,
    private val prefs: Prefs?,
) {
    private val breakingNewsTag = AtomicBoolean(false)

    /**
     * Reads the breaking-news tag and clears it, so it goes out with one request only.
     */
    fun getAndResetBreakingNewsTag(): Boolean = breakingNewsTag.getAndSet(false)

    /**
     * Keys of the IAB US privacy string and of Google's restricted data processing flag.
     */
    enum class Key(override val value: String) : Prefs.Key {
        IABUSPRIVACY_STRING("IABUSPrivacy_String"),
        GAD_RDP("gad_rdp"),
    }
}
