/*
 * Drives a severe-weather feed card. attach subscribes to the interactor's insight stream on the
 * main scheduler, turns each result into a view state with handleData and renders it; detach drops
 * the view and disposes the subscription. handleData also stores the latest severe source in a
 * shared field. getAnalyticsValue reads that field for the beacon attributes sent on view, click
 * and share, so analytics follow the most recently handled result. Each source gets its own
 * colors, visibility flags, box list and a click listener that opens either a map layer or the
 * daily details screen. Failures, empty results and unexpected sources all become Error states.
 */
package com.weather.Weather.daybreak.feed.cards.severebento

import com.weather.Weather.R
import com.weather.Weather.beacons.BeaconAttributeKey
import com.weather.Weather.beacons.BeaconState
import com.weather.Weather.beacons.CardsBeaconSender
import com.weather.Weather.config.ConfigProviderFactory
import com.weather.Weather.daybreak.feed.cards.CardContract
import com.weather.Weather.daybreak.feed.cards.CardPresenter
import com.weather.Weather.daybreak.feed.cards.severe.SevereStormInsightInteractor
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.map.MapLayerId
import com.weather.Weather.map.interactive.pangea.view.SevereContentView
import com.weather.Weather.mparticle.MParticleService
import com.weather.Weather.partner.PartnerUtil
import com.weather.airlock.sdk.AirlockManager
import com.weather.beaconkit.BeaconService
import com.weather.beaconkit.Event
import com.weather.config.ConfigProvider
import com.weather.dal2.weatherdata.SevereSource
import com.weather.dal2.weatherdata.WeatherInsight
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.rx.DisposableDelegate
import com.weather.util.rx.SchedulerProvider
import de.infonline.lib.IOLViewEvent
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class SevereBentoCardPresenter @Inject constructor(
        private val interactor: SevereStormInsightInteractor,
        override val partnerUtil: PartnerUtil,
        private val schedulerProvider: SchedulerProvider,
        private val locationManager: LocationManager,
        airlockManager: AirlockManager,
        override val beaconService: BeaconService,
        override val beaconState: BeaconState,
        override val mParticleService: MParticleService,
        override val cardClickedEvent: Event,
        override val cardViewedEvent: Event,
        private val cardsBeaconSender: CardsBeaconSender)
    : CardPresenter<SevereBentoCardContract.View>(airlockManager),
        SevereBentoCardContract.Presenter {

    companion object {
        /**
         * Index passed to navigateToDailyDetailsScreen by the FOD click listener.
         */
        private const val NAVIGATE_FIRST_POSITION = 0
    }
    /**
     * Written by handleData on every success and left null until the first one. It is also reset
     * to null when a success carries no severe-storm supplement.
     */
    private var severeSource: SevereSource? = null
    /**
     * Set in attach and cleared in detach. Stream callbacks and click listeners reach the view
     * through a null-safe call, so they do nothing once detached.
     */
    var view: SevereBentoCardContract.View? = null
    /**
     * Holds the subscription made in attach, which detach disposes.
     */
    private var insightStreamDisposable: Disposable by DisposableDelegate()
    val configProvider: ConfigProvider = ConfigProviderFactory.getConfigProvider()

    /**
     * Turns the last handled source into the label used as card id and title in the view, click
     * and share beacons. It gives "Unknown" before any success or when the source is null.
     */
    private fun getAnalyticsValue() = when (severeSource) {
        SevereSource.SPC -> "SevereOutlook"
        SevereSource.ALERT_WATCH -> "SevereWatch"
        SevereSource.ALERT_WARNING -> "SevereWarning"
        SevereSource.FOD -> "Severe"
        else -> "Unknown"
    }

    /**
     * Builds the box rows. A null supplement or null severeBoxData gives an empty list, and
     * rejected entries are dropped by filterNotNull. For example, an SPC box with value "3" gets
     * progress 3 / 5 = 0.6, while value "high" fails toFloatOrNull and the box is dropped. FOD and
     * any other source produce no boxes.
     */
    private fun mapBoxDataToBoxViewState(data: WeatherInsight.Supplement.SevereStorm?): List<SevereBentoCardViewState.Results.BoxState> =
        when (data) {
            null -> emptyList<SevereBentoCardViewState.Results.BoxState>()
            else -> {
                // Color, gradient and gradient position depend only on the source, so every box of
                // one supplement shares them.
                val color = getColorRes(data.severeSource)
                val gradientColor = getGradientColorRes(data.severeSource)
                val gradientPos = getGradientPositionRes(data.severeSource)
                data.severeBoxData?.map { boxData ->
                    val boxDataId = boxData.key
                    val iconResId = SevereContentView.getIconForSevereInsightKey(boxData.key)
                    val title = boxData.label
                    val value = boxData.value
                    val valueFloat = value?.toFloatOrNull()

                    when (data.severeSource) {
                        SevereSource.SPC, SevereSource.ALERT_WATCH -> {
                            // All four checks are required. valueFloat is non-null only when the
                            // value text parses as a number, and that number is needed for the
                            // progress fraction.
                            if (boxDataId != null && title != null && value != null && valueFloat != null) {
                                SevereBentoCardViewState.Results.BoxState(
                                    title,
                                    value,

                                    // progress as a fraction of 5
                                    valueFloat / 5f,
                                    gradientColor,
                                    gradientPos,
                                    iconResId,
                                    color
                                )
                            } else {
                                null
                            }
                        }
                        SevereSource.ALERT_WARNING -> {
                            // No numeric parse is needed here because progress is fixed at -1f. A
                            // warning box with non-numeric value text is therefore kept, where SPC
                            // or watch would drop it.
                            if (boxDataId != null && title != null && value != null) {
                                SevereBentoCardViewState.Results.BoxState(
                                    title,
                                    value,

                                    -1f,
                                    gradientColor,
                                    gradientPos,
                                    iconResId,
                                    color
                                )
                            } else {
                                null
                            }
                        }
                        else -> null
                    }
                }?.filterNotNull() ?: emptyList<SevereBentoCardViewState.Results.BoxState>()
            }
        }

    override fun attach(view: SevereBentoCardContract.View) {
        this.view = view

        // observeOn comes before map, so handleData, its severeSource write and the render all run
        // on the main scheduler. A stream error is rendered as an Error state rather than thrown.
        insightStreamDisposable = interactor.getSevereStormInsightStream()
                .observeOn(schedulerProvider.main())
                .map { handleData(it) }
                .subscribe({ this.view?.render(it) }, { this.view?.render(SevereBentoCardViewState.Error(it)) })
    }

    override fun detach() {
        view = null
        // The view is cleared before disposing, so a callback that still arrives finds no view to
        // render to.
        insightStreamDisposable.dispose()
    }

    /**
     * Maps one interactor result to a view state. Only Success can yield Results; every other path
     * yields Error.
     */
    fun handleData(data: SevereStormInsightInteractor.SevereStormInsightResult): SevereBentoCardViewState {
        return when (data) {
            is SevereStormInsightInteractor.SevereStormInsightResult.Success -> {
                LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "handleData: success")
                val insightText = data.insightTextLongString
                val headline = data.insight.insightHeadline
                val severeStormSupplementData = data.insight.severeStormTypeSupplementData
                val boxData = mapBoxDataToBoxViewState(severeStormSupplementData)
                // With no active location, both latlong and loc are null and are passed into
                // Results as null.
                val latlong = locationManager.activeLocation?.latLong
                val loc = locationManager.activeLocation?.getActiveName(false)

                // Stored before the branch is chosen, so even an unexpected or null source updates
                // the analytics label, here to "Unknown".
                severeSource = severeStormSupplementData?.severeSource
                // Inside each named branch the supplement is known to be non-null, since its
                // source matched a non-null constant. This allows the plain access to severeSource
                // below.
                return when (severeStormSupplementData?.severeSource) {
                    SevereSource.SPC -> {
                        // SPC uses a fixed gray color instead of getColorRes.
                        val color = R.color.twcTextGray
                        val buttonVisibility = false
                        // The box area is shown only if at least one box survived mapping. For
                        // example, if every SPC value is non-numeric, the boxes are hidden.
                        val boxVisibility = boxData.isNotEmpty()
                        val dividerVisibility = true
                        val boxes = boxData
                        // On click, onDetailsClicked sends the click beacons first, then the view
                        // navigates. getAnalyticsValue is read at click time, so it reports the
                        // latest handled source, which may differ from the source of the state
                        // holding this listener.
                        val listener = {
                            onDetailsClicked()
                            view?.navigateToMapScreen(MapLayerId.SEVERE_OUTLOOK, getAnalyticsValue())
                            LogUtil.d(TAG, LoggingMetaTags.TWC_SEVERE_STORM, "click SPC")
                        }
                        // The share flag is read from the feature each time a state is built, so a
                        // change shows on the next emission.
                        val shareVisibility = airlockManager.getFeature("MainScreen.Share on Cards").isOn
                        SevereBentoCardViewState.Results(insightText, headline, color, buttonVisibility, boxVisibility, dividerVisibility,
                                boxes, severeStormSupplementData.severeSource, listener, latlong, loc, R.string.share_message_severe, shareVisibility)
                    }
                    // The watch branch shows the details button and uses the source color. It
                    // opens the severe alerts layer rather than the outlook layer.
                    SevereSource.ALERT_WATCH -> {
                        val color = getColorRes(severeStormSupplementData.severeSource)
                        val buttonVisibility = true
                        val boxVisibility = boxData.isNotEmpty()
                        val dividerVisibility = true
                        val boxes = boxData
                        val listener = {
                            onDetailsClicked()
                            view?.navigateToMapScreen(MapLayerId.SEVERE_ALERTS, getAnalyticsValue())
                            LogUtil.d(TAG, LoggingMetaTags.TWC_SEVERE_STORM, "click Alert Watch")
                        }
                        val shareVisibility = airlockManager.getFeature("MainScreen.Share on Cards").isOn
                        SevereBentoCardViewState.Results(insightText, headline, color, buttonVisibility, boxVisibility, dividerVisibility,
                                boxes, severeStormSupplementData.severeSource, listener, latlong, loc, R.string.share_message_severe, shareVisibility)
                    }
                    // The warning branch matches the watch branch except that the divider is
                    // hidden.
                    SevereSource.ALERT_WARNING -> {
                        val color = getColorRes(severeStormSupplementData.severeSource)
                        val buttonVisibility = true
                        val boxVisibility = boxData.isNotEmpty()
                        val dividerVisibility = false
                        val boxes = boxData
                        val listener = {
                            onDetailsClicked()
                            view?.navigateToMapScreen(MapLayerId.SEVERE_ALERTS, getAnalyticsValue())
                            LogUtil.d(TAG, LoggingMetaTags.TWC_SEVERE_STORM, "click Alert Warning")
                        }
                        val shareVisibility = airlockManager.getFeature("MainScreen.Share on Cards").isOn
                        SevereBentoCardViewState.Results(insightText, headline, color, buttonVisibility, boxVisibility, dividerVisibility, boxes,
                                severeStormSupplementData.severeSource, listener, latlong, loc, R.string.share_message_severe, shareVisibility)
                    }
                    // FOD always shows no boxes and keeps the button and divider hidden, whatever
                    // box data the supplement holds. Its listener opens daily details at the first
                    // position rather than a map.
                    SevereSource.FOD -> {
                        val buttonVisibility = false
                        val boxVisibility = false
                        val dividerVisibility = false
                        val boxes = emptyList<SevereBentoCardViewState.Results.BoxState>()
                        val listener = {
                            onDetailsClicked()
                            view?.navigateToDailyDetailsScreen(NAVIGATE_FIRST_POSITION, getAnalyticsValue())
                            LogUtil.d(TAG, LoggingMetaTags.TWC_SEVERE_STORM, "click FOD")
                        }
                        val shareVisibility = airlockManager.getFeature("MainScreen.Share on Cards").isOn
                        SevereBentoCardViewState.Results(insightText, headline, R.color.twcTextGray, buttonVisibility, boxVisibility, dividerVisibility,
                                boxes, severeStormSupplementData.severeSource, listener, latlong, loc, R.string.share_message_severe, shareVisibility)
                    }
                    else -> SevereBentoCardViewState.Error(Throwable(String.format("Unexpected severeSource value=%s", severeStormSupplementData?.severeSource)))
                }

            }
            is SevereStormInsightInteractor.SevereStormInsightResult.Failure -> {
                // The failure reason is passed through unchanged as the Error cause.
                LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "handleData: error=%s", data.reason)
                SevereBentoCardViewState.Error(data.reason)
            }
            is SevereStormInsightInteractor.SevereStormInsightResult.Empty -> {
                LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "handleData: no data")
                // An empty result is rendered as an Error carrying a "no data" throwable, the same
                // as a failure.
                SevereBentoCardViewState.Error(Throwable("no data"))
            }
        }
    }

    /**
     * The source label is used as both id and title, so before any success both are "Unknown".
     */
    override fun onCardViewed(elapsedSeconds: Double) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_CARD_FEED, "cardViewed: visibleTime=%.3fs, featureName=%s", elapsedSeconds, cardConfig.featureName)
        // The attributes are set on the shared beaconState before sendBeacons so that the view
        // event carries them.
        beaconState.set(BeaconAttributeKey.CARD_VIEWED_CARD_ID, getAnalyticsValue())
        beaconState.set(BeaconAttributeKey.CARD_VIEWED_CARD_TITLE, getAnalyticsValue())
        beaconState.set(BeaconAttributeKey.CARD_VIEWED_CARD_INDEX, cardConfig.cardIndex)
        beaconState.set(BeaconAttributeKey.CARD_VIEWED_TIME_IN_VIEW, elapsedSeconds)
        beaconService.sendBeacons(cardViewedEvent)
    }

    override fun onCardVisibilityChange(visibility: CardContract.CardVisibility) {
        // Only logs here. The visibility change itself is handled by the base class.
        if (visibility == CardContract.CardVisibility.ONE_HALF_OR_MORE_VISIBLE && null != view) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_SEVERE_STORM, "one half or more visible")
        }
        super.onCardVisibilityChange(visibility)
    }

    override fun onDetailsClicked() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_CARD_FEED, "onDetailsClicked: cardConfig=%s", cardConfig)
        // Logs a partner view event tagged with the card's feature name.
        partnerUtil.logEvent(IOLViewEvent.IOLViewEventType.Appeared, "twc_news_aa_1-1-1-2-2-1-2-1", cardConfig.featureName)

        // Click attributes mirror the view attributes, plus destination and content URLs from
        // cardConfig. They are all set before cardClickedEvent is sent.
        beaconState.set(BeaconAttributeKey.CARD_CLICKED_CARD_ID, getAnalyticsValue())
        beaconState.set(BeaconAttributeKey.CARD_CLICKED_TITLE, getAnalyticsValue())
        beaconState.set(BeaconAttributeKey.CARD_CLICKED_CARD_INDEX, cardConfig.cardIndex)
        beaconState.set(BeaconAttributeKey.CARD_CLICKED_DESTINATION_PAGE_ID, cardConfig.destinationScreenId)
        beaconState.set(BeaconAttributeKey.CARD_CLICKED_TITLE_CONTENT_URL, cardConfig.cardContentUrl)
        beaconState.set(BeaconAttributeKey.CARD_CLICKED_DESTINATION_URL, cardConfig.destinationUrl)
        beaconService.sendBeacons(cardClickedEvent)
    }

    override fun provideCardId(): String {
        // Reports the configured card id, not the source label used in the beacons.
        return cardConfig.cardId
    }

    override fun shareClicked() {
        val id = getAnalyticsValue()
        val title = id

        // Sends a copy of cardConfig with id and title replaced by the source label, so the
        // presenter's own cardConfig is left unchanged.
        val cardConfigToBeSent = cardConfig.copy(cardId = id, cardTitle = title)
        cardsBeaconSender.sendCardSharedBeacon(cardConfigToBeSent)
    }
}
