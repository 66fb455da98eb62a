/*
 * Converts LocationsState to and from a JSON object with four named properties using Moshi.
 * Reading matches each name against fixed options and passes each value to either a location
 * adapter or a location-list adapter. It records which properties arrived in a bit mask. When
 * every property arrived, the data class is built directly; otherwise a cached reflective
 * constructor receives the mask so Kotlin defaults fill the missing ones. Writing emits all four
 * properties in a fixed order.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import java.lang.reflect.Constructor

class LocationsStateJsonAdapter(moshi: Moshi) : JsonAdapter<LocationsState>() {
    /**
     * Option indexes 0 to 3 follow this name order and match the when branches and the mask bits
     * worth 1, 2, 4 and 8 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currentLocation",
        "viewedLocation", "savedLocations", "recentLocations")

    private val nullableLocationAdapter: JsonAdapter<AppState.Location?> =
        moshi.adapter(AppState.Location::class.java, emptySet(), "currentLocation")

    private val immutableListOfLocationAdapter: JsonAdapter<ImmutableList<AppState.Location>> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
            AppState.Location::class.java), emptySet(), "savedLocations")

    /**
     * Filled lazily on the first read that lacks a property; volatile so other threads see it, and
     * a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LocationsState>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LocationsState)"

    override fun fromJson(reader: JsonReader): LocationsState {
        reader.beginObject()
        var currentLocation__access: AppState.Location? = null
        var viewedLocation__access: AppState.Location? = null
        var savedLocations__access: ImmutableList<AppState.Location>? = null
        var recentLocations_access: ImmutableList<AppState.Location>? = null

        // Each bit cleared in the mask marks a property that was present in the JSON
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields in the
                    // JSON are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    currentLocation__access = nullableLocationAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    viewedLocation__access = nullableLocationAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    savedLocations__access = immutableListOfLocationAdapter.fromJson(reader)
                    // A JSON null for a list is rejected because the property is non-nullable,
                    // while the two location properties accept null.
                    if (savedLocations__access == null) {
                        throw Util.unexpectedNull("savedLocations", "savedLocations", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    recentLocations_access = immutableListOfLocationAdapter.fromJson(reader)
                    if (recentLocations_access == null) {
                        throw Util.unexpectedNull("recentLocations", "recentLocations", reader)
                    }
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with its four low bits cleared, so all four properties were read.
        if (mask == -16) {
            // All properties were present; the primary constructor can be used directly.
            return LocationsState(
                currentLocation = currentLocation__access,
                viewedLocation = viewedLocation__access,
                savedLocations = savedLocations__access as ImmutableList<AppState.Location>,
                recentLocations = recentLocations_access as ImmutableList<AppState.Location>
            )
        }

        var localConstructor: Constructor<LocationsState>? = this.constructorRef
        if (localConstructor == null) {
            // Looks up the synthetic defaults constructor: the four properties, then an int mask
            // whose set bits select default values, then the marker type.
            localConstructor = LocationsState::class.java.getDeclaredConstructor(AppState.Location::class.java,
                AppState.Location::class.java, ImmutableList::class.java,
                ImmutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Example: with only savedLocations present, mask is -5 (bits worth 1, 2 and 8 still set),
        // so currentLocation, viewedLocation and recentLocations take their defaults.
        return localConstructor!!.newInstance(
            currentLocation__access,
            viewedLocation__access,
            savedLocations__access,
            recentLocations_access,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocationsState?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("currentLocation")
        this.nullableLocationAdapter.toJson(writer, value_.currentLocation)
        writer.name("viewedLocation")
        this.nullableLocationAdapter.toJson(writer, value_.viewedLocation)
        writer.name("savedLocations")
        this.immutableListOfLocationAdapter.toJson(writer, value_.savedLocations)
        writer.name("recentLocations")
        this.immutableListOfLocationAdapter.toJson(writer, value_.recentLocations)
        writer.endObject()
    }
}
