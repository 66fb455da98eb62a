/*
 * Builds the ordered list of snapshot cards for an activity. getCards first asks getRegularCards
 * for the content cards. That method walks the Airlock snapshot feature's children, keeps those
 * whose card id is in the requested set, and turns each one into a card with its own presenter,
 * looking up a data manager where the card needs one. Video cards come from the national and local
 * lists stored by setVideoMetaData, so that call must happen first for any video cards to appear.
 * Unless the ad-free feature is on, getCardsWithAds then inserts one ad card at the position read
 * from the injected feature's configuration.
 */
package com.weather.Weather.snapshot

import android.app.Activity
import android.os.Handler
import android.util.Log

import com.ibm.airlock.common.data.Feature
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.snapshot.Util.getCardId
import com.weather.Weather.snapshot.Util.getDeepLinkId
import com.weather.Weather.snapshot.Util.getSnapshotAirlockFeature
import com.weather.Weather.snapshot.Util.getVideoCardConfig
import com.weather.Weather.snapshot.adcard.AdCard
import com.weather.Weather.snapshot.adcard.AdCardPresenter
import com.weather.Weather.snapshot.adcard.getAdCardConfig
import com.weather.Weather.snapshot.data.DataManagers
import com.weather.Weather.snapshot.endcard.EndCard
import com.weather.Weather.snapshot.endcard.EndCardPresenter
import com.weather.Weather.snapshot.endcard.getEndCardConfig
import com.weather.Weather.snapshot.listeners.IsMutedListener
import com.weather.Weather.snapshot.moonphasecard.MoonPhaseCard
import com.weather.Weather.snapshot.moonphasecard.MoonPhaseModel
import com.weather.Weather.snapshot.moonphasecard.MoonphaseCardPresenter
import com.weather.Weather.snapshot.moonphasecard.getMoonPhaseCardConfig
import com.weather.Weather.snapshot.precipcard.PrecipCard
import com.weather.Weather.snapshot.precipcard.PrecipCardPresenter
import com.weather.Weather.snapshot.precipcard.PrecipModel
import com.weather.Weather.snapshot.precipcard.getPrecipCardConfig
import com.weather.Weather.snapshot.snapshotcard.SnapshotCard
import com.weather.Weather.snapshot.templatecard.TemplateCard
import com.weather.Weather.snapshot.templatecard.TemplateCardModel
import com.weather.Weather.snapshot.templatecard.TemplateCardPresenter
import com.weather.Weather.snapshot.templatecard.getTemplateCardConfig
import com.weather.Weather.snapshot.todaycard.TodayCard
import com.weather.Weather.snapshot.todaycard.TodayCardPresenter
import com.weather.Weather.snapshot.todaycard.TodayModel
import com.weather.Weather.snapshot.todaycard.TodayResourceProvider
import com.weather.Weather.snapshot.todaycard.getTodayCardConfig
import com.weather.Weather.snapshot.tomorrowcard.TomorrowCard
import com.weather.Weather.snapshot.tomorrowcard.TomorrowCardPresenter
import com.weather.Weather.snapshot.tomorrowcard.TomorrowModel
import com.weather.Weather.snapshot.tomorrowcard.getTomorrowCardConfig
import com.weather.Weather.snapshot.videocard.VideoCard
import com.weather.Weather.snapshot.videocard.VideoCardPresenter
import com.weather.Weather.video.VideoMessage
import com.weather.airlock.sdk.AirlockManager
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import org.json.JSONObject

/**
 * Injected as a singleton, so the stored video lists carry over between getCards calls until
 * setVideoMetaData replaces them.
 */
@Singleton
class SnapshotCardGenerator
@Inject
constructor(
    private val dataManagers: DataManagers,
    @Named("AirlockFeatureID") private val snapshotFeature: Feature,
    private val locationManager: LocationManager,
    private val airlockManager: AirlockManager,
    private val todayResourceProvider: TodayResourceProvider
) {

    // Empty until setVideoMetaData runs. Each entry becomes one video card when its card id is
    // requested.
    private var nationalVideoList: List<VideoMessage> = ArrayList()
    private var localVideoList: List<VideoMessage> = ArrayList()

    // Replaces both lists outright and keeps the given list references without copying them.
    fun setVideoMetaData(nationalVideoList: List<VideoMessage>, localVideoList: List<VideoMessage>) {
        this.nationalVideoList = nationalVideoList
        this.localVideoList = localVideoList
    }

    companion object {

        /**
         * Reads ad.adPosition as a zero-based insert index. It returns -1 when the configuration
         * is null, the value is empty or the value does not parse. For example, "2" gives 2, while
         * "two" is logged and gives -1. A result of -1 makes getCardsWithAds skip the ad.
         */
        fun getAdCardPosition(configuration: JSONObject?): Int {
            var adPosition = -1
            configuration?.let {
                val strAdPosition = getConfigurationStringValue(it, "ad.adPosition", "")
                if (strAdPosition.isNotEmpty()) {
                    try {
                        adPosition = strAdPosition.toInt()
                    } catch (ex: NumberFormatException) {
                        LogUtil.e("SnapshotCardGenerator", LoggingMetaTags.TWC_UI, ex.toString(), ex)
                    }
                }
            }
            return adPosition
        }
    }

    // Builds the content cards first. An ad card is added only when the ads.Ad Free feature is
    // off; when that feature is on, the list comes back untouched.
    fun getCards(activity: Activity, handler: Handler, isMutedListener: IsMutedListener, cardIdsToShow: List<String>, frontCardId: String?, frontAssetId: String?, showAllNationalVideosFirst: Boolean): List<SnapshotCard<*>> {
        val cards = getRegularCards(activity, handler, isMutedListener, cardIdsToShow, frontCardId, frontAssetId, showAllNationalVideosFirst)
        val adFreeFeature = airlockManager.getFeature("ads.Ad Free")
        if (!adFreeFeature.isOn) {
            return getCardsWithAds(activity, handler, cards)
        }
        return cards
    }

    // Inserts at most one ad, changing and returning the list it was given. The index must fall
    // within the existing cards: with 5 cards, positions 0 to 4 are accepted and the card at that
    // index shifts back one. Position 5 is rejected, so the ad never lands after the last card and
    // an end card stays last. An empty list, an off feature or a null configuration leaves the
    // list unchanged.
    private fun getCardsWithAds(activity: Activity, handler: Handler, cards: MutableList<SnapshotCard<*>>): List<SnapshotCard<*>> {
        val configuration = snapshotFeature.configuration
        if (snapshotFeature.isOn && configuration != null) {
            val index = getAdCardPosition(configuration)
            if (
                    index >= 0 &&
                    cards.isNotEmpty() &&
                    index <= cards.size - 1
            ) {
                val presenter = AdCardPresenter<Unit>(activity, handler, configuration.getAdCardConfig(activity))
                cards.add(index, AdCard(presenter))
            }
        }
        return cards
    }

    // Card order follows the feature children, not the order of cardIdsToShow. A matching front
    // card or front video is moved to index 0, and the end card is appended last.
    private fun getRegularCards(activity: Activity, handler: Handler, isMutedListener: IsMutedListener, cardIdsToShow: List<String>, frontCardId: String?, frontAssetId: String?, showAllNationalVideosFirst: Boolean): MutableList<SnapshotCard<*>> {
        val result = mutableListOf<SnapshotCard<*>>()

        // This local shadows the injected snapshotFeature field. The card list therefore comes
        // from getSnapshotAirlockFeature, while ad placement uses the injected feature.
        val snapshotFeature = getSnapshotAirlockFeature()

        // With the feature off the children list is empty, so no cards are built and, in turn,
        // getCardsWithAds inserts no ad.
        val children = if (snapshotFeature.isOn)
            SnapshotFeatureChildren(snapshotFeature.children).data
        else
            SnapshotFeatureChildren().data

        val data = children.toMutableList()
        // Only the first child whose card id is national_video is moved to the front. If there is
        // none, the order stays as it was.
        if (showAllNationalVideosFirst) {
            val natVideoFeature = data.find {
                it.configuration?.run {
                    getCardId().equals("national_video")
                } ?: false
            }

            natVideoFeature?.let {
                data.remove(it)
                data.add(0, it)
            }
        }

        val cards: MutableList<Feature> = mutableListOf()

        // Children without a configuration are dropped here, since their card id cannot be read.
        data.forEach {
            it.configuration?.run {
                if (getCardId() in cardIdsToShow) {
                    cards.add(it)
                }
            }
        }
        // The end card is held back and always appended last
        var endCard: SnapshotCard<*>? = null

        // Each branch that needs data looks up its manager by model class. When no manager is
        // registered, it logs a warning and builds no card for that id.
        cards.forEach {
            it.configuration?.run {
                val cardId = getCardId()

                when {
                    cardId == "today" -> {
                        // Today is the only presenter seeded with the manager's current data,
                        // falling back to a model built with null. The other presenters start from
                        // a model built with null and are given only the manager's data source.
                        dataManagers[TodayModel::class.java]?.let { provider ->
                            TodayCard(activity, handler, TodayCardPresenter(getDeepLinkId(), getTodayCardConfig(), provider.data ?: TodayModel(null), provider.dataSource, todayResourceProvider)).apply {
                                // Adding at index 0 makes this the first card; a front card added
                                // the same way later in the loop would push it to second place.
                                if (frontCardId.isFrontCard(cardId)) result.add(0, this) else result.add(this)
                            }
                        } ?: LogUtil.w("SnapshotCardGenerator", LoggingMetaTags.TWC_UI, "Unable to find data provider for TODAY")
                    }
                    (cardId == "tomorrow") -> {
                        dataManagers[TomorrowModel::class.java]?.let { provider ->
                            TomorrowCard(
                                    activity,
                                    handler,
                                    TomorrowCardPresenter(
                                            getDeepLinkId(),
                                            getTomorrowCardConfig(),
                                            TomorrowModel(null),
                                            provider.dataSource
                                    )
                            ).apply {
                                if (frontCardId.isFrontCard(cardId)) result.add(0, this) else result.add(this)
                            }
                        } ?: LogUtil.w("SnapshotCardGenerator", LoggingMetaTags.TWC_UI, "Unable to find data provider for TOMORROW")
                    }
                    cardId == "moon_phase" -> {
                        dataManagers[MoonPhaseModel::class.java]?.let { provider ->
                            MoonPhaseCard(
                                    activity,
                                    handler,
                                    MoonphaseCardPresenter(
                                            getDeepLinkId(),
                                            getMoonPhaseCardConfig(),
                                            MoonPhaseModel(null),
                                            provider.dataSource))
                                    .apply {
                                        if (frontCardId.isFrontCard(cardId)) result.add(0, this) else result.add(this)
                                    }
                        } ?: LogUtil.w("SnapshotCardGenerator", LoggingMetaTags.TWC_UI, "Unable to find data provider for MOON_PHASE")
                    }
                    cardId == "precip" -> {
                        dataManagers[PrecipModel::class.java]?.let { provider ->
                            PrecipCard(
                                    activity,
                                    handler,
                                    PrecipCardPresenter(
                                            getDeepLinkId(),
                                            getPrecipCardConfig(),
                                            PrecipModel(null),
                                            provider.dataSource))
                                    .apply {
                                        if (frontCardId.isFrontCard(cardId)) result.add(0, this) else result.add(this)
                                    }
                        } ?: LogUtil.w("SnapshotCardGenerator", LoggingMetaTags.TWC_UI, "Unable to find data provider for PRECIP")
                    }
                    // frontCardId selects the video group, then frontAssetId selects one video in
                    // it by uuid. If frontAssetId is null, no video moves to the front even when
                    // the group matches.
                    cardId == "national_video" -> {
                        val frontCard = frontCardId.isFrontCard(cardId)
                        nationalVideoList.forEach { _video ->
                            VideoCard(
                                    activity,
                                    handler,
                                    VideoCardPresenter(
                                            _video,
                                            getVideoCardConfig(nationalVideoList.indexOf(_video) + 1),
                                            isMutedListener)).let {
                                if (frontCard && frontAssetId.isFrontAsset(_video))
                                    result.add(0, it)
                                else
                                    result.add(it)
                            }
                        }
                    }
                    // Handled the same way as national_video, but over localVideoList.
                    cardId == "local_video" -> {
                        val frontCard = frontCardId.isFrontCard(cardId)
                        localVideoList.forEach { _video ->
                            VideoCard(
                                    activity,
                                    handler,
                                    VideoCardPresenter(
                                            _video,
                                            getVideoCardConfig(localVideoList.indexOf(_video) + 1),
                                            isMutedListener)).let {
                                if (frontCard && frontAssetId.isFrontAsset(_video))
                                    result.add(0, it)
                                else
                                    result.add(it)
                            }
                        }
                    }
                    cardId == "template" -> {
                        dataManagers[TemplateCardModel::class.java]?.let { provider ->
                            TemplateCard(
                                    activity,
                                    handler,
                                    TemplateCardPresenter(
                                            getDeepLinkId(),
                                            getTemplateCardConfig(),
                                            TemplateCardModel(null),
                                            provider.dataSource)
                            ).let {
                                if (frontCardId.isFrontCard(cardId)) result.add(0, it) else result.add(it)
                            }

                        } ?: LogUtil.w("SnapshotCardGenerator", LoggingMetaTags.TWC_UI, "Unable to find data provider for TEMPLATE")
                    }
                    // The end card is stored rather than added, and it is never checked as a front
                    // card. If the end id appears more than once, the last one built replaces the
                    // earlier ones.
                    cardId == "end" -> {
                        locationManager.currentLocation.let { location ->
                            endCard = EndCard(
                                    activity,
                                    handler,
                                    EndCardPresenter(location, getEndCardConfig(activity)))
                        }
                    }
                    else -> {
                        // Unknown ids are logged and skipped, so one bad id does not stop the rest
                        // of the list from being built.
                        Log.e("SnapshotCardGenerator", "SnapshotCardGenerator :: unsupported card id = $cardId")
                    }
                }
            }
        }

        endCard?.let { result.add(it) }

        return result
    }

    // True only when a front card id was given and it equals cardId; a null receiver gives false.
    private fun String?.isFrontCard(cardId: String?): Boolean {
        return this?.run {
            cardId == this
        } ?: false
    }

    // Compares the requested asset id with the video's uuid; a null receiver gives false.
    private fun String?.isFrontAsset(video: VideoMessage): Boolean {
        return this?.run {
            video.uuid == this
        } ?: false
    }
}
