/*
 * Reads and writes Supplement's single optional field, contributingCondition, and keeps an absent
 * key distinct from an explicit JSON null. A bitmask records which keys were seen. When every key
 * was seen, the plain constructor runs. Otherwise the Kotlin default-argument constructor is found
 * once by reflection and cached, so the declared default applies.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList

@Suppress("unused")
class SupplementJsonAdapter(moshi: Moshi) :
    JsonAdapter<Supplement>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contributingCondition")

    /**
     * The element type is boxed Integer arrays, and the field is nullable, so a JSON null reaches
     * the mask logic instead of throwing.
     */
    private val nullableImmutableListOfNullableArrayOfIntAdapter:
            JsonAdapter<ImmutableList<Array<Int>>?> = moshi.adapter(
        Types.newParameterizedType(ImmutableList::class.java, Types.arrayOf(Int::class.javaObjectType)),
        emptySet(),
        "contributingCondition"
    )

    /**
     * The constructor is cached on the first use of the reflective path; concurrent first calls
     * may each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Supplement>? = null

    override fun fromJson(reader: JsonReader): Supplement {
        var contributingCondition: ImmutableList<Array<Int>>? = null
        // All bits set means no parameter has been supplied yet; bit 0 stands for
        // contributingCondition.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contributingCondition = nullableImmutableListOfNullableArrayOfIntAdapter.fromJson(reader)
                    // Clearing bit 0 marks the value as given even when it is null, so
                    // {"contributingCondition":null} yields mask -2 and a Supplement holding null.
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
        // With no key present, mask0 stays -1, and the else branch passes bit 0 set, which makes
        // the constructor use the empty persistent list default.
        return if (mask0 == 0xfffffffe.toInt()) {
            Supplement(
                contributingCondition = contributingCondition
            )
        } else{
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // Kotlin's default-argument constructor takes the declared parameters, an Int mask
                // and a marker object; the trailing null below fills the marker slot.
                constructorRef = Supplement::class.java.getDeclaredConstructor(
                    ImmutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            }
            constructorRef.newInstance(
                contributingCondition,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Supplement?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contributingCondition")
        nullableImmutableListOfNullableArrayOfIntAdapter.toJson(writer, value.contributingCondition)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Supplement").append(')')
    }
}
