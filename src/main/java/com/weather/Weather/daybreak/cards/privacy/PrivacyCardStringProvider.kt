/*
 * Supplies the privacy card title from the "title" value in the configuration of the Airlock
 * feature "HomeScreen.Privacy", passing "Your Privacy" as the default value for that lookup.
 */
package com.weather.Weather.daybreak.cards.privacy

import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.airlock.sdk.AirlockManager
import javax.inject.Inject

class PrivacyCardStringProvider @Inject
constructor(private val airlockManager: AirlockManager) : PrivacyCardMvpContract.StringProvider {
    override fun providePrivacyCardTitle(): String {
        return airlockManager.getFeature("HomeScreen.Privacy")
            .configuration
            .getConfigurationStringValue(
                "title",
                "Your Privacy"
            )
    }
}
