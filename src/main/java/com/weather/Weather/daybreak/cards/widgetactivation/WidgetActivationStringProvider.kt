/*
 * Builds the card title. The location, or a placeholder when it is null, is formatted into the
 * bundled default title. An Airlock "title" configuration value overrides that default when
 * present. Any "%s" left in the result is then replaced with the location.
 */
package com.weather.Weather.daybreak.cards.widgetactivation

import com.weather.Weather.R
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.daybreak.util.StringLookupUtil
import com.weather.airlock.sdk.AirlockManager
import javax.inject.Inject

/**
 * Helper that handles fetching localized and fully formatted string resources used in [WidgetActivationCardView].
 */
internal open class WidgetActivationStringProvider @Inject constructor(
    private val lookupUtil: StringLookupUtil,
    private val airlockManager: AirlockManager
) {

    fun provideWidgetActivationTitle(locationDisplayName: String? = null): String {
        // The remote title override is read from this feature's configuration.
        val airlockConfig = airlockManager.getFeature("HomeScreen.Widget Activation")

        val formattedLocation = textFormat(locationDisplayName)
        // The formatted default is the fallback, so the replace step matters only for a remote
        // title that still contains "%s".
        return lookupUtil.getString(R.string.widget_card_default_title_format, formattedLocation)
            .let { defaultTitle ->
                airlockConfig.configuration.getConfigurationStringValue("title", defaultTitle)
            }
            .replace(oldValue = "%s", newValue = formattedLocation)
    }

    /**
     * Only null maps to the placeholder. An empty string is returned unchanged.
     */
    fun textFormat(text: String?): String {
        val placeholder = lookupUtil.getString(R.string.general_placeholder)
        return text ?: placeholder
    }
}
