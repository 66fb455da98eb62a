/*
 * Converts MultiModuleModuleAdapter to and from JSON through per-type delegate adapters that are
 * built once. fromJson reads the fields and records in a bitmask which defaulted properties were
 * present. If all seven appeared, it calls the primary constructor directly. Otherwise it finds
 * the synthetic defaults constructor by reflection, caches it, and passes the mask so that missing
 * values take their declared defaults. toJson writes every property in a fixed order through the
 * same delegates.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * What it does: JSON adapter for MultiModuleModuleAdapter. What consumes it: Moshi JSON parsing. What it produces or calls: Deserialized module adapters.
 */
class MultiModuleModuleAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<MultiModuleModuleAdapter>() {
    /**
     * Set the first time an input is missing a defaulted property, and volatile so other threads
     * see the stored constructor. If two first calls run at once, each may repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MultiModuleModuleAdapter>? = null

    /**
     * selectName returns an index into this list, and the when branches in fromJson match those
     * indices, so adding or reordering names means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type",
        "_id",
        "_name",
        "_impl",
        "_analyticsName",
        "_analyticsEvents",
        "_viewData",
        "modules",
        "ctaTitle"
    )

    /**
     * Shared by the four non-null string properties. The last argument only names a property for
     * Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * Boolean is boxed because a generic type argument must be an object type. This adapter, like
     * the other ImmutableMap and ImmutableList delegates, is only created if the Moshi instance
     * can supply one for that type.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(newParameterizedType(ImmutableMap::class.java, String::class.java, newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(), "_viewData")

    /**
     * Each element is read by whatever adapter the Moshi instance supplies for SduiNodeDefinition.
     */
    private val immutableListOfSduiNodeDefinitionAdapter: JsonAdapter<ImmutableList<SduiNodeDefinition>> =
        moshi.adapter(newParameterizedType(ImmutableList::class.java, SduiNodeDefinition::class.java), emptySet(), "modules")

    private val immutableListOfStringAdapter: JsonAdapter<ImmutableList<String>> =
        moshi.adapter(newParameterizedType(ImmutableList::class.java, String::class.java), emptySet(), "ctaTitle")

    override fun toString(): String = "GeneratedJsonAdapter(MultiModuleModuleAdapter)"

    override fun fromJson(reader: JsonReader): MultiModuleModuleAdapter {
        // Bits of the defaulted parameters that were read are cleared; a set bit means "use the default".
        var mask = -1
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var modules: ImmutableList<SduiNodeDefinition>? = null
        var ctaTitle: ImmutableList<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null string fails here rather than falling
                    // back to the default.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
                    // The seven defaulted properties use bits 0 to 6 in parameter order, so _impl
                    // clears 0x8 and _viewData clears 0x40.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    // A JSON null is accepted and still clears the bit, so an explicit null and an
                    // absent field both leave this property null.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                // modules and ctaTitle have no default and so no mask bit. An explicit null throws
                // here, while a missing field is caught only when the object is built.
                7 -> modules = immutableListOfSduiNodeDefinitionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modules", "modules", reader)
                8 -> ctaTitle = immutableListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ctaTitle", "ctaTitle", reader)
                -1 -> {
                    // Unknown names are dropped together with their whole value, so extra JSON
                    // fields never cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xffffff80 is -1 with only bits 0 to 6 cleared, which means every defaulted property was
        // read, so the casts cannot fail. If only _id were missing, mask would be 0xffffff82 and
        // the reflective path below would run.
        if (mask == 0xffffff80.toInt()) {
            return MultiModuleModuleAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                modules = modules ?: throw Util.missingProperty("modules", "modules", reader),
                ctaTitle = ctaTitle ?: throw Util.missingProperty("ctaTitle", "ctaTitle", reader)
            )
        }

        // Some defaulted parameters are missing: go through the synthetic defaults constructor.
        val localConstructor: Constructor<MultiModuleModuleAdapter> = this.constructorRef
            ?: MultiModuleModuleAdapter::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ImmutableMap::class.java,
                ImmutableMap::class.java,
                ImmutableList::class.java,
                ImmutableList::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For each set bit in mask, the defaults constructor ignores the value passed in and uses
        // the declared default, and the marker argument is null. For example, a missing _id
        // arrives here as null but becomes "unknown".
        return localConstructor.newInstance(
            _type,
            _id,
            _name,
            _impl,
            _analyticsName,
            _analyticsEvents,
            _viewData,
            modules ?: throw Util.missingProperty("modules", "modules", reader),
            ctaTitle ?: throw Util.missingProperty("ctaTitle", "ctaTitle", reader),
            mask,
            null
        )
    }

    /**
     * Writes all nine names in declaration order, using the same delegates as fromJson, so the
     * output can be read back by it.
     */
    override fun toJson(writer: JsonWriter, value_: MultiModuleModuleAdapter?) {
        // Null input is rejected; callers that need null support wrap this adapter with nullSafe.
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
        writer.name("modules")
        immutableListOfSduiNodeDefinitionAdapter.toJson(writer, value_.modules)
        writer.name("ctaTitle")
        immutableListOfStringAdapter.toJson(writer, value_.ctaTitle)
        writer.endObject()
    }
}
