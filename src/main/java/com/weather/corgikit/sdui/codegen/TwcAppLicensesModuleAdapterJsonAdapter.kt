/*
 * Converts TwcAppLicensesModuleAdapter to and from JSON with Moshi. The constructor resolves one
 * delegate adapter per property type from the Moshi instance. fromJson streams the object's fields
 * into locals and records in a bit mask which defaulted properties appeared. It then builds the
 * instance through the primary constructor, or, when something was absent, through a reflective
 * defaults constructor cached in constructorRef. toJson writes all eight properties back in
 * declaration order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

class TwcAppLicensesModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TwcAppLicensesModuleAdapter>() {
    /**
     * Name order fixes the indexes selectName returns below, so reordering this list requires
     * renumbering the when branches and the bits they clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
            "_analyticsName", "_analyticsEvents", "_viewData", "onLicenseTap")
    /**
     * One non-null String adapter is shared by _type, _id, _name and _impl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "_type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "_analyticsName")
    /**
     * Boolean uses its boxed Java type because map values must be objects.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
            Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, 
            String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")
    private
    /**
     * The inner maps are parameterized with plain String values, because the Java type token
     * cannot express that those values are nullable.
     */
    val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter(Types.newParameterizedType(
            ImmutableMap::class.java,
            String::class.java,
            Types.newParameterizedType(
            ImmutableMap::class.java,
            String::class.java,
            String::class.java
    )
    ),
            emptySet(), "_viewData")
    private
    val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
            emptySet(), "onLicenseTap")
    // Cached synthetic defaults constructor, looked up on first use.
    @Volatile
    private var constructorRef: Constructor<TwcAppLicensesModuleAdapter>? = null
    /**
     * Capacity 49 is exactly the length of "GeneratedJsonAdapter(" (21) plus the class name (27)
     * plus ")" (1).
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("TwcAppLicensesModuleAdapter").append(')') }
            override fun fromJson(reader: JsonReader): TwcAppLicensesModuleAdapter {
        reader.beginObject()
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        // All locals start null, and a required field stays null only when its name never
        // appeared, which the mask records.
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var onLicenseTap: ImmutableList<Action>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required string throws a JsonDataException
                    // naming the property and reader path, instead of falling back to the default.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
                            reader)
                    // Clearing bit 0 records that _type was read, so the constructor keeps this
                    // value rather than the default.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
                        reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                            "_name", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                            "_impl", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // Nullable fields accept JSON null and still clear their bit, so an explicit
                    // null is kept as read.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    _viewData =
                            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter
                                .fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    onLicenseTap = nullableImmutableListOfActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole nested value, including objects and arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with bits 0 through 6 cleared, meaning all seven other defaulted properties were
        // present and onLicenseTap absent (its default, null); in that case the four required locals are non-null and the casts cannot fail.
        if (mask0 == -128) {
            return TwcAppLicensesModuleAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?), onLicenseTap = onLicenseTap
            )
        }
        // Example: JSON with only _id and _name leaves mask0 = -1 & ~0x2 & ~0x4 = -7, so this path
        // runs and _type, _impl and the rest take their declared defaults. The constructor is
        // found by reflection on first use and reused afterwards.
        val localConstructor: Constructor<TwcAppLicensesModuleAdapter> = this.constructorRef
            ?: TwcAppLicensesModuleAdapter::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ImmutableMap::class.java,
                ImmutableMap::class.java,
                ImmutableList::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing mask tells the synthetic constructor which parameters to replace with
        // defaults, and the null fills the marker parameter.
        return localConstructor.newInstance(
            _type,
            _id,
            _name,
            _impl,
            _analyticsName,
            _analyticsEvents,
            _viewData,
            onLicenseTap,
            mask0,
            null
        )
    }
            override fun toJson(writer: JsonWriter, value_: TwcAppLicensesModuleAdapter?) {
        // This adapter never writes a top-level null itself; nullSafe() adds that handling.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is written, nullable values go through their adapters, and whether a
        // null is emitted follows the writer's serializeNulls setting.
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
        nullableImmutableMapOfStringBooleanAdapter.toJson(writer,
                value_._analyticsEvents)
        writer.name("_viewData")
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
                value_._viewData)
        writer.name("onLicenseTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onLicenseTap)
        writer.endObject()
    }
}
