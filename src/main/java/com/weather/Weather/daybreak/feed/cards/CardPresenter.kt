package com.weather.Weather.daybreak.feed.cards

import android.os.SystemClock
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.beacons.BeaconAttributeKey
import com.weather.Weather.beacons.BeaconState
import com.weather.Weather.daybreak.feed.CardConfig
import com.weather.Weather.partner.PartnerUtil
import com.weather.airlock.sdk.AirlockManager
import com.weather.beaconkit.BeaconService
import com.weather.beaconkit.Event
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * The base of the feed cards' presenters. It holds the card's configuration and measures how long
 * half of the card or more stays on the screen: when it leaves, onCardViewed gets that time. A
 * card's view and click send its viewed and clicked beacons, with the card's id, title, index and
 * destination, where the card has them (a presenter without a beacon service sends none).
 */
abstract class CardPresenter<V>(protected val airlockManager: AirlockManager) : CardContract.Presenter<V> {

    open val partnerUtil: PartnerUtil? = null
    open val localyticsHandler: LocalyticsHandler? = null
    /** The card's mParticle service, where its presenter has one (the base does not use it). */
    open val mParticleService: Any? = null
    open val beaconService: BeaconService? = null
    open val beaconState: BeaconState? = null
    open val cardClickedEvent: Event? = null
    open val cardViewedEvent: Event? = null

    private var config: CardConfig? = null

    /** The card's configuration; set before the card's view or click is reported. */
    val cardConfig: CardConfig
        get() = checkNotNull(config) { "no card config set on $this" }

    private var visibleSince: Long? = null

    fun setCardConfig(cardConfig: CardConfig) {
        config = cardConfig
    }

    override fun onCardVisibilityChange(visibility: CardContract.CardVisibility) {
        val since = visibleSince
        if (visibility == CardContract.CardVisibility.ONE_HALF_OR_MORE_VISIBLE) {
            if (since == null) {
                visibleSince = SystemClock.elapsedRealtime()
            }
        } else if (since != null) {
            visibleSince = null
            onCardViewed((SystemClock.elapsedRealtime() - since) / MILLIS_PER_SECOND)
        }
    }

    /** Half of the card or more was on the screen for elapsedSeconds: sends the viewed beacon. */
    open fun onCardViewed(elapsedSeconds: Double) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_CARD_FEED, "cardViewed: visibleTime=%.3fs, config=%s", elapsedSeconds, config)
        val state = beaconState
        val event = cardViewedEvent
        val configNow = config
        if (state == null || event == null || configNow == null) {
            return
        }
        state.set(BeaconAttributeKey.CARD_VIEWED_CARD_ID, configNow.cardId)
        state.set(BeaconAttributeKey.CARD_VIEWED_CARD_TITLE, configNow.cardTitle)
        state.set(BeaconAttributeKey.CARD_VIEWED_CARD_INDEX, configNow.cardIndex)
        state.set(BeaconAttributeKey.CARD_VIEWED_TIME_IN_VIEW, elapsedSeconds)
        beaconService?.sendBeacons(event)
    }

    /** The user opened the card's details: sends the clicked beacon. */
    open fun onDetailsClicked() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_CARD_FEED, "onDetailsClicked: config=%s", config)
        val state = beaconState
        val event = cardClickedEvent
        val configNow = config
        if (state == null || event == null || configNow == null) {
            return
        }
        state.set(BeaconAttributeKey.CARD_CLICKED_CARD_ID, configNow.cardId)
        state.set(BeaconAttributeKey.CARD_CLICKED_TITLE, configNow.cardTitle)
        state.set(BeaconAttributeKey.CARD_CLICKED_CARD_INDEX, configNow.cardIndex)
        state.set(BeaconAttributeKey.CARD_CLICKED_DESTINATION_PAGE_ID, configNow.destinationScreenId)
        state.set(BeaconAttributeKey.CARD_CLICKED_TITLE_CONTENT_URL, configNow.cardContentUrl)
        state.set(BeaconAttributeKey.CARD_CLICKED_DESTINATION_URL, configNow.destinationUrl)
        beaconService?.sendBeacons(event)
    }

    companion object {
        const val TAG = "CardPresenter"
        private const val MILLIS_PER_SECOND = 1000.0
    }
}
