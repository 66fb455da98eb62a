/*
 * Supplies the snapshot card's title and button text. Each is read from the string configuration
 * of the "HomeScreen.Snapshot" feature, with a localized resource string as the fallback.
 */
package com.weather.Weather.daybreak.cards.snapshot

import com.weather.Weather.R
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.daybreak.util.StringLookupUtil
import com.weather.airlock.sdk.AirlockManager
import javax.inject.Inject

class SnapshotStringProvider @Inject constructor(
    private val lookupUtil: StringLookupUtil,
    private val airlockManager: AirlockManager
) : SnapshotMvpContract.StringProvider {

    override fun provideSnapshotTitle(): String {
        return getAirlockString("title", lookupUtil.getString(R.string.snapshot_card_stories_title))
    }

    override fun provideSnapshotButtonText(): String {
        return getAirlockString("buttonText", lookupUtil.getString(R.string.snapshot_card_button_text))
    }

    /**
     * The fallback resource string is looked up on every call, even when the feature configuration
     * supplies the key.
     */
    private fun getAirlockString(key: String, fallback: String): String {
        return airlockManager.getFeature("HomeScreen.Snapshot").configuration.getConfigurationStringValue(key, fallback)
    }
}
