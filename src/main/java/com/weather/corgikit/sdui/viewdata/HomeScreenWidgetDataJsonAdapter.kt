/*
 * Reads and writes HomeScreenWidgetData as one JSON object with six keys. The constructor asks
 * Moshi once for a nested adapter per section, and both directions hand that section's value to
 * it. fromJson matches each incoming name against options by index, sends the value to the
 * matching adapter, skips names it does not know, and then builds the data object. toJson writes
 * all six names in a fixed order. Neither direction checks for required fields.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeScreenWidgetDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeScreenWidgetData>() {
    /**
     * Indices 0 to 5 here are the branch numbers in fromJson, so reordering or inserting a name
     * means renumbering those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "CurrentObservations", "HourlyForecast360", "FifteenDayDailyForecast", "WWIR", "NWSAlert", "HeadlineAlerts"
    )

    private val nullableCurrentObservationsViewDataAdapter: JsonAdapter<CurrentObservationsViewData?> =
        moshi.adapter(CurrentObservationsViewData::class.java, emptySet(), "CurrentObservations")

    private val nullableHourlyForecastViewDataAdapter: JsonAdapter<HourlyForecastViewData?> =
        moshi.adapter(HourlyForecastViewData::class.java, emptySet(), "HourlyForecast360")

    private val nullableDailyForecastViewDataAdapter: JsonAdapter<DailyForecastViewData?> =
        moshi.adapter(DailyForecastViewData::class.java, emptySet(), "FifteenDayDailyForecast")

    private val nullableWhenWillItRainViewDataAdapter: JsonAdapter<WhenWillItRainViewData?> =
        moshi.adapter(WhenWillItRainViewData::class.java, emptySet(), "WWIR")

    private val nullableGovernmentIssuedAlertViewDataAdapter: JsonAdapter<GovernmentIssuedAlertViewData?> =
        moshi.adapter(GovernmentIssuedAlertViewData::class.java, emptySet(), "NWSAlert")

    private val nullableHeadlineAlertsViewDataAdapter: JsonAdapter<HeadlineAlertsViewData?> =
        moshi.adapter(HeadlineAlertsViewData::class.java, emptySet(), "HeadlineAlerts")

    override fun toString(): String = "GeneratedJsonAdapter(HomeScreenWidgetData)"

    /**
     * Every local starts as null, so a key missing from the JSON leaves its section null. If a key
     * repeats, the later value overwrites the earlier one.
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
            // For {"WWIR":{…},"extra":1}, selectName returns 3 for "WWIR" and -1 for "extra".
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and its value are both consumed so that the reader stays aligned on
                    // the next name, whatever shape the skipped value has.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null here is handed to the nested adapter like any other value, and its
                // result is stored as is.
                0 -> currentObservations = nullableCurrentObservationsViewDataAdapter.fromJson(reader)

                1 -> hourlyForecast360 = nullableHourlyForecastViewDataAdapter.fromJson(reader)

                2 -> fifteenDayDailyForecast = nullableDailyForecastViewDataAdapter.fromJson(reader)

                3 -> whenWillItRain = nullableWhenWillItRainViewDataAdapter.fromJson(reader)

                4 -> governmentIssuedAlert = nullableGovernmentIssuedAlertViewDataAdapter.fromJson(reader)

                5 -> headlineAlerts = nullableHeadlineAlertsViewDataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Every property is nullable and nothing is checked, so an empty object {} yields data
        // with all six sections null.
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
        // The top-level value itself must not be null; callers needing null output wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // These names are identical to the strings in options, so output read back through
        // fromJson fills the same sections.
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
