package com.weather.Weather.beacons

import com.weather.Weather.daybreak.feed.CardConfig
import com.weather.beaconkit.BeaconService
import com.weather.beaconkit.Event
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named

/**
 * Sends the card-shared beacon when the user shares a feed card: the card's id, title and index
 * are set in [BeaconState] (the card beacons' keys) and the "Beacons.Card Shared" event is sent
 * with them.
 */
open class CardsBeaconSender @Inject constructor(
    private val beaconService: BeaconService,
    private val beaconState: BeaconState,
    @Named("Beacons.Card Shared") private val cardSharedEvent: Lazy<Event>,
) {

    open fun sendCardSharedBeacon(cardConfig: CardConfig) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_BEACON, "sendCardSharedBeacon: cardId=%s", cardConfig.cardId)
        beaconState.set(BeaconAttributeKey.CARD_CLICKED_CARD_ID, cardConfig.cardId)
        beaconState.set(BeaconAttributeKey.CARD_CLICKED_TITLE, cardConfig.cardTitle)
        beaconState.set(BeaconAttributeKey.CARD_CLICKED_CARD_INDEX, cardConfig.cardIndex)
        beaconService.sendBeacons(cardSharedEvent.get())
    }

    private companion object {
        const val TAG = "CardsBeaconSender"
    }
}
