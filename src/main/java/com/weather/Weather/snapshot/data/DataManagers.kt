package com.weather.Weather.snapshot.data

import com.weather.Weather.snapshot.moonphasecard.MoonPhaseModel
import com.weather.Weather.snapshot.moonphasecard.MoonPhaseModelDataManager
import com.weather.Weather.snapshot.precipcard.PrecipModel
import com.weather.Weather.snapshot.precipcard.PrecipModelDataManager
import com.weather.Weather.snapshot.templatecard.TemplateCardModel
import com.weather.Weather.snapshot.templatecard.TemplateCardModelDataManager
import com.weather.Weather.snapshot.todaycard.TodayModel
import com.weather.Weather.snapshot.todaycard.TodayModelDataManager
import com.weather.Weather.snapshot.tomorrowcard.TomorrowModel
import com.weather.Weather.snapshot.tomorrowcard.TomorrowModelDataManager
import javax.inject.Inject

/**
 * The data manager of each snapshot model type, looked up by the model's class: the loading screen
 * loads the ones its enabled cards need and the card generator hands each card its source.
 */
class DataManagers @Inject constructor(
    videoSource: VideoMessagesDataManager,
    todaySource: TodayModelDataManager,
    tomorrowSource: TomorrowModelDataManager,
    moonPhaseSource: MoonPhaseModelDataManager,
    precipSource: PrecipModelDataManager,
    templateCardSource: TemplateCardModelDataManager
) {
    private val managers: Map<Class<*>, DataManager<*>> = mapOf(
        VideoMessages::class.java to videoSource,
        TodayModel::class.java to todaySource,
        TomorrowModel::class.java to tomorrowSource,
        MoonPhaseModel::class.java to moonPhaseSource,
        PrecipModel::class.java to precipSource,
        TemplateCardModel::class.java to templateCardSource
    )

    /**
     * The manager of [type]'s data, or null for a type no card loads.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T : Any> get(type: Class<T>): DataManager<T>? = managers[type] as DataManager<T>?
}
