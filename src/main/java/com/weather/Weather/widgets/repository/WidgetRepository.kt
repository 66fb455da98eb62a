/*
 * Turns one widget's place, units and language into a WidgetData row, using the weather kit
 * obtained through Koin. getWidgetData calls fetchSnapshot, which awaits the kit and requests four
 * data types with the widget's params. It then waits for the first emission in which all four have
 * settled. Current conditions and both forecasts are required, and WidgetSduiKitFetchException is
 * thrown when any is absent. getRetrofit is a separate helper that builds a Retrofit client with
 * string and Moshi converters.
 */
package com.weather.Weather.widgets.repository

import com.squareup.moshi.Moshi
import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.b2c.mobile.flagshipdata.WeatherDataModel
import com.weather.b2c.mobile.flagshipdata.WeatherDataType
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.corgikit.di.KoinNamed
import com.weather.util.coroutines.DeferredValue
import com.weather.util.serialization.DateISO8601Adapter
import com.weather.util.serialization.ImmutableListMoshiAdapterFactory
import com.weather.util.serialization.SerializeNulls
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Scalars is added first, so String and primitive bodies are converted as plain text. Every other
 * type falls through to Moshi, with the immutable-list, null-serializing and ISO-8601 date
 * adapters.
 */
internal fun getRetrofit(baseUrl: String, okHttpClient: OkHttpClient): Retrofit {
    val retrofitBuilder = Retrofit.Builder()
    retrofitBuilder.baseUrl(baseUrl)
    retrofitBuilder.client(okHttpClient)
    retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create())
    retrofitBuilder.addConverterFactory(
        MoshiConverterFactory
            .create(Moshi.Builder()
                .add(ImmutableListMoshiAdapterFactory)
                .add(SerializeNulls.JSON_ADAPTER_FACTORY)
                .add(DateISO8601Adapter())
                .build())
    )

    return retrofitBuilder.build()
}

/**
 * Fetches one widget's weather from the SDUI kit (current conditions, the hourly and daily
 * forecasts and the government alert, in one fetch) for the given place, units
 * and language, and maps it to the widget's stored row.
 */
class WidgetRepository : KoinComponent {
    /**
     * Koin resolves this lazily on first access. The value is deferred, so each fetch suspends in
     * await until the kit is ready.
     */
    private val sduiKit: DeferredValue<Weather> by inject(KoinNamed.Deferred.sduiKit)

    /**
     * Throws [WidgetSduiKitFetchException] when current conditions or the hourly or daily forecast
     * did not arrive; a missing alert leaves its field empty.
     */
    suspend fun getWidgetData(
        widgetId: Int,
        cityName: String?,
        placeId: String?,
        lat: Double,
        lng: Double,
        latLng: String,
        units: String,
        language: String,
        isCurrent: Boolean,
    ): WidgetData {
        // latLng is both the fetch geocode and the row's latlng, so the stored row names the place
        // that was fetched; lat and lng are only copied through.
        val snapshot = fetchSnapshot(latLng, units, language)
        // The first day supplies the high and low. With an empty day list, both dayTemp and
        // nightTemp are null.
        val today = snapshot.daily.days.firstOrNull()
        return WidgetData(
            widgetId = widgetId,
            latlng = latLng,
            isCurrent = isCurrent,
            lat = lat,
            lng = lng,
            placeId = placeId,
            cityName = cityName,
            temp = snapshot.current.temperature.toString(),
            phrase = snapshot.current.wxPhraseLong,
            dayTemp = today?.temperatureMax?.toString(),
            nightTemp = today?.temperatureMin?.toString(),
            iconCode = snapshot.current.iconCode,
            hourlyList = WidgetSduiKitMapper.getHourlyListFromSduiKit(snapshot.hourly),
            dailyList = WidgetSduiKitMapper.getDailyListFromSduiKit(snapshot.daily),
            eventDescription = snapshot.nwsAlert?.highestCurrentAlert?.eventDescription,
            timeOffset = WidgetSduiKitMapper.offsetIdOf(snapshot.current.validTimeLocal),
        )
    }

    /**
     * first stops collecting after the matching emission. If the flow ends before any settled
     * emission, first throws NoSuchElementException instead of WidgetSduiKitFetchException.
     */
    private suspend fun fetchSnapshot(geocode: String, units: String, language: String): SduiKitWidgetSnapshot {
        // Waits until every requested type has settled (arrived or failed).
        val model = sduiKit.await()
            .fetch(WIDGET_DATA_TYPES, overrides = { configureWeatherParams(geocode, units, language, it) })
            .first { model -> model.states().none { it is DataState.Loading || it is DataState.NotRequested } }
        // The wait above also accepts failed states; required turns them into exceptions. It
        // checks current, then hourly, then daily, so the first missing type names the error.
        return SduiKitWidgetSnapshot(
            current = model.currentObservations.required("CurrentObservations"),
            hourly = model.hourlyForecast360.required("HourlyForecast360"),
            daily = model.fifteenDayDailyForecast.required("FifteenDayDailyForecast"),
            // The widget rows hold no rain timeline, so when-will-it-rain is not fetched.
            wwir = null,
            nwsAlert = model.nwsAlert.valueOrNull(),
        )
    }

    /**
     * Must cover the same four types as WIDGET_DATA_TYPES. A type listed here but never requested
     * could stay NotRequested and keep the wait from ending.
     */
    private fun WeatherDataModel.states(): List<DataState<*>> =
        listOf(currentObservations, hourlyForecast360, fifteenDayDailyForecast, nwsAlert)

    private fun <T> DataState<T>.required(name: String): T =
        valueOrNull() ?: throw WidgetSduiKitFetchException("$name not available: $this")

    companion object {
        // The types the kit is asked to fetch; states() separately decides which ones the wait
        // checks.
        private val WIDGET_DATA_TYPES = listOf(
            WeatherDataType.CurrentObservations,
            WeatherDataType.HourlyForecast360,
            WeatherDataType.FifteenDayDailyForecast,
            WeatherDataType.NWSAlert,
        )

        /** The widget's place, units and language over the kit's global params. */
        fun configureWeatherParams(geocode: String, units: String, language: String, params: WeatherParams): WeatherParams =
            params.copy(geocode = geocode, units = units, language = language)
    }
}
