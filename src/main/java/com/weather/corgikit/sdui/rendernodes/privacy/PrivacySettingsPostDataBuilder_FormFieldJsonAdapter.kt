/*
 * Reads and writes a FormField as JSON under the keys formField, value and last, with a Moshi
 * adapter for each field's type. fromJson collects the fields, skips unknown keys and rejects
 * nulls, then picks a constructor based on a bitmask of which defaulted parameters were left
 * unset. The synthetic default-arguments constructor is looked up by reflection once and cached in
 * constructorRef; toJson never writes permission.
 */
package com.weather.corgikit.sdui.rendernodes.privacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.privacy.Purpose
import java.lang.reflect.Constructor

public class PrivacySettingsPostDataBuilder_FormFieldJsonAdapter(moshi: Moshi) :
    JsonAdapter<PrivacySettingsPostDataBuilder.FormField>() {
    /**
     * The order of names fixes the indices that selectName returns: 0 for formField, 1 for value,
     * 2 for last, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("formField", "value", "last")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "formField")

    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(),
        "value")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "last")

    @Volatile
    private var constructorRef: Constructor<PrivacySettingsPostDataBuilder.FormField>? = null

    public override fun toString(): String =
        "GeneratedJsonAdapter(PrivacySettingsPostDataBuilder.FormField)"

    public override fun fromJson(reader: JsonReader): PrivacySettingsPostDataBuilder.FormField {
        var formField: String? = null
        var value_: Any? = null
        var last: Boolean? = false
        // A set bit n means parameter n should take its default (formField 0, value 1, permission
        // 2, last 3); starting at -1 sets every bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for formField or for value throws instead of being stored.
                0 -> formField = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("formField",
                        "formField", reader)
                1 -> value_ = anyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__",
                        "value", reader)
                2 -> {
                    last = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("last",
                            "last", reader)
                    // "last" was present, so its default no longer applies
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Example: -1 and 0xfffffff7 gives 0xfffffff7, so this branch runs only when last was
        // present, and permission keeps its declared default of UNKNOWN.
        if (mask0 == 0xfffffff7.toInt()) {
            return PrivacySettingsPostDataBuilder.FormField(
                formField = formField ?: throw Util.missingProperty("formField", "formField",
                    reader),
                value = value_ ?: throw Util.missingProperty("value__", "value", reader),
                last = last as Boolean
            )
        } else {
            // When last is absent, mask0 stays -1, so the defaults constructor fills in both
            // permission and last.
            @Suppress("UNCHECKED_CAST")
            var constructor = this.constructorRef
            if (constructor == null) {
                // The parameter list matches the Kotlin defaults constructor: the four properties,
                // followed by the Int mask and the DefaultConstructorMarker.
                constructor =
                    PrivacySettingsPostDataBuilder.FormField::class.java.getDeclaredConstructor(
                        String::class.java,
                        Any::class.java,
                        Purpose.Permission::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            // A missing formField or value throws here, while the null permission and the unread
            // last are replaced with defaults because their mask bits are set.
            return constructor!!.newInstance(
                formField ?: throw Util.missingProperty("formField", "formField", reader),
                value_ ?: throw Util.missingProperty("value__", "value", reader),
                null,
                last,
                mask0,
                null
            )
        }
    }

    /**
     * Writes exactly three keys; because permission is never written, reading the output back
     * through fromJson gives UNKNOWN.
     */
    public override fun toJson(writer: JsonWriter, value_: PrivacySettingsPostDataBuilder.FormField?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formField")
        stringAdapter.toJson(writer, value_.formField)
        writer.name("value")
        anyAdapter.toJson(writer, value_.value)
        writer.name("last")
        booleanAdapter.toJson(writer, value_.last)
        writer.endObject()
    }
}
