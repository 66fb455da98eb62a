/*
 * Starts, stops and tears down the snapshot cards in step with the activity, and decides when the
 * ad card may start. shouldPreloadAd is fixed at construction. When it is false, the ad card is
 * held back until requestForAd sees the page that lies a prefetch offset before adsCardPosition.
 * After that, adAlreadyRequested lets onStart start the ad card too.
 */
package com.weather.Weather.snapshot

import android.content.Context

import com.ibm.airlock.common.data.Feature
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.snapshot.Util.adConfigurationFeature
import com.weather.Weather.snapshot.Util.getPrefetchOffset
import com.weather.Weather.snapshot.Util.shouldAdsPreload
import com.weather.Weather.snapshot.Util.snapshotAirlockFeature
import com.weather.Weather.snapshot.adcard.AdCard
import com.weather.Weather.snapshot.snapshotcard.SnapshotCard
import com.weather.Weather.snapshot.snapshotcard.SnapshotCardBase

import javax.inject.Inject

/**
 * Presenter for the snapshot activity that drives the card lifecycle and the ad preloading.
 */

class DefaultSnapshotActivityPresenter @Inject constructor(
        private val context: Context,
        private val adsCardPosition: Int,
        private val cardsList: List<SnapshotCard<*>>,
        private val cardManager: CardManager,
        private val localyticsHandler: LocalyticsHandler
) : SnapshotActivityPresenter {

    private var adAlreadyRequested: Boolean = false
    /**
     * Computed once from the Airlock features at construction, so later feature changes don't
     * affect this presenter.
     */
    private val shouldPreloadAd = shouldAdsPreload(snapshotAirlockFeature, adConfigurationFeature)

    override fun onStart() {
        cardsList.forEach {
            //request data from cards
            val snapshotCardBase = it as SnapshotCardBase<*>
            // Every card must be a SnapshotCardBase or the cast above throws; the ad card is
            // skipped here until preloading is on or it has been requested.
            if (shouldPreloadAd || adAlreadyRequested) {
                snapshotCardBase.activityStarted()
            } else if (snapshotCardBase !is AdCard) {
                snapshotCardBase.activityStarted()
            }
        }
    }

    override fun onStop(currentPageNumber: Int) {
        // currentPageNumber must be a valid index into cardsList; the event is submitted before
        // the loop below resets each card's viewed state.
        localyticsHandler.snapshotRecorder.submitEvent(cardsList, cardsList[currentPageNumber], context)
        cardsList.forEach {
            //reset the viewed state of the card
            it.resetUserViewedCard()
            //stop requesting data from cards
            it.activityStopped()
        }
    }

    /**
     * Each card releases its resources before its destroyed callback, and all cards are
     * unregistered from data updates only after the loop.
     */
    override fun onDestroy() {
        cardsList.forEach {
            //release card resources
            it.clearResources()
            it.activityDestroyed()
        }

        //stop receiving data updates
        cardManager.unregisterCards(cardsList)
    }

    override fun requestForAd(pagePosition: Int) {

            // With preloading on, onStart has already started the ad card, so there is nothing to
            // request.
            if (!shouldPreloadAd) {
                if (!adAlreadyRequested) {
                    // Once this is true, it stays true, so requestForAd starts the ad card at most once
                    // per presenter; later onStart calls restart it.
                    adAlreadyRequested = isAdRequested(pagePosition)

                }
            }



    }

    private fun isAdRequested(pagePosition: Int): Boolean {
        val snapshotFeature = snapshotAirlockFeature
        val adFeature = adConfigurationFeature

        if (!snapshotFeature.isOn) {
            return false
        }

        // This is -1 when the ad feature is off or has no prefetch offset, which makes the check
        // below return false. Example: adsCardPosition 5 with offset 2 gives an ad load start
        // position of 3.
        val preloadOffsetPosition = if (adFeature.isOn) getPreloadOffsetPosition(adFeature) else -1
        val lastVisibleItemPosition = adsCardPosition
        val adLoadStartPosition = lastVisibleItemPosition - preloadOffsetPosition

        if (preloadOffsetPosition < 0) {
            return false
        }
        if (adLoadStartPosition < 0 || adLoadStartPosition > adsCardPosition) {
            return false
        }
        // These checks keep cardsList[adsCardPosition] below within range.
        if (lastVisibleItemPosition < 0 || pagePosition > lastVisibleItemPosition ||
                cardsList.isEmpty() || adsCardPosition > (cardsList.size - 1)) {
            return false
        }

        // Fires only on the exact start page: with the numbers above, requestForAd(3) starts card
        // 5 and returns true, while pages 2 or 4 return false.
        if (pagePosition == adLoadStartPosition) {
            cardsList[adsCardPosition].activityStarted()
            return true
        }
        return false
    }

    fun shouldAdsPreload(snapshotFeature: Feature, adFeature: Feature): Boolean{
        var shouldPreLoad = adFeature.isOn && adFeature.configuration?.shouldAdsPreload() == true
        if (!shouldPreLoad) {
            val preloadOffsetPosition = getPreloadOffsetPosition(adFeature)
            // Example: adsCardPosition 4 with offset 2 returns false, deferring the start to page
            // 2. Offset 4 or 6, a missing offset, or the snapshot feature being off all return
            // true.
            val lastVisibleItemPosition = if(snapshotFeature.isOn) adsCardPosition else -1
            if(preloadOffsetPosition >= 0 && lastVisibleItemPosition >= 0){
                if(lastVisibleItemPosition >= preloadOffsetPosition){
                    if(lastVisibleItemPosition - preloadOffsetPosition == 0){
                        shouldPreLoad = true
                    }
                }else
                    shouldPreLoad = true
            }
            else{
                shouldPreLoad = true
            }

        }
        return shouldPreLoad
    }

    private fun getPreloadOffsetPosition(feature: Feature) = feature.configuration?.getPrefetchOffset() ?: -1
}
