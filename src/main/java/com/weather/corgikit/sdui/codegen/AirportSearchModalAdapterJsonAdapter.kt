/*
 * Moshi adapter that reads and writes AirportSearchModalAdapter as a JSON object with sixteen
 * named fields. fromJson walks the object once, matching each name against options, decoding the
 * value with a per-type delegate adapter, and recording in a bitmask which of the first eight
 * fields appeared. If all eight appeared, it calls the primary constructor directly; otherwise it
 * looks up the Kotlin synthetic defaults constructor once and caches it in constructorRef. toJson
 * writes the same names back in a fixed order through the same delegates.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.airportsearch.AirportSearchType
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Generated JSON adapter for [AirportSearchModalAdapter].
 */
public class AirportSearchModalAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AirportSearchModalAdapter>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this exact order. Inserting or reordering a name shifts every later
     * branch.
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
        "hintText",
        "nearbyText",
        "recentText",
        "popular",
        "searchType",
        "noAirportFound",
        "noLocationAccess",
        "onListItemTap",
    )

    /**
     * Used for the four required strings, _type, _id, _name and _impl. A JSON null for any of them
     * is rejected in fromJson rather than passed through.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "_type"
    )

    /**
     * Shared by every optional string field (_analyticsName, hintText, nearbyText, recentText,
     * popular), not only the one named in the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "_analyticsName"
    )

    /**
     * Boolean is requested as its boxed object type because a primitive class cannot be a generic
     * type argument.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(
        Types.newParameterizedType(
            ImmutableMap::class.java,
            String::class.java,
            Boolean::class.javaObjectType
        ),
        emptySet(),
        "_analyticsEvents"
    )

    /**
     * Inner map values are read as nullable strings. fromJson later casts the result to a map with
     * non-null values for the constructor, and that cast does not check the entries.
     */
    private val
            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter(
                Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                        Types.newParameterizedType(ImmutableMap::class.java,
                        String::class.java, String::class.java)),
                emptySet(),
                "_viewData"
            )

    /**
     * Delegate for the optional list of strings under _nativeViewDatas.
     */
    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
            moshi.adapter(
        Types.newParameterizedType(ImmutableList::class.java, String::class.java),
        emptySet(),
        "_nativeViewDatas"
    )

    /**
     * Non-null delegate. fromJson treats searchType as required, both when it is null and when it
     * is absent.
     */
    private val airportSearchTypeAdapter: JsonAdapter<AirportSearchType> =
            moshi.adapter(AirportSearchType::class.java, emptySet(), "searchType")

    /**
     * One delegate serves both noAirportFound and noLocationAccess, since they share a type.
     */
    private val nullableSduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition?> =
            moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "noAirportFound")

    /**
     * Delegate for the optional list of actions under onListItemTap.
     */
    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
            moshi.adapter(
        Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
        emptySet(),
        "onListItemTap"
    )

    @Volatile
    private var constructorRef: Constructor<AirportSearchModalAdapter>? = null

    /**
     * 47 is only the initial builder capacity, not a limit on the output.
     */
    public override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("AirportSearchModalAdapter").append(')')
        }

    /**
     * Every local starts as null so that an absent field can be told apart from a present one.
     * Required fields are validated only after the whole object has been read.
     */
    public override fun fromJson(reader: JsonReader): AirportSearchModalAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var _nativeViewDatas: ImmutableList<String>? = null
        var hintText: String? = null
        var nearbyText: String? = null
        var recentText: String? = null
        var popular: String? = null
        var searchType: AirportSearchType? = null
        var noAirportFound: SduiNodeDefinition? = null
        var noLocationAccess: SduiNodeDefinition? = null
        var onListItemTap: ImmutableList<Action>? = null
        // All 32 bits start set. Each of fields 0–7 clears its own bit when present: _type clears
        // bit 0 (value 1), and _nativeViewDatas clears bit 7 (value 128). With all eight present,
        // the low byte is zero and mask0 equals -256 (0xFFFFFF00). Fields 8–15 never touch the
        // mask.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index into options for a known name, or -1 for any other name.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // property, so extra server fields are tolerated.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required string fails immediately with a
                    // path-aware error, instead of being treated as absent.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                            "_type", reader)
                    // Clears bit 0 to mark _type as supplied, so the defaults constructor will not
                    // substitute its default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                            "_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                            "_impl", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // A JSON null here still clears the bit, so an explicit null overrides any
                    // default value.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData =
                            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // These later fields leave the mask alone. When one is absent, its null value
                    // is passed to whichever constructor is chosen.
                    hintText = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    nearbyText = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    recentText = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    popular = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    // A present null fails here. An absent key is caught later by missingProperty
                    // when the object is built.
                    searchType = airportSearchTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("searchType", "searchType", reader)
                }
                13 -> {
                    noAirportFound = nullableSduiNodeDefinitionAdapter.fromJson(reader)
                }
                14 -> {
                    noLocationAccess = nullableSduiNodeDefinitionAdapter.fromJson(reader)
                }
                15 -> {
                    onListItemTap = nullableImmutableListOfActionAdapter.fromJson(reader)
                }
            }
        }
        // The object must be fully consumed before construction, so that the reader's position is
        // correct for whatever enclosing structure follows.
        reader.endObject()
        // Example: if only _analyticsName (bit 4, value 16) is missing, mask0 is -256 | 16 = -240.
        // That selects the defaults path, where bit 4 tells the constructor to use the declared
        // default for that parameter.
        if (mask0 == -256) {
            // All eight masked fields were supplied, so the !! operators cannot fail. Fields 0–3
            // are known non-null because their branches throw on null.
            return AirportSearchModalAdapter(
                _type = _type!!,
                _id = _id!!,
                _name = _name!!,
                _impl = _impl!!,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = _nativeViewDatas,
                hintText = hintText,
                nearbyText = nearbyText,
                recentText = recentText,
                popular = popular,
                searchType = searchType ?: throw Util.missingProperty("searchType",
                        "searchType",
                        reader),
                noAirportFound = noAirportFound,
                noLocationAccess = noLocationAccess,
                onListItemTap = onListItemTap
            )
        } else {
            // Some defaulted properties were absent: use the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AirportSearchModalAdapter> = this.constructorRef
                    ?: AirportSearchModalAdapter::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ImmutableMap::class.java,
                ImmutableMap::class.java,
                ImmutableList::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                AirportSearchType::class.java,
                SduiNodeDefinition::class.java,
                SduiNodeDefinition::class.java,
                ImmutableList::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The synthetic constructor takes the sixteen values, then the int mask of parameters
            // to default, then a null marker. Absent required strings arrive here as null, and the
            // constructor replaces them with defaults because their mask bits are still set.
            return localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                _nativeViewDatas,
                hintText,
                nearbyText,
                recentText,
                popular,
                searchType ?: throw Util.missingProperty("searchType", "searchType", reader),
                noAirportFound,
                noLocationAccess,
                onListItemTap,
                mask0,
                null
            )
        }
    }

    /**
     * Non-nullable adapter: a null value must be handled by wrapping the adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: AirportSearchModalAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written in a fixed order whether or not its value is null. Whether a null
        // actually appears in the output depends on the writer's serializeNulls setting.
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
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
                value_._viewData)
        writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
        writer.name("hintText")
        nullableStringAdapter.toJson(writer, value_.hintText)
        writer.name("nearbyText")
        nullableStringAdapter.toJson(writer, value_.nearbyText)
        writer.name("recentText")
        nullableStringAdapter.toJson(writer, value_.recentText)
        writer.name("popular")
        nullableStringAdapter.toJson(writer, value_.popular)
        writer.name("searchType")
        // Written through the non-null delegate, matching fromJson's rule that searchType is never
        // null.
        airportSearchTypeAdapter.toJson(writer, value_.searchType)
        writer.name("noAirportFound")
        nullableSduiNodeDefinitionAdapter.toJson(writer, value_.noAirportFound)
        writer.name("noLocationAccess")
        nullableSduiNodeDefinitionAdapter.toJson(writer, value_.noLocationAccess)
        writer.name("onListItemTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onListItemTap)
        writer.endObject()
    }
}
