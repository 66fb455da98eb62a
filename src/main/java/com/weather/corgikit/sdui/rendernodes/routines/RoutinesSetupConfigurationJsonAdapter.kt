/*
 * Converts RoutinesSetupConfiguration to and from a JSON object using Moshi. Each of the two
 * nested step objects is handled by an adapter that is fetched from the Moshi instance at
 * construction. Reading leaves absent keys null and skips unknown keys. Writing names both keys in
 * a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RoutinesSetupConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RoutinesSetupConfiguration>() {
    /**
     * selectName returns an index into this list, so the order of these names must match the 0 and
     * 1 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activityStep", "weatherTrackerStep")

    private val nullableRoutinesActivityStepConfigAdapter: JsonAdapter<RoutinesActivityStepConfig?> =
        moshi.adapter(RoutinesActivityStepConfig::class.java, emptySet(), "activityStep")

    private val nullableRoutinesWeatherTrackerStepConfigAdapter: JsonAdapter<RoutinesWeatherTrackerStepConfig?> =
        moshi.adapter(RoutinesWeatherTrackerStepConfig::class.java, emptySet(), "weatherTrackerStep")

    override fun fromJson(reader: JsonReader): RoutinesSetupConfiguration {
        var activityStep: RoutinesActivityStepConfig? = null
        var weatherTrackerStep: RoutinesWeatherTrackerStepConfig? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options gives -1; for example, "extra": 5 is skipped along with its
            // value instead of failing the parse.
            when (reader.selectName(options)) {
                0 -> activityStep = nullableRoutinesActivityStepConfigAdapter.fromJson(reader)
                1 -> weatherTrackerStep = nullableRoutinesWeatherTrackerStepConfigAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key repeated in the input keeps its last value, because each match overwrites the
        // local variable.
        return RoutinesSetupConfiguration(
            activityStep = activityStep,
            weatherTrackerStep = weatherTrackerStep
        )
    }

    override fun toJson(writer: JsonWriter, value: RoutinesSetupConfiguration?) {
        // A null top-level value is rejected here; to write null, wrap this adapter with
        // nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("activityStep")
        nullableRoutinesActivityStepConfigAdapter.toJson(writer, value.activityStep)
        writer.name("weatherTrackerStep")
        nullableRoutinesWeatherTrackerStepConfigAdapter.toJson(writer, value.weatherTrackerStep)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RoutinesSetupConfiguration)"
}
