/*
 * Drives the hurricane card from a stream of hurricane data. attach keeps the view, renders a
 * loading state and subscribes to the interactor. Each emission picks the storm nearest the user's
 * location and renders a Results state, or an Error state when no storm is found or the stream
 * fails. detach disposes the subscription. The view is lateinit, so attach must run before any
 * data can be handled.
 */
package com.weather.Weather.daybreak.cards.hurricane

import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.feed.FeedSummaryAttribute
import com.weather.Weather.partner.PartnerUtil
import com.weather.Weather.tropical.StormData
import com.weather.Weather.util.rx.DisposableDelegate
import com.weather.util.DataUnits
import com.weather.pangea.geom.LatLng
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import de.infonline.lib.IOLViewEvent
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class HurricaneCardPresenter
@Inject constructor(
    private val interactor: HurricaneInteractor,
    private val mapImageProvider: HurricaneImageProvider,
    private val stringProvider: HurricaneStringProvider,
    private val navigationProvider: HurricaneNavigationProvider,
    private val partnerUtil: PartnerUtil,
    private val localyticsHandler: LocalyticsHandler
) {
    companion object {
        private const val TAG = "HurricaneCardPresenter"
    }

    private lateinit var view: HurricaneCardView

    private var dataFetchDisposable: Disposable by DisposableDelegate()

    // Orders storm ids by distance from the user's coordinates and takes the first. It returns
    // null when the list has no ids or when no data exists for that id.
    private fun getNearestStormData(data: HurricaneData): StormData? {
        val currentLocation = data.currentLocation
        val userLatLng = LatLng(currentLocation.lat, currentLocation.lng)
        val nearestStormId: String? = data.stormDataList.getStormIdsOrderedByNearest(userLatLng).firstOrNull()

        return nearestStormId?.let { data.stormDataList.getDataFor(it) }
    }

    private fun handleData(data: HurricaneData) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_HURRICANE_VIEW, "handleData(): $data")

        val nearestStorm = getNearestStormData(data)

        // With no usable storm, the card shows the same error state as a failed stream instead of
        // partial results.
        if (nearestStorm == null) {
            val exception = HurricaneDataException("Could not determine the nearest storm due to empty/invalid hurricane data.")
            handleError(exception)
            return
        }

        LogUtil.d(TAG, LoggingMetaTags.TWC_HURRICANE_VIEW, "Render nearestStorm='$nearestStorm'")

        // Posting queues the image request on the view's message queue instead of running it
        // inline inside the data callback.
        view.hurricaneDisplayView.post {
            mapImageProvider.requestHurricaneImage(view.hurricaneDisplayView, nearestStorm)
        }

        // Unit type is read at each render, so the wind and movement text follows the unit setting
        // in force when the data arrives. The details intent is built from this storm's basin and
        // storm ids.
        val state = (HurricaneCardViewState.Results(
            data.adConfig,
            stringProvider.provideCardTitle(nearestStorm.basinId),
            nearestStorm.stormName,
            nearestStorm.updatedTime,
            stringProvider.provideWindTitle(),
            nearestStorm.getWindSpeedDescription(DataUnits.getCurrentUnitType()),
            stringProvider.provideMovementTitle(),
            nearestStorm.getMovingDescription(DataUnits.getCurrentUnitType()),
            stringProvider.provideFooterButtonText(nearestStorm.stormName),
            true,
            navigationProvider.getDetailsIntent(nearestStorm.basinId, nearestStorm.stormId)
            ))

        view.render(state)
    }

    private fun handleError(throwable: Throwable) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_HURRICANE_VIEW, "handleError(): $throwable")
        // The error state reuses the no-activity image shown while loading and pairs it with an
        // empty details intent.
        val state = HurricaneCardViewState.Error(
            mapImageProvider.noActivityImage,
            navigationProvider.emptyDetailsIntent)
        view.render(state)
    }

    fun attach(view: HurricaneCardView) {
        this.view = view
        LogUtil.d(TAG, LoggingMetaTags.TWC_HURRICANE_VIEW, "Fetching data, rendering loading state")
        // Loading is rendered before subscribing, so the card has content until the first emission
        // or error arrives.
        view.render(HurricaneCardViewState.Loading(mapImageProvider.noActivityImage))
        dataFetchDisposable =
            interactor.data.subscribe(
                { handleData(it) },
                { handleError(it) }
            )
    }

    fun detach() {
        // After this, no further emission reaches handleData or handleError.
        dataFetchDisposable.dispose()
    }

    // Only logs a partner view event with a fixed code; navigation uses the intent carried in the
    // Results state.
    fun onDetailsClicked() {
        partnerUtil.logEvent(
            IOLViewEvent.IOLViewEventType.Appeared,
            "twc_news_aa_1-1-1-2-2-1-2-1",
            TAG)
    }

    fun onScreenSettle() {
        // Records the card as viewed in the main feed summary under the hurricane attribute.
        localyticsHandler.mainFeedSummaryRecorder.recordCardViewed(FeedSummaryAttribute.HURRICANE)
    }
}
