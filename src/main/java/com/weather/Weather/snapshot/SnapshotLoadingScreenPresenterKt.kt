/*
 * Resolves enabled card features into the data managers that load their data and exposes those
 * managers' streams for the presenter's zip. Each feature's configured card id maps to a model
 * class, and that class looks up a DataManager in DataManagers. Because results are collected into
 * a HashSet, the national and local video cards share one VideoMessages manager and produce one
 * stream.
 */
package com.weather.Weather.snapshot

import com.weather.Weather.news.provider.SnapshotConfig
import com.weather.Weather.snapshot.SnapshotLoadingScreenPresenter.Companion.CARD_ID_LOCAL_VIDEO
import com.weather.Weather.snapshot.SnapshotLoadingScreenPresenter.Companion.CARD_ID_MOON_PHASE
import com.weather.Weather.snapshot.SnapshotLoadingScreenPresenter.Companion.CARD_ID_NATIONAL_VIDEO
import com.weather.Weather.snapshot.SnapshotLoadingScreenPresenter.Companion.CARD_ID_PRECIP
import com.weather.Weather.snapshot.SnapshotLoadingScreenPresenter.Companion.CARD_ID_TEMPLATE
import com.weather.Weather.snapshot.SnapshotLoadingScreenPresenter.Companion.CARD_ID_TODAY
import com.weather.Weather.snapshot.SnapshotLoadingScreenPresenter.Companion.CARD_ID_TOMORROW
import com.weather.Weather.snapshot.Util.SnapshotUtils
import com.weather.Weather.snapshot.Util.getCardId
import com.weather.Weather.snapshot.data.DataManager
import com.weather.Weather.snapshot.data.DataManagers
import com.weather.Weather.snapshot.moonphasecard.MoonPhaseModel
import com.weather.Weather.snapshot.precipcard.PrecipModel
import com.weather.Weather.snapshot.templatecard.TemplateCardModel
import com.weather.Weather.snapshot.todaycard.TodayModel
import com.weather.Weather.snapshot.tomorrowcard.TomorrowModel
import com.weather.Weather.snapshot.data.VideoMessages

import io.reactivex.Notification
import io.reactivex.Observable

import java.util.HashSet

/**
 * The end card has no entry, so it never causes data to load.
 */
private val CARD_TO_DATA_TYPE_MAP = hashMapOf(CARD_ID_TODAY to TodayModel::class.java,
        CARD_ID_TOMORROW to TomorrowModel::class.java,
        CARD_ID_MOON_PHASE to MoonPhaseModel::class.java,
        CARD_ID_PRECIP to PrecipModel::class.java,
        CARD_ID_NATIONAL_VIDEO to VideoMessages::class.java,
        CARD_ID_LOCAL_VIDEO to VideoMessages::class.java,
        CARD_ID_TEMPLATE to TemplateCardModel::class.java)

private fun getDataType(cardId: String): Class<*>? = CARD_TO_DATA_TYPE_MAP[cardId]

private fun getDataManager(dataType: Class<*>, source: DataManagers): DataManager<out Any>? = source[dataType]

/**
 * Features that are off, lack configuration or a card id, use an unmapped id, or have no
 * registered manager are skipped.
 */
internal fun getDataManagersToLoad(childrenFeatures: SnapshotFeatureChildren,
                                   dataManagers: DataManagers): Collection<DataManager<*>> =
        childrenFeatures.data.mapNotNullTo(HashSet<DataManager<*>>()) { feature ->
            feature.takeIf { it.isOn }?.configuration?.getCardId()?.let {
                getDataType(it)?.let { getDataManager(it, dataManagers) }
            }
        }

/**
 * Streams follow the set's iteration order, which is unspecified. That order sets the zip argument
 * order and therefore the order in which card ids are added.
 */
internal fun getObservables(managers: Collection<DataManager<*>>): List<Observable<out Notification<out Any>>> {
    val result = mutableListOf<Observable<out Notification<out Any>>>()
    managers.forEach {
        result.add(it.dataSource)
    }
    return result;
}

/**
 * Expiry is decided by SnapshotUtils from the config's expirationDate.
 */
fun SnapshotConfig.videoExpired(): Boolean {
    return SnapshotUtils.hasVideoExpired(expirationDate)
}
