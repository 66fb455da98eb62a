/*
 * Reads and writes SignOutAction as a JSON object whose only known key is _actionType. fromJson
 * records in a bit mask which constructor parameters were found. It then calls either the ordinary
 * constructor or a default-arguments constructor found by reflection, which is cached after the
 * first lookup. toJson always writes _actionType.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SignOutActionJsonAdapter(moshi: Moshi) : JsonAdapter<SignOutAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_actionType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "_actionType")

    // Cached synthetic constructor, used when _actionType falls back to its default value.
    @Volatile
    private var constructorRef: Constructor<SignOutAction>? = null

    /**
     * Unknown keys are skipped, a repeated _actionType key overwrites the earlier value, and an
     * explicit JSON null throws.
     */
    override fun fromJson(reader: JsonReader): SignOutAction {
        var _actionType: String? = null
        // Every bit starts set, meaning each parameter still needs its default; bit 0 stands for
        // _actionType.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    _actionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_actionType", "_actionType", reader)
                    // _actionType was present, so its default is not needed.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key was present, -1 with bit 0 cleared equals 0xfffffffe, so the ordinary
        // constructor receives the value that was read.
        if (mask0 == 0xfffffffe.toInt()) {
            return SignOutAction(
                _actionType = _actionType as String
            )
        }
        // If the key was absent, the mask stays -1, so this constructor receives null for
        // _actionType plus the mask, and bit 0 tells it to use the declared default.
        val localConstructor: Constructor<SignOutAction> = this.constructorRef
            ?: SignOutAction::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(_actionType, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: SignOutAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_actionType")
        stringAdapter.toJson(writer, value_._actionType)
        writer.endObject()
    }

    /**
     * The capacity of 35 is the length of "GeneratedJsonAdapter(SignOutAction)": 21 + 13 + 1
     * characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SignOutAction").append(')')
    }
}
