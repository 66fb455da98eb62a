/*
 * Converts AppState.OngoingNotificationData to and from a JSON object holding a nullable location
 * and two flags. fromJson tracks which of the three keys appeared in mask0 and calls the plain
 * constructor when all three did. When any key is absent, it calls the default-arguments
 * constructor through reflection and caches that constructor. toJson writes all three keys every
 * time.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppState_OngoingNotificationDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppState.OngoingNotificationData>() {
    /**
     * selectName returns the index in this list, and the branch numbers in fromJson match that
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location",
        "isEnabled", "currentLocationSelected")

    /**
     * Location values are handled by whatever adapter Moshi resolves for AppState.Location; this
     * adapter only adds null acceptance for the property.
     */
    private val nullableLocationAdapter: JsonAdapter<AppState.Location?> = moshi.adapter(AppState.Location::class.java,
        emptySet(), "location")

    /**
     * Shared by isEnabled and currentLocationSelected, although it is requested under the
     * isEnabled name.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isEnabled")

    @Volatile
    private var constructorRef: Constructor<AppState.OngoingNotificationData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AppState.OngoingNotificationData)"

    override fun fromJson(reader: JsonReader): AppState.OngoingNotificationData {
        var location: AppState.Location? = null
        var isEnabled: Boolean? = false
        var currentLocationSelected: Boolean? = false
        // Bits 0, 1 and 2 stand for location, isEnabled and currentLocationSelected; a bit still
        // set at the end means that key was not present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null location is kept as null and still counts as present, so the
                    // constructor default for location is not applied.
                    location = this.nullableLocationAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    isEnabled = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled",
                        "isEnabled", reader)
                    mask0 = mask0 and (2.inv())
                }

                2 -> {
                    currentLocationSelected =
                        this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentLocationSelected",
                            "currentLocationSelected", reader)
                    mask0 = mask0 and (4.inv())
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 2 cleared is -8; a document holding only location gives -2, so both
        // flags take their declared defaults through the reflective path.
        if (mask0 == -8) {
            // All parameters with defaults are set, invoke the constructor directly
            return AppState.OngoingNotificationData(
                location = location,
                isEnabled = isEnabled as Boolean,
                currentLocationSelected = currentLocationSelected as Boolean
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RestrictedApi")
            val localConstructor: Constructor<AppState.OngoingNotificationData> =
                this.constructorRef
                    ?:
                    AppState.OngoingNotificationData::class.java.getDeclaredConstructor(AppState.Location::class.java,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The constructor uses the set bits of mask0 to swap the false values for missing
            // flags with their declared defaults.
            return localConstructor.newInstance(
                location,
                isEnabled,
                currentLocationSelected,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppState.OngoingNotificationData?) {
        // Only non-null values can be written; use nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        this.nullableLocationAdapter.toJson(writer, value_.location)
        writer.name("isEnabled")
        this.booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("currentLocationSelected")
        this.booleanAdapter.toJson(writer, value_.currentLocationSelected)
        writer.endObject()
    }
}
