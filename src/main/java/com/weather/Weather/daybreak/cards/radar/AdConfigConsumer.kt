/*
 * Passes each emitted ViewAdConfig to its AnimatedRadarCard, which renders it as the card's ad.
 */
package com.weather.Weather.daybreak.cards.radar

import com.weather.Weather.daybreak.model.ViewAdConfig
import io.reactivex.functions.Consumer

internal class AdConfigConsumer(private val owner: AnimatedRadarCard) : Consumer<ViewAdConfig> {
    override fun accept(config: ViewAdConfig) = owner.renderAd(config)
}
