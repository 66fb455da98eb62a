/*
 * Converts AppState.RetroMode, three boolean flags, to and from a JSON object. fromJson reads the
 * flags in any order, rejects JSON null and records each key it sees in mask0. When all three are
 * present it calls the constructor directly; when any is absent it calls the cached
 * default-arguments constructor through reflection so the missing flags take their declared
 * defaults. toJson writes all three flags.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppState_RetroModeJsonAdapter(moshi: Moshi) : JsonAdapter<AppState.RetroMode>() {
    /**
     * The list index of each name is the branch number that selectName yields in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled",
        "musicEnabled", "hasSeenWelcomeModal")

    /**
     * A single Boolean adapter reads and writes all three flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "enabled")

    @Volatile
    private var constructorRef: Constructor<AppState.RetroMode>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AppState.RetroMode)"

    override fun fromJson(reader: JsonReader): AppState.RetroMode {
        // A false here is only a starting value; for a missing key the reflective constructor
        // applies the declared default instead, which may differ.
        var enabled: Boolean? = false
        var musicEnabled: Boolean? = false
        var hasSeenWelcomeModal: Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null flag throws a JsonDataException instead of falling back to the
                    // default.
                    enabled = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
                        "enabled", reader)
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    musicEnabled = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("musicEnabled",
                        "musicEnabled", reader)
                    mask0 = mask0 and (2.inv())
                }

                2 -> {
                    hasSeenWelcomeModal = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasSeenWelcomeModal",
                        "hasSeenWelcomeModal", reader)
                    mask0 = mask0 and (4.inv())
                }
            }
        }
        reader.endObject()
        // Clearing bits 0, 1 and 2 from -1 gives -8; an object with only enabled leaves -2, so
        // musicEnabled and hasSeenWelcomeModal come from their defaults.
        if (mask0 == -8) {
            // All parameters with defaults are set, invoke the constructor directly
            return AppState.RetroMode(
                enabled = enabled as Boolean,
                musicEnabled = musicEnabled as Boolean,
                hasSeenWelcomeModal = hasSeenWelcomeModal as Boolean
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RestrictedApi")
            val localConstructor: Constructor<AppState.RetroMode> = this.constructorRef
                ?: AppState.RetroMode::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The mask lists the missing flags for the constructor, which replaces each flag whose
            // bit is still set with its default.
            return localConstructor.newInstance(
                enabled,
                musicEnabled,
                hasSeenWelcomeModal, mask0,
                /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppState.RetroMode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three flags are written on every call, so reading the output back takes the direct
        // constructor path.
        writer.beginObject()
        writer.name("enabled")
        this.booleanAdapter.toJson(writer, value_.enabled)
        writer.name("musicEnabled")
        this.booleanAdapter.toJson(writer, value_.musicEnabled)
        writer.name("hasSeenWelcomeModal")
        this.booleanAdapter.toJson(writer, value_.hasSeenWelcomeModal)
        writer.endObject()
    }
}
