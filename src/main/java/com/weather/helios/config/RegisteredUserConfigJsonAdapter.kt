/*
 * Reads and writes RegisteredUserConfig as a JSON object with optional keys r1, r2 and r3, each
 * decoded by one shared nullable RegisteredUserLevelConfig adapter. fromJson records which keys
 * appeared in a bit mask and builds the object directly when all three did. Otherwise it
 * reflectively calls the Kotlin default-argument constructor, which is looked up once and cached
 * in constructorRef.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class RegisteredUserConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RegisteredUserConfig>() {
    private val options = JsonReader.Options.of("r1", "r2", "r3")
    private val nullableRegisteredUserLevelConfigAdapter: JsonAdapter<RegisteredUserLevelConfig?> = moshi.adapter(RegisteredUserLevelConfig::class.java, emptySet(), "r1")

    @Volatile private var constructorRef: Constructor<RegisteredUserConfig>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RegisteredUserConfig {
        var r1: RegisteredUserLevelConfig? = null
        var r2: RegisteredUserLevelConfig? = null
        var r3: RegisteredUserLevelConfig? = null
        // Bits 0 to 2 track r1 to r3. Reading only r1 and r3 gives -1 and not 1 and not 4, which
        // is -6, so bit 1 stays set and r2 takes its default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { r1 = nullableRegisteredUserLevelConfigAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { r2 = nullableRegisteredUserLevelConfigAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { r3 = nullableRegisteredUserLevelConfigAdapter.fromJson(reader); mask = mask and 4.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // -8 means bits 0, 1 and 2 are all cleared; an explicit JSON null still counts as present.
        if (mask == -8) { // 0xFFFFFFF8
            return RegisteredUserConfig(r1, r2, r3)
        }

        val localConstructor = constructorRef ?: run {
            // The parameter list is the three configs, the int mask and the marker type, and its
            // order must match the newInstance call below.
            val c = RegisteredUserConfig::class.java.getDeclaredConstructor(
                RegisteredUserLevelConfig::class.java,
                RegisteredUserLevelConfig::class.java,
                RegisteredUserLevelConfig::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = c
            c
        }

        // Pass all 5 arguments in the order required by the synthetic constructor.
        // The last two (mask and null) are for Kotlin's compiler-generated marker and default-handling logic.
        return localConstructor.newInstance(r1, r2, r3, mask, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: RegisteredUserConfig?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Writes r1, r2 and r3 under the names fromJson reads; whether null entries are written
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("r1")
        nullableRegisteredUserLevelConfigAdapter.toJson(writer, value_.r1)
        writer.name("r2")
        nullableRegisteredUserLevelConfigAdapter.toJson(writer, value_.r2)
        writer.name("r3")
        nullableRegisteredUserLevelConfigAdapter.toJson(writer, value_.r3)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RegisteredUserConfig)"

}
