/*
 * Converts Event objects to and from JSON with the keys eventName and modules. fromJson reads the
 * keys in any order, requires eventName, and records in a bitmask whether modules appeared. That
 * mask decides between the plain constructor and a defaults constructor found by reflection and
 * cached in constructorRef, so an absent modules gets its declared default. toJson writes both
 * keys in a fixed order and refuses a null Event.
 */
package com.weather.corgikit.analytics.implementation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnalyticsFullDataPlan_EventJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsFullDataPlan.Event>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eventName", "modules")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "eventName")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "modules")

    /**
     * Filled on the first parse that lacks modules; volatile for visibility across threads, and a
     * race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AnalyticsFullDataPlan.Event>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("AnalyticsFullDataPlan.Event").append(')'); }

    override fun fromJson(reader: JsonReader): AnalyticsFullDataPlan.Event {
        var eventName: String? = null
        var modules: List<String>? = null
        // Bit 1 stands for modules, the second constructor parameter, and -1 leaves it set so the
        // default applies.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName", "eventName", reader)
                }
                1 -> {
                    modules = nullableListOfStringAdapter.fromJson(reader)
                    // Mark 'modules' as present in the default-value mask
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"eventName":"x","modules":null} clears bit 1, so mask becomes 0xfffffffd and
        // the plain constructor gets modules = null; {"eventName":"x"} leaves mask at -1 and takes
        // the defaults path.
        if (mask == 0xfffffffd.toInt()) {
            return AnalyticsFullDataPlan.Event(
                eventName = eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
                modules = modules
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = AnalyticsFullDataPlan.Event::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The mask is passed unchanged and null fills the marker slot; a missing eventName
            // still throws missingProperty here.
            return localConstructor.newInstance(
                eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
                modules,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AnalyticsFullDataPlan.Event?) {
        // Callers that need JSON null output must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventName")
        stringAdapter.toJson(writer, value.eventName)
        writer.name("modules")
        nullableListOfStringAdapter.toJson(writer, value.modules)
        writer.endObject()
    }
}
