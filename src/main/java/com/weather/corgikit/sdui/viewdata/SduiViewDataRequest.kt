package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.WeatherDataModel
import com.weather.b2c.mobile.flagshipdata.WeatherDataType
import com.weather.b2c.mobile.flagshipdata.WeatherSource
import com.weather.b2c.mobile.flagshipdata.data.client.WeatherClientData
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Each object ties one WeatherDataType to two ways of getting its data: a field of
 * WeatherDataModel and a typed view data of a node. source defaults to SUN, and only Insights
 * overrides it.
 */
sealed class SduiViewDataRequest<T : WeatherClientData>(val dataType: WeatherDataType, val source: WeatherSource = WeatherSource.SUN) : KoinComponent {
    private val moshi: Moshi by inject()

    /**
     * The JSON of a view data response as the server sent it (the view data classes read it
     * through Moshi; a list, as Insights' is, item by item, each by its own class).
     */
    internal fun responseJson(response: Any): String = moshi.adapter<Any>(if (response is List<*>) List::class.java else response.javaClass).toJson(response)

    /**
     * The client data of a view data response: its JSON read as the b2c transport and checked by
     * the client type's from; null when there is no response, when it does not decode as the
     * transport (as the b2c decoding gives no value then) or when from does not find it valid.
     */
    internal inline fun <reified Transport> clientData(response: Any?, from: (Transport) -> DataState<T>): T? =
        response
            ?.let { runCatching { transportJson.decodeFromString<Transport>(responseJson(it)) }.getOrNull() }
            ?.let { from(it).valueOrNull() }

    /**
     * Emits null whenever the node has no view data of the expected type. The combining requests,
     * SevereAlerts and MyPlaces, instead always emit a value, possibly with an empty list.
     */
    internal abstract fun fromViewData(viewDataProvider: ViewDataProvider, id: String): Flow<T?>
    /**
     * Returns the DataState field of the model that matches dataType.
     */
    internal abstract fun stateFromSduiModel(model: WeatherDataModel): DataState<T>

    /**
     * The single-source requests share one shape: observe a single view data type for the id and
     * unwrap its data, mapping a missing view data to null.
     */
    object Astronomy : SduiViewDataRequest<com.weather.b2c.mobile.flagshipdata.data.client.Astronomy>(WeatherDataType.Astronomy) {
        override fun stateFromSduiModel(model: WeatherDataModel) = model.astronomy
        override fun fromViewData(viewDataProvider: ViewDataProvider, id: String) =
            viewDataProvider.observeViewDataOf<AstronomyViewData>(id).map { clientData(it?.response, com.weather.b2c.mobile.flagshipdata.data.client.Astronomy.Companion::from) }
    }

    object CurrentObservations : SduiViewDataRequest<com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations>(WeatherDataType.CurrentObservations) {
        override fun stateFromSduiModel(model: WeatherDataModel) = model.currentObservations
        override fun fromViewData(viewDataProvider: ViewDataProvider, id: String) =
            viewDataProvider.observeViewDataOf<CurrentObservationsViewData>(id).map { clientData(it?.response, com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations.Companion::from) }
    }

    object FifteenMinuteForecast : SduiViewDataRequest<com.weather.b2c.mobile.flagshipdata.data.client.FifteenMinuteForecast>(WeatherDataType.FifteenMinuteForecast) {
        override fun stateFromSduiModel(model: WeatherDataModel) = model.fifteenMinuteForecast
        override fun fromViewData(viewDataProvider: ViewDataProvider, id: String) =
            viewDataProvider.observeViewDataOf<FifteenMinuteForecastViewData>(id).map { clientData(it?.response, com.weather.b2c.mobile.flagshipdata.data.client.FifteenMinuteForecast.Companion::from) }
    }


    /**
     * The view data class here is HourlyForecastViewData, not one named after HourlyForecast360,
     * so renaming either side needs both updated together.
     */
    object HourlyForecast360 : SduiViewDataRequest<com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360>(WeatherDataType.HourlyForecast360) {
        override fun stateFromSduiModel(model: WeatherDataModel) = model.hourlyForecast360
        override fun fromViewData(viewDataProvider: ViewDataProvider, id: String) =
            viewDataProvider.observeViewDataOf<HourlyForecastViewData>(id).map { clientData(it?.response, com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360.Companion::from) }
    }

    object HistoricalDailyForecast : SduiViewDataRequest<com.weather.b2c.mobile.flagshipdata.data.client.HistoricalDailyForecast>(WeatherDataType.HistoricalDailyForecast) {
        override fun stateFromSduiModel(model: WeatherDataModel) = model.historicalDailyForecast
        override fun fromViewData(viewDataProvider: ViewDataProvider, id: String) =
            viewDataProvider.observeViewDataOf<HistoricalDailyForecastViewData>(id).map { clientData(it?.response, com.weather.b2c.mobile.flagshipdata.data.client.HistoricalDailyForecast.Companion::from) }
    }

    object HistoricalHourlyForecast : SduiViewDataRequest<com.weather.b2c.mobile.flagshipdata.data.client.HistoricalHourlyForecast>(WeatherDataType.HistoricalHourlyForecast) {
        override fun stateFromSduiModel(model: WeatherDataModel) = model.historicalHourlyForecast
        override fun fromViewData(viewDataProvider: ViewDataProvider, id: String) =
            viewDataProvider.observeViewDataOf<HistoricalHourlyForecastViewData>(id).map { clientData(it?.response, com.weather.b2c.mobile.flagshipdata.data.client.HistoricalHourlyForecast.Companion::from) }
    }

    /**
     * Reads DailyForecastViewData; the view data name does not follow the request name.
     */
    object FifteenDayDailyForecast : SduiViewDataRequest<com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast>(WeatherDataType.FifteenDayDailyForecast) {
        override fun stateFromSduiModel(model: WeatherDataModel) = model.fifteenDayDailyForecast
        override fun fromViewData(viewDataProvider: ViewDataProvider, id: String) =
            viewDataProvider.observeViewDataOf<DailyForecastViewData>(id).map { clientData(it?.response, com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast.Companion::from) }
    }

    object HeadlineAlerts : SduiViewDataRequest<com.weather.b2c.mobile.flagshipdata.data.client.HeadlineAlerts>(WeatherDataType.HeadlineAlerts) {
        override fun stateFromSduiModel(model: WeatherDataModel) = model.headlineAlerts
        override fun fromViewData(viewDataProvider: ViewDataProvider, id: String) =
            viewDataProvider.observeViewDataOf<HeadlineAlertsViewData>(id).map { clientData(it?.response, com.weather.b2c.mobile.flagshipdata.data.client.HeadlineAlerts.Companion::from) }
    }

    object SevereAlerts : SduiViewDataRequest<com.weather.b2c.mobile.flagshipdata.data.client.SevereAlerts>(WeatherDataType.SevereAlerts) {
        /**
         * These result-set names differ from the "saved" and "recent" used by MyPlaces, so the two
         * requests cannot share ResultSet instances. When neither set has data, the flow below
         * emits a SevereAlerts with no levels rather than null.
         */
        private val saved = ResultSet("savedPlaceIds")
        private val recent = ResultSet("recentPlaceIds")
        override fun stateFromSduiModel(model: WeatherDataModel) = model.severeAlerts

        // Combines the view data of the saved and the recent result sets of the node
        override fun fromViewData(viewDataProvider: ViewDataProvider, id: String): Flow<com.weather.b2c.mobile.flagshipdata.data.client.SevereAlerts> =
            viewDataProvider.observeViewDataOf(id, saved, recent) { savedViewData: SevereAlertsViewData?, recentViewData: SevereAlertsViewData? ->
                com.weather.b2c.mobile.flagshipdata.data.client.SevereAlerts(
                    levels = listOfNotNull(savedViewData?.response, recentViewData?.response).flatMap { response ->
                        clientData<List<com.weather.b2c.mobile.flagshipdata.data.viewdata.SevereAlertsViewData>>(response, com.weather.b2c.mobile.flagshipdata.data.client.SevereAlerts.Companion::from)?.levels.orEmpty()
                    },
                )
            }
    }

    /**
     * The only request whose source is VIEW_DATA; every other object keeps the SUN default.
     */
    object Insights : SduiViewDataRequest<com.weather.b2c.mobile.flagshipdata.data.client.Insights>(WeatherDataType.Insights, WeatherSource.VIEW_DATA) {
        override fun stateFromSduiModel(model: WeatherDataModel) = model.insights
        override fun fromViewData(viewDataProvider: ViewDataProvider, id: String) =
            viewDataProvider.observeViewDataOf<InsightsViewData>(id).map { clientData(it?.response, com.weather.b2c.mobile.flagshipdata.data.client.Insights.Companion::from) }
    }

    object MyPlaces : SduiViewDataRequest<com.weather.b2c.mobile.flagshipdata.data.client.MyPlaces>(WeatherDataType.MyPlaces) {
        /**
         * Result-set names looked up on the node for this request. When neither set has data, the
         * flow below emits a MyPlaces with no places rather than null.
         */
        private val saved = ResultSet("saved")
        private val recent = ResultSet("recent")
        override fun stateFromSduiModel(model: WeatherDataModel) = model.myPlaces

        // Combines the view data of the saved and the recent result sets of the node
        override fun fromViewData(viewDataProvider: ViewDataProvider, id: String): Flow<com.weather.b2c.mobile.flagshipdata.data.client.MyPlaces> =
            viewDataProvider.observeViewDataOf(id, saved, recent) { savedViewData: MyPlacesViewDataViewData?, recentViewData: MyPlacesViewDataViewData? ->
                com.weather.b2c.mobile.flagshipdata.data.client.MyPlaces(
                    places = listOfNotNull(savedViewData?.response, recentViewData?.response).flatMap { response ->
                        clientData<List<com.weather.b2c.mobile.flagshipdata.data.viewdata.MyPlacesViewData>>(response, com.weather.b2c.mobile.flagshipdata.data.client.MyPlaces.Companion::from)?.places.orEmpty()
                    },
                )
            }
    }

    @Suppress("SpellCheckingInspection")
    object AirQualityHourlyForecast : SduiViewDataRequest<com.weather.b2c.mobile.flagshipdata.data.client.AirQualityHourlyForecast>(WeatherDataType.AirQualityHourlyForecast) {
        override fun stateFromSduiModel(model: WeatherDataModel) = model.airQualityHourlyForecast
        override fun fromViewData(viewDataProvider: ViewDataProvider, id: String) =
            viewDataProvider.observeViewDataOf<AirQualityHourlyForecastViewData>(id).map { clientData(it?.response, com.weather.b2c.mobile.flagshipdata.data.client.AirQualityHourlyForecast.Companion::from) }
    }

    object EasterEggBackgroundVideo : SduiViewDataRequest<com.weather.b2c.mobile.flagshipdata.data.client.EasterEggBackgroundVideo>(WeatherDataType.EasterEggBackgroundVideo) {
        override fun stateFromSduiModel(model: WeatherDataModel) = model.easterEggBackgroundVideo
        override fun fromViewData(viewDataProvider: ViewDataProvider, id: String) =
            viewDataProvider.observeViewDataOf<EasterEggBackgroundVideoViewData>(id).map { clientData(it?.response, com.weather.b2c.mobile.flagshipdata.data.client.EasterEggBackgroundVideo.Companion::from) }
    }

    // Government-Issued Alert Data State
    object NWSAlert : SduiViewDataRequest<com.weather.b2c.mobile.flagshipdata.data.client.NWSAlert>(WeatherDataType.NWSAlert) {
        /**
         * The model field and data type are named NWSAlert, while the view data read is
         * GovernmentIssuedAlertViewData.
         */
        override fun stateFromSduiModel(model: WeatherDataModel) = model.nwsAlert
        override fun fromViewData(viewDataProvider: ViewDataProvider, id: String) =
            viewDataProvider.observeViewDataOf<GovernmentIssuedAlertViewData>(id).map { clientData(it?.response, com.weather.b2c.mobile.flagshipdata.data.client.NWSAlert.Companion::from) }
    }
}

/**
 * Reads view data JSON as the b2c transports; keys the transports do not hold are left out.
 */
internal val transportJson: Json = Json { ignoreUnknownKeys = true }
