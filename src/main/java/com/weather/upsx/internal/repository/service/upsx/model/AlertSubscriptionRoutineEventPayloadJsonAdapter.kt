/*
 * Reads and writes the routine event object as JSON. fromJson collects ID, Name and Type and
 * records in a bit mask which optional fields were present. If both were present, it builds the
 * payload through the plain constructor. If either was absent, it uses the Kotlin defaults
 * constructor, found by reflection and cached. ID is required and may not be null, while Name and
 * Type accept null.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AlertSubscriptionRoutineEventPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlertSubscriptionRoutineEventPayload>() {
    /**
     * 0 is ID, 1 is Name and 2 is Type; these indices match the when branches and the mask bits
     * cleared below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "Name", "Type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ID")

    /**
     * Same String type as stringAdapter but typed nullable, so Name and Type can take a JSON null
     * without throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "Name")

    /**
     * Caches the reflected defaults constructor. It is volatile so other threads see it once it is
     * set; a race at worst looks it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<AlertSubscriptionRoutineEventPayload>? = null

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(AlertSubscriptionRoutineEventPayload)")
    }

    override fun fromJson(reader: JsonReader): AlertSubscriptionRoutineEventPayload {
        var ID: String? = null
        var Name: String? = null
        var Type: String? = null
        // Starts with every bit set. Each set bit tells the defaults constructor to use that
        // parameter's default, so clearing a bit marks the field as read from JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ID", "ID", reader
                )
                1 -> {
                    Name = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 for Name; an explicit JSON null still counts as present.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    Type = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2 for Type.
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both Name and Type were seen, so the
        // plain constructor suffices. For example, JSON with only ID leaves mask at -1 and falls
        // through to the reflective path.
        if (mask == 0xfffffff9.toInt()) {
            return AlertSubscriptionRoutineEventPayload(
                ID = ID ?: throw Util.missingProperty("ID", "ID", reader),
                Name = Name,
                Type = Type
            )
        }
        // Looks up the constructor taking three strings, the mask int and a marker parameter. The
        // lookup happens only the first time an optional field is missing.
        val constructorRef = this.constructorRef
            ?: AlertSubscriptionRoutineEventPayload::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the constructor which arguments to replace with defaults, and the
        // trailing null fills the marker slot. ID is still checked here because it has no default.
        return constructorRef.newInstance(
            ID ?: throw Util.missingProperty("ID", "ID", reader), Name, Type, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AlertSubscriptionRoutineEventPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID")
        stringAdapter.toJson(writer, value_.ID)
        writer.name("Name")
        // Name and Type go through the nullable adapter, so a null value does not throw when
        // written.
        nullableStringAdapter.toJson(writer, value_.Name)
        writer.name("Type")
        nullableStringAdapter.toJson(writer, value_.Type)
        writer.endObject()
    }
}
