/*
 * Converts PeriodicConfiguration to and from a JSON object with five fields through Moshi. Field
 * values are handed to Priority, Long and Float adapters, each obtained once from the Moshi
 * instance in init. While reading, a bit mask records which fields appeared. When all five are
 * present the ordinary constructor is called; otherwise a reflected Kotlin default-argument
 * constructor receives the mask, so the absent fields take their declared defaults. Writing emits
 * all five fields in a fixed order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.staticassets.features.PeriodicBackgroundLocationUpdatesFeature.PeriodicConfiguration
import com.weather.corgikit.staticassets.features.PeriodicBackgroundLocationUpdatesFeature.Priority
import java.io.IOException
import java.lang.reflect.Constructor

internal class PeriodicBackgroundLocationUpdatesFeature_PeriodicConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<PeriodicConfiguration>() {

    @Volatile
    private var constructorRef: Constructor<PeriodicConfiguration>?

    private val options: JsonReader.Options

    private val priorityAdapter: JsonAdapter<Priority>

    private val longAdapter: JsonAdapter<Long>

    private val floatAdapter: JsonAdapter<Float>

    init {
        constructorRef = null
        
        // selectName returns the position of a name in this list, so this order must match the
        // branch numbers in fromJson.
        options = JsonReader.Options.of("priority", "intervalInMinutes", "maxWaitTimeInMinutes", "fastestIntervalMinutes", "smallestDisplacementInMeters")

        priorityAdapter = moshi.adapter(Priority::class.java, emptySet(), "priority")

        // This one Long adapter serves all three minute fields.
        longAdapter = moshi.adapter(java.lang.Long.TYPE, emptySet(), "intervalInMinutes")

        floatAdapter = moshi.adapter(java.lang.Float.TYPE, emptySet(), "smallestDisplacementInMeters")
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(PeriodicBackgroundLocationUpdatesFeature.PeriodicConfiguration)";
    }

    public override fun fromJson(reader: JsonReader): PeriodicConfiguration {
        val initialMask: Int
        val intervalValue: Long
        val maxWaitTimeValue: Long
        val fastestIntervalValue: Long
        val smallestDisplacementValue: Float
        var priority: Priority? = null
        // These values are placeholders: a field keeps one only while its mask bit stays set, and
        // the default-argument constructor then replaces it with the declared default.
        var intervalInMinutes: Long = -0
        var maxWaitTimeInMinutes: Long = -0
        var fastestIntervalMinutes: Long = -0
        var smallestDisplacementInMeters: Float = 0.0F
        initialMask = -1
        reader.beginObject()
        // Each bit still set marks a property that was absent from the JSON
        var mask = initialMask
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped along with their values; a repeated name
            // overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, unlike an absent field, which falls
                    // back to its default.
                    priority = priorityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    intervalInMinutes = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intervalInMinutes", "intervalInMinutes", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    maxWaitTimeInMinutes = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxWaitTimeInMinutes", "maxWaitTimeInMinutes", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    fastestIntervalMinutes = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fastestIntervalMinutes", "fastestIntervalMinutes", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    smallestDisplacementInMeters = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smallestDisplacementInMeters", "smallestDisplacementInMeters", reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing the five low bits 1, 2, 4, 8 and 16 from -1 gives -32, so this holds only when
        // every field was read; for example, missing only maxWaitTimeInMinutes leaves bit 4 set
        // and a mask of -28.
        if (mask == -32) {
            intervalValue = intervalInMinutes as Long
            maxWaitTimeValue = maxWaitTimeInMinutes as Long
            fastestIntervalValue = fastestIntervalMinutes as Long
            smallestDisplacementValue = smallestDisplacementInMeters as Float
            return PeriodicConfiguration(priority as Priority, intervalValue, maxWaitTimeValue, fastestIntervalValue, smallestDisplacementValue)
        } else {
            // Some properties are missing: use the synthetic constructor that applies their defaults
            var constructor: Constructor<PeriodicConfiguration>? = this.constructorRef
            return (if (constructor == null) {
                // These are the default-argument constructor's parameter types: the five
                // properties, then the Int mask and the marker type, for which null is passed.
                // Bits still set in the mask tell the constructor which arguments to ignore in
                // favour of defaults.
                val propertyCount: List<Class<*>?> = listOf(Priority::class.java, java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Float.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructor = PeriodicConfiguration::class.java.getDeclaredConstructor(*propertyCount.toTypedArray())
                this.constructorRef = constructor
                constructor
            } else {
                constructor
            })!!.newInstance(priority, intervalInMinutes, maxWaitTimeInMinutes, fastestIntervalMinutes, smallestDisplacementInMeters, mask, null)
        }
    }

    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value_: PeriodicConfiguration?) {
        // A null value throws instead of producing JSON null; nullable values need the adapter
        // wrapped in nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including ones that hold defaults, so the output always carries
        // all five names.
        writer.beginObject()
        writer.name("priority")
        priorityAdapter.toJson(writer, value_.priority)
        writer.name("intervalInMinutes")
        longAdapter.toJson(writer, value_.intervalInMinutes)
        writer.name("maxWaitTimeInMinutes")
        longAdapter.toJson(writer, value_.maxWaitTimeInMinutes)
        writer.name("fastestIntervalMinutes")
        longAdapter.toJson(writer, value_.fastestIntervalMinutes)
        writer.name("smallestDisplacementInMeters")
        floatAdapter.toJson(writer, value_.smallestDisplacementInMeters)
        writer.endObject()
    }
}
