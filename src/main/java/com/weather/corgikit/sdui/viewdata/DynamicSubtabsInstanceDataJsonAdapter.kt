/*
 * Converts DynamicSubtabsInstanceData to and from a JSON object with the keys
 * initiallySelectedSubtab and subtabs. fromJson requires initiallySelectedSubtab but lets subtabs
 * be absent. A mask records whether subtabs was read and chooses between the ordinary constructor
 * and a cached default-arguments constructor, found by reflection, that supplies the empty default
 * list. toJson always writes both keys.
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

class DynamicSubtabsInstanceDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DynamicSubtabsInstanceData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "initiallySelectedSubtab",
            "subtabs",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "initiallySelectedSubtab",
        )

    private val immutableListOfSubTabAdapter: JsonAdapter<ImmutableList<SubTab>> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, SubTab::class.java),
            emptySet(),
            "subtabs",
        )

    @Volatile
    private var constructorRef: Constructor<DynamicSubtabsInstanceData>? = null

    override fun toString(): String =
        buildString(48) { append("GeneratedJsonAdapter(").append("DynamicSubtabsInstanceData").append(')') }

    override fun fromJson(reader: JsonReader): DynamicSubtabsInstanceData {
        return reader.run {
            var initiallySelectedSubtab: Int? = null
            var subtabs: ImmutableList<SubTab>? = null
            // Only bit 1, the position of subtabs among the constructor parameters, is ever
            // cleared. initiallySelectedSubtab has no default and so no bit is cleared for it; its
            // absence is checked with Util.missingProperty instead.
            var mask0 = -1
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        // A null from the child adapter throws Util.unexpectedNull here, while a
                        // key missing altogether is reported after endObject by
                        // Util.missingProperty.
                        initiallySelectedSubtab =
                            intAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                                "initiallySelectedSubtab",
                                "initiallySelectedSubtab",
                                this,
                            )
                    }
                    1 -> {
                        subtabs = immutableListOfSubTabAdapter.fromJson(this) ?: throw Util.unexpectedNull("subtabs", "subtabs", this)
                        mask0 = mask0 and 0x00000002.inv()
                    }
                }
            }
            endObject()
            // -3 is -1 with bit 1 cleared, meaning subtabs was read. For
            // {"initiallySelectedSubtab": 2} alone, mask0 stays -1, so the else branch builds the
            // object and subtabs takes its default.
            return if (mask0 == -3) {
                DynamicSubtabsInstanceData(
                    initiallySelectedSubtab = initiallySelectedSubtab ?: throw Util.missingProperty("initiallySelectedSubtab", "initiallySelectedSubtab", this),
                    subtabs = subtabs!!,
                )
            } else {
                // Looked up once and cached in constructorRef, with the int and list parameters
                // first, then the mask as an int, then Moshi's marker type.
                val localConstructor: Constructor<DynamicSubtabsInstanceData> =
                    this@DynamicSubtabsInstanceDataJsonAdapter.constructorRef
                        ?: DynamicSubtabsInstanceData::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType,
                            ImmutableList::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this@DynamicSubtabsInstanceDataJsonAdapter.constructorRef = it }
                // subtabs may be null here; its set bit makes the constructor use the default list
                // instead.
                localConstructor.newInstance(
                    initiallySelectedSubtab ?: throw Util.missingProperty("initiallySelectedSubtab", "initiallySelectedSubtab", this),
                    subtabs,
                    mask0,
                    null,
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DynamicSubtabsInstanceData?,
    ) {
        // Nullable values need a nullSafe() wrapper because this method rejects null outright.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("initiallySelectedSubtab")
            intAdapter.toJson(this, value_.initiallySelectedSubtab)
            name("subtabs")
            immutableListOfSubTabAdapter.toJson(this, value_.subtabs)
            endObject()
        }
    }
}
