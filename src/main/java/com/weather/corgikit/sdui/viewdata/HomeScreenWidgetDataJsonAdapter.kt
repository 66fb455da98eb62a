package com.weather.corgikit.sdui.viewdata

import com.newrelic.agent.android.crash.a_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.cyratra.android.i_2

class HomeScreenWidgetDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeScreenWidgetData>() {
    /**
     * The order here fixes the index selectName returns, so branches 0 to 5 below must be
     * reordered along with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "CurrentObservations", "HourlyForecast360", "FifteenDayDailyForecast", "WWIR", "NWSAlert", "HeadlineAlerts"
    )

    private val nullableCurrentObservationsViewDataAdapter: JsonAdapter<CurrentObservationsViewData?> =
        i_2.j(moshi, CurrentObservationsViewData::class.java, "CurrentObservations", "adapter(...)")

    private val nullableHourlyForecastViewDataAdapter: JsonAdapter<HourlyForecastViewData?> =
        i_2.j(moshi, HourlyForecastViewData::class.java, "HourlyForecast360", "adapter(...)")

    private val nullableDailyForecastViewDataAdapter: JsonAdapter<DailyForecastViewData?> =
        i_2.j(moshi, DailyForecastViewData::class.java, "FifteenDayDailyForecast", "adapter(...)")

    private val nullableWhenWillItRainViewDataAdapter: JsonAdapter<WhenWillItRainViewData?> =
        i_2.j(moshi, WhenWillItRainViewData::class.java, "WWIR", "adapter(...)")

    private val nullableGovernmentIssuedAlertViewDataAdapter: JsonAdapter<GovernmentIssuedAlertViewData?> =
        i_2.j(moshi, GovernmentIssuedAlertViewData::class.java, "NWSAlert", "adapter(...)")

    private val nullableHeadlineAlertsViewDataAdapter: JsonAdapter<HeadlineAlertsViewData?> =
        i_2.j(moshi, HeadlineAlertsViewData::class.java, "HeadlineAlerts", "adapter(...)")

    override fun toString(): String = a_2.j(42, "GeneratedJsonAdapter(HomeScreenWidgetData)")

    /**
     * Keys may come in any order or be absent. An absent or explicit-null key leaves its section
     * null, and a repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): HomeScreenWidgetData {
        reader.beginObject()
        var currentObservations: CurrentObservationsViewData? = null
        var hourlyForecast360: HourlyForecastViewData? = null
        var fifteenDayDailyForecast: DailyForecastViewData? = null
        var whenWillItRain: WhenWillItRainViewData? = null
        var governmentIssuedAlert: GovernmentIssuedAlertViewData? = null
        var headlineAlerts: HeadlineAlertsViewData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys are skipped along with their whole value, so extra
                    // sections do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> currentObservations = nullableCurrentObservationsViewDataAdapter.fromJson(reader)

                1 -> hourlyForecast360 = nullableHourlyForecastViewDataAdapter.fromJson(reader)

                2 -> fifteenDayDailyForecast = nullableDailyForecastViewDataAdapter.fromJson(reader)

                3 -> whenWillItRain = nullableWhenWillItRainViewDataAdapter.fromJson(reader)

                4 -> governmentIssuedAlert = nullableGovernmentIssuedAlertViewDataAdapter.fromJson(reader)

                5 -> headlineAlerts = nullableHeadlineAlertsViewDataAdapter.fromJson(reader)
            }
        }
        // This consumes the closing brace, leaving the reader positioned after the object for the
        // enclosing parser.
        reader.endObject()
        return HomeScreenWidgetData(
            CurrentObservations = currentObservations,
            HourlyForecast360 = hourlyForecast360,
            FifteenDayDailyForecast = fifteenDayDailyForecast,
            WWIR = whenWillItRain,
            NWSAlert = governmentIssuedAlert,
            HeadlineAlerts = headlineAlerts
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomeScreenWidgetData?) {
        // A null widget data object is rejected rather than written as JSON null. Callers that
        // need null output wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are always emitted, even for null sections. Whether a null section
        // actually appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("CurrentObservations")
        nullableCurrentObservationsViewDataAdapter.toJson(
            writer, value_.CurrentObservations
        )
        writer.name("HourlyForecast360")
        nullableHourlyForecastViewDataAdapter.toJson(
            writer, value_.HourlyForecast360
        )
        writer.name("FifteenDayDailyForecast")
        nullableDailyForecastViewDataAdapter.toJson(
            writer, value_.FifteenDayDailyForecast
        )
        writer.name("WWIR")
        nullableWhenWillItRainViewDataAdapter.toJson(
            writer, value_.WWIR
        )
        writer.name("NWSAlert")
        nullableGovernmentIssuedAlertViewDataAdapter.toJson(
            writer, value_.NWSAlert
        )
        writer.name("HeadlineAlerts")
        nullableHeadlineAlertsViewDataAdapter.toJson(
            writer, value_.HeadlineAlerts
        )
        writer.endObject()
    }
}
