/*
 * Reads and writes ViewDataErrorNodeAdapter as a JSON object through Moshi. fromJson reads each
 * name once and passes its value to the sub-adapter for that type. An int bit mask records which
 * of the seven defaulted properties were present. The object is then built either directly or
 * through the Kotlin defaults constructor, which is found by reflection and cached. toJson writes
 * every property back in a fixed order and hands original to the SduiNodeDefinition adapter.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

/**
 * All sub-adapters are resolved here in the constructor, so fromJson and toJson do no type
 * lookups.
 */
class ViewDataErrorNodeAdapterJsonAdapter(

    moshi: Moshi,

    ) : JsonAdapter<ViewDataErrorNodeAdapter>() {

    /**
     * selectName returns a name's position in this list, so this order must match the when
     * branches in fromJson; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(

        "_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents",

        "_viewData","viewDataErrorMessage","original",

        )

    /**
     * Shared by the four non-null string properties; fromJson checks each result for null and
     * throws.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(

        String::class.java, emptySet(), "_type"

    )

    /**
     * Shared by _analyticsName and viewDataErrorMessage, where a JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(

        String::class.java, emptySet(), "_analyticsName"

    )

    /**
     * Boolean is given as its boxed class because generic type arguments must be reference types.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,

            Boolean>?> = moshi.adapter(Types.newParameterizedType(
            ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),

        emptySet(), "_analyticsEvents"

    )

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:

            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =

        moshi.adapter(

            Types.newParameterizedType(

                ImmutableMap::class.java,

                String::class.java,

                Types.newParameterizedType(

                    ImmutableMap::class.java,

                    String::class.java,

                    String::class.java)),

            emptySet(), "_viewData"

        )

    /**
     * Looked up by the interface type, so the concrete node that original becomes depends on the
     * adapter Moshi holds for SduiNodeDefinition.
     */
    private val sduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition> =

        moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "original")

    /**
     * Filled by the first fromJson that needs defaults; concurrent first calls may each look the
     * constructor up and store an equivalent result.
     */
    @Volatile

    private var constructorRef: Constructor<ViewDataErrorNodeAdapter>? = null

    override fun toString(): String = buildString(46) {

        append("GeneratedJsonAdapter(").append("ViewDataErrorNodeAdapter").append(')')

    }

    override fun fromJson(reader: JsonReader): ViewDataErrorNodeAdapter {

        var _type: String? = null

        var _id: String? = null

        var _name: String? = null

        var _impl: String? = null

        var _analyticsName: String? = null

        var _analyticsEvents: ImmutableMap<String, Boolean>? = null

        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var viewDataErrorMessage: String? = null

        var original: SduiNodeDefinition? = null

        // Each bit left set marks a defaulted parameter that was absent from the JSON.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {

            when (reader.selectName(options)) {

                0 -> {

                    _type = stringAdapter.fromJson(reader)

                    if (_type == null) {

                        throw Util.unexpectedNull(

                            "_type", "_type", reader

                        )

                    }

                    // Clears bit 0, e.g. -1 becomes 0xfffffffe; cases 1 to 6 clear bits 1 to 6 the
                    // same way.
                    mask0 = mask0 and 1.inv()

                }

                1 -> {

                    _id = stringAdapter.fromJson(reader)

                    if (_id == null) {

                        throw Util.unexpectedNull(

                            "_id", "_id", reader

                        )

                    }

                    mask0 = mask0 and 2.inv()

                }

                2 -> {

                        _name = stringAdapter.fromJson(reader)

                        if (_name == null) {

                        throw Util.unexpectedNull(

                            "_name", "_name", reader

                        )

                    }

                    mask0 = mask0 and 4.inv()

                }

                3 -> {

                    _impl = stringAdapter.fromJson(reader)

                    if (_impl == null) {

                        throw Util.unexpectedNull(

                            "_impl", "_impl", reader

                        )

                    }

                    mask0 = mask0 and 8.inv()

                }

                // No null check here: a JSON null is kept as the value and still clears the bit,
                // so the default is not used.
                4 -> {

                    _analyticsName = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0x10.inv()

                }

                5 -> {

                    _analyticsEvents =

                        nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)

                    mask0 = mask0 and 0x20.inv()

                }

                6 -> {

                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.

                    fromJson(reader)

                    mask0 = mask0 and 0x40.inv()

                }

                // viewDataErrorMessage has no constructor default, so it has no mask bit and stays
                // null when absent.
                7 -> {

                    viewDataErrorMessage = nullableStringAdapter.fromJson(reader)

                }

                // original has no default and no mask bit; after the loop, its absence raises a
                // missing-property error.
                8 -> {

                    original = sduiNodeDefinitionAdapter.fromJson(reader)

                    if (original == null) {

                        throw Util.unexpectedNull(

                            "original", "original", reader

                        )

                    }

                }

                -1 -> {

                    // Unknown name, skip it.

                    reader.skipName()

                    // Both calls are needed: skipName consumes the unknown name and skipValue
                    // consumes its value.
                    reader.skipValue()

                }

            }

        }

        reader.endObject()

        // 0xffffff80 means bits 0 to 6 are all clear, so all seven defaulted properties appeared
        // and the plain constructor can be called; the String casts hold because each of those
        // values was null-checked when read.
        if (mask0 == 0xffffff80.toInt()) {

            return ViewDataErrorNodeAdapter(

                _type = _type as String,

                _id = _id as String,

                _name = _name as String,

                _impl = _impl as String,

                _analyticsName = _analyticsName,

                _analyticsEvents = _analyticsEvents,

                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),

                viewDataErrorMessage = viewDataErrorMessage,

                original = original ?: throw Util.missingProperty(

                    "original", "original", reader

                )

            )

        } else {

            // Some defaulted property was absent; for example, JSON with only _type and original
            // leaves mask0 at 0xfffffffe. The synthetic constructor takes the mask plus a marker
            // and applies the Kotlin default for each set bit, ignoring the null passed in that
            // slot.
            val localConstructor: Constructor<ViewDataErrorNodeAdapter> =

                this.constructorRef ?:

                ViewDataErrorNodeAdapter::class.java.getDeclaredConstructor(

                    String::class.java,

                    String::class.java,

                    String::class.java,

                    String::class.java,

                    String::class.java,

                    ImmutableMap::class.java,

                    ImmutableMap::class.java,
                    String::class.java,

                    SduiNodeDefinition::class.java,

                    Int::class.javaPrimitiveType,

                    Util.DEFAULT_CONSTRUCTOR_MARKER

                ).also { this.constructorRef = it }

            // Arguments must follow the parameter types listed above in the same order; the
            // trailing null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(

                _type,

                _id,

                _name,

                _impl,

                _analyticsName,

                _analyticsEvents,

                _viewData,
                viewDataErrorMessage,

                original ?: throw Util.missingProperty(

                    "original", "original", reader

                ),

                mask0,

                null

            )

        }

    }

    override fun toJson(writer: JsonWriter, value_: ViewDataErrorNodeAdapter?) {

        if (value_ == null) {

            throw NullPointerException(

                "value_ was null! Wrap in .nullSafe() to write nullable values."

            )

        }

        // Names are written in this fixed order whatever the input key order was; null values pass
        // through the sub-adapters and the writer's own null setting.
        writer.beginObject()

        writer.name("_type")

        stringAdapter.toJson(writer, value_._type)

        writer.name("_id")

        stringAdapter.toJson(writer, value_._id)

        writer.name("_name")

        stringAdapter.toJson(writer, value_._name)

        writer.name("_impl")

        stringAdapter.toJson(writer, value_._impl)

        writer.name("_analyticsName")

        nullableStringAdapter.toJson(writer, value_._analyticsName)

        writer.name("_analyticsEvents")

        nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)

        writer.name("_viewData")

        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.

        toJson(writer, value_._viewData)

        writer.name("viewDataErrorMessage")

        nullableStringAdapter.toJson(writer, value_.viewDataErrorMessage)

        // original is written through the interface adapter, so its JSON shape depends on the
        // concrete node it holds.
        writer.name("original")

        sduiNodeDefinitionAdapter.toJson(writer, value_.original)

        writer.endObject()

    }

}
