/*
 * Reads and writes TropicalStormSevereAlertModuleAdapter as a JSON object through Moshi. Each key
 * is matched by its index in options, decoded by a per-type delegate adapter, and held in a local
 * until the object ends. A bitmask records which defaulted fields arrived. When all of them did,
 * the plain constructor is called; otherwise a reflectively found defaults constructor takes the
 * mask and fills in the rest.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.MapConfig
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

public class TropicalStormSevereAlertModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TropicalStormSevereAlertModuleAdapter>() {
    /**
     * The position of each name is the index selectName returns and the when branches in fromJson
     * rely on, so reordering or inserting names here shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
        "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "mapConfig", "tapActions")

    /**
     * One non-null String delegate is shared by _type, _id, _name and _impl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "_type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "_analyticsName")

    /**
     * Boolean::class.javaObjectType gives the boxed Boolean, since a map's value type argument
     * cannot be a primitive.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
        JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
        JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            String::class.java)), emptySet(), "_viewData")

    private val nullableMapConfigAdapter: JsonAdapter<MapConfig?> =
        moshi.adapter<MapConfig?>(MapConfig::class.java, emptySet(), "mapConfig")

    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
        emptySet(), "tapActions")

    @Volatile
    private var constructorRef: Constructor<TropicalStormSevereAlertModuleAdapter>? = null

    override fun toString(): String = buildString(59) {
            append("GeneratedJsonAdapter(").append("TropicalStormSevereAlertModuleAdapter")
            append(')')
        }

    override fun fromJson(reader: JsonReader): TropicalStormSevereAlertModuleAdapter {
        var _type: String? = null

        var _id: String? = null

        var _name: String? = null

        var _impl: String? = null

        var _analyticsName: String? = null

        var _analyticsEvents: ImmutableMap<String, Boolean>? = null

        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null

        var mapConfig: MapConfig? = null

        var tapActions: ImmutableList<Action>? = null

        // Starts with every bit set; bits 0 to 6 stand for the seven defaulted fields, and each
        // one is cleared when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the matching index in options, or -1 for an unlisted key, whose
            // name and value are both skipped so unknown keys never fail the parse.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required string throws rather than falling back
                    // to the default; only an absent key gets the default.
                    _type = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("_type", "_type", reader)
                    // Clears bit 0; the following branches clear bits 1 to 6 the same way, e.g.
                    // 0xfffffffd clears bit 1 for _id.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    _id = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    _name = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("_name", "_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    _impl = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("_impl", "_impl", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    _analyticsName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents =
                            this.nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData =
                            this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                // mapConfig and tapActions have no defaults, so they leave the mask alone and stay
                // null when their keys are absent.
                7 -> {
                    mapConfig = this.nullableMapConfigAdapter.fromJson(reader)
                }
                8 -> {
                    tapActions = this.nullableImmutableListOfActionAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Bits 0 to 6 all cleared from -1 leaves 0xffffff80, meaning every defaulted key was read,
        // so the required strings are non-null and the casts hold.
        if (mask0 == 0xffffff80.toInt()) {
            return TropicalStormSevereAlertModuleAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                mapConfig = mapConfig,
                tapActions = tapActions,
            )
        }

        // Otherwise, e.g. with _id missing, mask0 is 0xffffff82; the defaults constructor takes
        // the nine fields, the mask as an int and a marker, and uses its default for each
        // defaulted parameter whose bit is set.
        val localConstructor: Constructor<TropicalStormSevereAlertModuleAdapter> =
            this.constructorRef ?: TropicalStormSevereAlertModuleAdapter::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, ImmutableMap::class.java,
                    ImmutableMap::class.java, MapConfig::class.java, ImmutableList::class.java,
                    java.lang.Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // A missing _id is passed as null here but, with bit 1 set, the constructor replaces it
        // with its default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        mapConfig,
        tapActions,
        mask0,
        null)
    }

    /**
     * Writes all nine keys in declaration order, passing nullable fields to their nullable
     * delegates as they are.
     */
    override fun toJson(writer: JsonWriter, value_: TropicalStormSevereAlertModuleAdapter?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_type")
        this.stringAdapter.toJson(writer, value_._type)
        writer.name("_id")
        this.stringAdapter.toJson(writer, value_._id)
        writer.name("_name")
        this.stringAdapter.toJson(writer, value_._name)
        writer.name("_impl")
        this.stringAdapter.toJson(writer, value_._impl)
        writer.name("_analyticsName")
        this.nullableStringAdapter.toJson(writer, value_._analyticsName)
        writer.name("_analyticsEvents")
        this.nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
        writer.name("_viewData")
        this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
            value_._viewData)
        writer.name("mapConfig")
        this.nullableMapConfigAdapter.toJson(writer, value_.mapConfig)
        writer.name("tapActions")
        this.nullableImmutableListOfActionAdapter.toJson(writer, value_.tapActions)
        writer.endObject()
    }
}
