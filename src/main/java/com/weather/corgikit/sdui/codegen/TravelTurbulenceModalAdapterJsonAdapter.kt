/*
 * Converts a TravelTurbulenceModalAdapter to and from a JSON object using Moshi. Nine field names
 * are matched through a fixed options table, and each value is decoded by a delegate adapter built
 * once from the Moshi instance. While reading, fromJson records in a bit mask which fields
 * appeared. If every field appeared, the primary constructor is called directly; otherwise the
 * mask goes to the Kotlin defaults constructor, which is found by reflection and cached, so that
 * absent fields take their declared defaults. toJson writes all nine names back in the same order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

class TravelTurbulenceModalAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TravelTurbulenceModalAdapter>() {
    /**
     * Each name's index here is both its branch number in fromJson's when and the bit it clears in
     * the mask, so reordering or inserting a name must be mirrored in both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
            "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "insightText",
            "onLearnMore")

    /**
     * One String delegate serves all four non-null fields; the trailing name only labels errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> =
                moshi.adapter<ImmutableMap<String, Boolean>?>(Types.newParameterizedType(ImmutableMap::class.java,
                String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
                moshi.adapter<ImmutableMap<String, ImmutableMap<String, String?>>?>(Types.newParameterizedType(ImmutableMap::class.java,
                String::class.java, Types.newParameterizedType(ImmutableMap::class.java,
                String::class.java, String::class.java)), emptySet(), "_viewData")

    private val nullableImmutableMapOfStringStringAdapter:
            JsonAdapter<ImmutableMap<String, String>?> =
                moshi.adapter<ImmutableMap<String, String>?>(Types.newParameterizedType(ImmutableMap::class.java,
                String::class.java, String::class.java), emptySet(), "insightText")

    private val nullableImmutableListOfActionAdapter:
            JsonAdapter<ImmutableList<Action>?> =
                moshi.adapter<ImmutableList<Action>?>(Types.newParameterizedType(ImmutableList::class.java,
                Action::class.java), emptySet(), "onLearnMore")

    /**
     * Volatile so that a constructor found on one thread is seen by others; two threads racing
     * here at worst repeat the lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TravelTurbulenceModalAdapter>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("TravelTurbulenceModalAdapter").append(')')
    }

    override fun fromJson(reader: JsonReader): TravelTurbulenceModalAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var insightText: ImmutableMap<String, String>? = null
        var onLearnMore: ImmutableList<Action>? = null
        // Starts with all 32 bits set. Each field read clears its own bit, from bit 0 for _type
        // through bit 8 for onLearnMore, and the bits still set tell the defaults constructor
        // which parameters to fill from defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name repeats, the later value wins and its bit is simply cleared again.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are skipped, so extra keys in the payload
                    // never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required string throws a JsonDataException
                    // naming the field, and its bit stays set.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                            "_type", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
                            reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                            "_name", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                            "_impl", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // A JSON null here still counts as present: the bit is cleared, so null
                    // replaces whatever default the class declares.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData =
                        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    insightText = nullableImmutableMapOfStringStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    onLearnMore = nullableImmutableListOfActionAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with the low nine bits cleared, which is reached only when all nine
        // names were read. Because a required field's bit is cleared only after a non-null read,
        // the as String casts below hold.
        if (mask == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TravelTurbulenceModalAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                insightText = insightText,
                onLearnMore = onLearnMore
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor =  constructorRef ?:
                    TravelTurbulenceModalAdapter::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, ImmutableMap::class.java, ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The arguments are the nine fields, the mask, and null for the marker parameter.
            // Example: a payload with only _type and _id leaves mask 0xfffffffc, so bits 2 to 8
            // tell the constructor to use defaults for _name through onLearnMore and to ignore the
            // nulls passed for them.
            return localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                insightText,
                onLearnMore,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TravelTurbulenceModalAdapter?) {
        // Writing a null model needs the adapter wrapped with nullSafe(); this method never emits
        // a JSON null for the whole object.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in options order; for null nullable fields, whether the name and the
        // null appear depends on the writer's serializeNulls setting.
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
        writer.name("insightText")
        nullableImmutableMapOfStringStringAdapter.toJson(writer, value_.insightText)
        writer.name("onLearnMore")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onLearnMore)
        writer.endObject()
    }
}
