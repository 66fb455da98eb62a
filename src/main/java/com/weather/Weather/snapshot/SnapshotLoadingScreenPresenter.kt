/*
 * Runs the snapshot loading screen. It subscribes once to a zip of one data stream per enabled
 * card feature and turns the results into an ordered list of card ids. It holds that result for at
 * least a configured minimum time, then sends it to the attached view or shows an error. Alongside
 * the data load, it registers a one-shot callback that splits received videos into national and
 * local lists, which fillMetaData later passes to the card generator. Call setView before
 * loadCardData so that results reach a view; onDestroy and onBackPressed dispose the pending load
 * and detach the view.
 */
package com.weather.Weather.snapshot

import android.annotation.SuppressLint
import android.content.Context

import com.ibm.airlock.common.data.Feature
import com.weather.Weather.R
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.snapshot.Util.LoadingScreenConfig
import com.weather.Weather.snapshot.Util.SnapshotAirlockFeaturePrefs
import com.weather.Weather.snapshot.Util.SnapshotUtils
import com.weather.Weather.snapshot.Util.getLoadingScreenConfig
import com.weather.Weather.snapshot.Util.getSnapshotAirlockFeature
import com.weather.Weather.snapshot.Util.isPrecipCardTriggered
import com.weather.Weather.snapshot.data.DataManagers
import com.weather.Weather.snapshot.moonphasecard.MoonPhaseModel
import com.weather.Weather.snapshot.precipcard.PrecipModel
import com.weather.Weather.snapshot.templatecard.TemplateCardModel
import com.weather.Weather.snapshot.todaycard.TodayModel
import com.weather.Weather.snapshot.tomorrowcard.TomorrowModel
import com.weather.Weather.snapshot.data.VideoMessages
import com.weather.Weather.video.VideoMessage
import com.weather.airlock.sdk.AirlockManager

import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.json.JSONObject

class SnapshotLoadingScreenPresenter @Inject constructor(private val context: Context,
                                                         private val dataManagers: DataManagers,
                                                         private val videoReceiver: SnapshotVideoReceiverClass,
                                                         private val cardGenerator: SnapshotCardGenerator) {
    private var view: LoadingScreenView? = null
    private var snapshotFeature: Feature = AirlockManager.getInstance().getFeature("snapshot.snapshot")
    /**
     * Children are read only when the snapshot feature is on; otherwise the set is empty, so no
     * data managers load and the zip has no sources.
     */
    private var childrenFeatures: SnapshotFeatureChildren = if (snapshotFeature.isOn) SnapshotFeatureChildren(snapshotFeature.children) else SnapshotFeatureChildren()
    private var localVideos: List<VideoMessage> = emptyList()
    private var nationalVideos: List<VideoMessage> = emptyList()
    private var disposable: Disposable? = null

    fun setView(view: LoadingScreenView?) {
        this.view = view
    }

    /**
     * Removes itself first, so each registration handles one delivery, then replaces both lists
     * wholesale. Expired videos are dropped, videos with no DMA count as national, and a DMA video
     * is kept as local only if it matches the current location; any other DMA video is discarded.
     */
    private val nationalVideoCallback: (List<VideoMessage>?) -> Unit = { receivedVideos ->
        removeNationalVideoCallback()
        val local = mutableListOf<VideoMessage>()
        val national = mutableListOf<VideoMessage>()
        receivedVideos?.forEach { video ->
            video.snapshotConfig?.let { config ->
                if (config.videoExpired()) return@let
                val dma = video.snapshotConfig?.dma
                //Process videos without DMA tag first to avoid all nullable checks
                if (dma.isNullOrEmpty()) {
                    national.add(video)
                } else {
                    if (SnapshotUtils.isDmaLocation(dma, LocationManager.getInstance().currentLocation)) {
                        local.add(video)
                    }
                }
            }
        }
        nationalVideos = national
        localVideos = local
    }


    private fun removeNationalVideoCallback() {
        videoReceiver.removeVideoCallback(nationalVideoCallback)
    }

    fun loadCardData() {
        // Falls back to a one-second minimum when the feature has no loading-screen configuration.
        val loadingScreenConfig = snapshotFeature.configuration?.getLoadingScreenConfig()
                ?: LoadingScreenConfig(1L, TimeUnit.SECONDS)
        // With no sources the zip completes without emitting, so first supplies an empty Cards and
        // cardsFinishedLoading shows the error message. Otherwise the first zipped result is
        // delayed by the minimum loading time before it is delivered on the main thread.
        disposable = Observable.zip(getObservables(getDataManagersToLoad(childrenFeatures, dataManagers)), processNotifications)
                .first(Cards(emptyList()))
                .delay(loadingScreenConfig.minLoadingTime, loadingScreenConfig.timeUnit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cards -> cardsFinishedLoading(cards) }, { setErrorMessage() })

        // The video callback is registered before requestVideos so that the response can reach it.
        videoReceiver.addVideoCallback(nationalVideoCallback)
        videoReceiver.requestVideos()
    }


    @SuppressLint("LongLogTag")
    private val processNotifications = Function<Array<Any>, Cards> { values ->
        val cardIds = arrayListOf<String>()
        var errorCount = 0
        values.forEach {
            if (it is Notification<*>) {
                if (it.isOnNext) {
                    fillMetaData(it.value, cardIds)
                } else if (it.isOnError) {
                    errorCount++
                }
            }
        }
        if (values.size == errorCount) {
            throw IllegalArgumentException("Error during data loading")
        }
        // The end card is appended last whenever its child feature is on, whatever data loaded;
        // the literal matches CARD_ID_ENDCARD.
        childrenFeatures.data.firstOrNull { it.name == "snapshot.endcard" && it.isOn }?.run { cardIds.add("end") }
        Cards(cardIds)

    }

    fun onDestroy() {
        removeNationalVideoCallback()
        breakLoading()
    }

    fun onBackPressed() {
        breakLoading()
    }

    fun getSnapshotLoadingScreenTitle(): String = getConfigurationStringValue(getSnapshotAirlockFeature().configuration, "snapshotLoadingScreenTitle", context.getString(R.string.snapshot_loading_screen_desc))


    private fun breakLoading() {
        // Acts only while a load subscription exists. Disposing stops delivery of cards, and the
        // view is detached only in that case.
        disposable?.let {
            it.dispose()
            disposable = null
            view = null
        }
    }

    private fun fillMetaData(obj: Any?, cardIds: MutableList<String>) {
        // A single VideoMessages result adds both video card ids and pushes the lists as they
        // stand at that moment to the card generator. The precip card is added only when its
        // forecast data triggers it.
        when (obj) {
            is VideoMessages -> {
                cardGenerator.setVideoMetaData(nationalVideos, localVideos)
                cardIds.add(CARD_ID_NATIONAL_VIDEO)
                cardIds.add(CARD_ID_LOCAL_VIDEO)
            }
            is TodayModel -> cardIds.add(CARD_ID_TODAY)
            is TomorrowModel -> cardIds.add(CARD_ID_TOMORROW)
            is MoonPhaseModel -> cardIds.add(CARD_ID_MOON_PHASE)
            is TemplateCardModel -> cardIds.add(CARD_ID_TEMPLATE)
            is PrecipModel -> if (childrenFeatures.isPrecipCardTriggered(obj.getForecastData())) cardIds.add(CARD_ID_PRECIP)
        }
    }

    private fun setErrorMessage() {
        view?.showErrorMessage(context.getString(R.string.snapshot_no_connection_message))
    }

    private fun cardsFinishedLoading(cards: Cards) {
        // An empty id list is treated as a failure. On success, the feature configuration is
        // saved, or an empty JSONObject when none exists.
        if (cards.cardIds.isEmpty()) {
            setErrorMessage()
        } else {
            view?.launchSnapshot(cards.cardIds.toTypedArray())
            SnapshotAirlockFeaturePrefs.setSnapshotFeatureAirlockConfiguration(snapshotFeature.configuration
                    ?: JSONObject())
        }
        // cardsLoaded is called on both the success and the empty-list paths, but not from the
        // error callback.
        view?.cardsLoaded()
    }

    /**
     * These ids are also the keys used to pick data types for cards, and the order in which they
     * are added sets the order of cards passed to launchSnapshot.
     */
    companion object {
        const val CARD_ID_TODAY: String = "today"
        const val CARD_ID_TOMORROW: String = "tomorrow"
        const val CARD_ID_MOON_PHASE: String = "moon_phase"
        const val CARD_ID_NATIONAL_VIDEO: String = "national_video"
        const val CARD_ID_LOCAL_VIDEO: String = "local_video"
        const val CARD_ID_TEMPLATE: String = "template"
        const val CARD_ID_ENDCARD: String = "end"
        const val CARD_ID_PRECIP: String = "precip"
    }
}
