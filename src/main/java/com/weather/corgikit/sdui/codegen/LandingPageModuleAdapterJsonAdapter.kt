/*
 * Reads and writes LandingPageModuleAdapter as a JSON object with Moshi. fromJson matches each key
 * against a fixed option table and decodes the value with one of the per-type delegate adapters
 * built in the constructor. It also records in a bit mask which defaulted properties it saw. If
 * all eight were seen it calls the constructor directly; otherwise it calls the defaults-aware
 * constructor, found by reflection and cached. toJson writes the ten properties back in the same
 * key order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

@Suppress("NO_REFLECTION_IN_CLASS_PATH")
class LandingPageModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LandingPageModuleAdapter>() {

    /**
     * Key order here fixes the indexes that selectName returns in fromJson, so inserting or
     * reordering names means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type",
        "_id",
        "_name",
        "_impl",
        "_analyticsName",
        "_analyticsEvents",
        "_viewData",
        "_nativeViewDatas",
        "partner",
        "tabs"
    )

    /**
     * Used for the four non-null string properties; the name string only labels errors raised by
     * this delegate.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "_type")

    /**
     * Shared by _analyticsName and partner, both of which accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * Boolean is requested as its boxed class, since a parameterized type argument cannot be a
     * primitive.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
            emptySet(),
            "_analyticsEvents"
        )

    /**
     * Builds the nested map-of-maps type for _viewData from two parameterized types.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
        JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Types.newParameterizedType(
                ImmutableMap::class.java, String::class.java, String::class.java)
            ),
            emptySet(),
            "_viewData"
        )

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, String::class.java),
            emptySet(),
            "_nativeViewDatas"
        )

    /**
     * Child tabs decode through whatever adapter the Moshi instance provides for the
     * SduiNodeDefinition interface.
     */
    private val nullableImmutableListOfSduiNodeDefinitionAdapter: JsonAdapter<ImmutableList<SduiNodeDefinition>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, SduiNodeDefinition::class.java),
            emptySet(),
            "tabs"
        )

    /**
     * Holds the reflective constructor so later calls skip the lookup; volatile makes a stored
     * reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<LandingPageModuleAdapter>? = null

    /**
     * Labels the adapter in logs and error messages; 46 is only the starting builder capacity.
     */
    override fun toString(): String {
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("LandingPageModuleAdapter").append(')')
        }
    }

    /**
     * Unknown keys are skipped, and a repeated key overwrites the earlier value. JSON null for
     * _type, _id, _name or _impl throws a JsonDataException naming the field and path.
     */
    override fun fromJson(reader: JsonReader): LandingPageModuleAdapter {
        // All 32 bits start set. Each defaulted property found clears its own bit, from 0x01 for
        // _type through 0x80 for _nativeViewDatas, so a bit still set means use the default.
        var maskValue = -1

        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var _nativeViewDatas: ImmutableList<String>? = null
        // partner and tabs have no defaults and no mask bit, so if absent they stay null.
        var partner: String? = null
        var tabs: ImmutableList<SduiNodeDefinition>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
                    maskValue = maskValue and 0x01.inv()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
                    maskValue = maskValue and 0x02.inv()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)
                    maskValue = maskValue and 0x04.inv()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                    maskValue = maskValue and 0x08.inv()
                }
                4 -> {
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    maskValue = maskValue and 0x10.inv()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    maskValue = maskValue and 0x20.inv()
                }
                6 -> {
                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    maskValue = maskValue and 0x40.inv()
                }
                7 -> {
                    _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
                    maskValue = maskValue and 0x80.inv()
                }
                8 -> {
                    partner = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    tabs = nullableImmutableListOfSduiNodeDefinitionAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // All eight defaulted properties were present in the JSON
        if (maskValue == 0xffffff00.toInt()) {
            return LandingPageModuleAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = _nativeViewDatas,
                partner = partner,
                tabs = tabs
            )
        }

        // Looks up the default-arguments constructor: the ten property types in order, then an int
        // mask and a marker type. The parameter list must match the data class exactly or the
        // lookup throws NoSuchMethodException.
        val constructor = this.constructorRef ?: LandingPageModuleAdapter::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            ImmutableMap::class.java, ImmutableMap::class.java,
            ImmutableList::class.java,
            String::class.java,
            ImmutableList::class.java,
            Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {this.constructorRef = it }

        // Example: JSON with only _type and tabs leaves the mask at 0xfffffffe. The constructor
        // keeps the read _type and substitutes defaults for the other seven defaulted fields, so
        // _id becomes "unknown" and _nativeViewDatas an empty list. The trailing null fills the
        // marker parameter.
        return constructor.newInstance(
            _type,
            _id,
            _name,
            _impl,
            _analyticsName,
            _analyticsEvents,
            _viewData,
            _nativeViewDatas,
            partner,
            tabs,
            maskValue,
            null
        )
    }

    /**
     * Passes every property, nulls included, to its delegate in option-table order; a null object
     * throws rather than producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: LandingPageModuleAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)

        writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)

        writer.name("partner")
        nullableStringAdapter.toJson(writer, value_.partner)
        writer.name("tabs")
        nullableImmutableListOfSduiNodeDefinitionAdapter.toJson(writer, value_.tabs)

        writer.endObject()
    }
}
