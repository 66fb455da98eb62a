/*
 * Converts CarouselModuleAdapter to and from JSON with Moshi. One delegate adapter per property
 * type is built from the Moshi instance at construction. fromJson matches keys against a fixed
 * option table and records which defaulted properties arrived in a bit mask. It then calls either
 * the primary constructor or, when some defaults are needed, the Kotlin default-argument
 * constructor, which it finds by reflection and caches. toJson writes all ten properties in
 * declaration order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.profile.ProfileDescriptions
import com.weather.corgikit.sdui.rendernodes.profile.ScreenReader
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

class CarouselModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CarouselModuleAdapter>() {
    /**
     * Key order here fixes the indices that selectName returns in fromJson, so entries must stay
     * aligned with the when branches and with the mask bits for the first seven properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "_type",
            "_id",
            "_name",
            "_impl",
            "_analyticsName",
            "_analyticsEvents",
            "_viewData",
            "title",
            "modules",
            "screenReader",
        )

    /**
     * Shared by _type, _id, _name, _impl and title; its fromJson can return null for a JSON null,
     * which the callers turn into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "_type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * Boolean uses its boxed class because a parameterized type cannot hold a primitive.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
        JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
            ),
            emptySet(),
            "_analyticsEvents",
        )

    /**
     * Java type tokens carry no Kotlin nullability, so the inner value type String here stands for
     * the String? in the property type.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
        JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(
                    ImmutableMap::class.java,
                    String::class.java,
                    String::class.java,
                ),
            ),
            emptySet(),
            "_viewData",
        )

    private val immutableListOfProfileDescriptionsAdapter:
        JsonAdapter<ImmutableList<ProfileDescriptions>> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                ProfileDescriptions::class.java,
            ),
            emptySet(),
            "modules",
        )

    private val nullableScreenReaderAdapter: JsonAdapter<ScreenReader?> =
        moshi.adapter(ScreenReader::class.java, emptySet(), "screenReader")

    override fun toString(): String = "GeneratedJsonAdapter(CarouselModuleAdapter)"

    /**
     * Reads one JSON object; a missing or null title or modules, or a JSON null for any of the
     * four non-null String fields, ends in a JsonDataException from Util.
     */
    override fun fromJson(reader: JsonReader): CarouselModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var title: String? = null
        var modules: ImmutableList<ProfileDescriptions>? = null
        var screenReader: ScreenReader? = null
        // Starts with all bits set; bit n is cleared when option n (0 to 6, the properties with
        // defaults) is read, so a set bit means take the default. Example: reading only _type and
        // _id gives -1 and ~1 and ~2 = -4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, so extra server
                    // fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
                    // Clears bit 0; a repeated _type key just overwrites the value and clears the
                    // same bit again.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // An explicit JSON null still clears the bit, so the null is passed on instead
                    // of the default, which here is also null.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // Required properties take no mask bit; their absence is only detected after
                    // the object ends.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                8 -> {
                    modules = immutableListOfProfileDescriptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modules", "modules", reader)
                }
                9 -> {
                    screenReader = nullableScreenReaderAdapter.fromJson(reader)
                }
                else -> {}
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits cleared, meaning every defaulted property was
        // present, so the casts of the four String locals cannot fail: each was set and null was
        // rejected on read.
        if (mask0 == -128) {
            // All defaulted properties were present, so the primary constructor can be used directly
            return CarouselModuleAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                modules = modules ?: throw Util.missingProperty("modules", "modules", reader),
                screenReader = screenReader,
            )
        } else {
            // The reflective lookup runs only when constructorRef is empty; later calls reuse the
            // stored constructor.
            val constructor = this.constructorRef ?: run {
                // Parameter types of the Kotlin default-argument constructor: the ten properties,
                // then the int mask, then the marker type; the order must match the data class's
                // declaration.
                val list = arrayOf(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ImmutableMap::class.java,
                    ImmutableMap::class.java,
                    String::class.java,
                    ImmutableList::class.java,
                    ScreenReader::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                CarouselModuleAdapter::class.java.getDeclaredConstructor(*list).apply {
                    this@CarouselModuleAdapterJsonAdapter.constructorRef = this
                }
            }
            // The constructor substitutes defaults for parameters whose mask bit is set, so
            // passing null for an unread _type is fine; the trailing null fills the marker
            // parameter.
            return constructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                title ?: throw Util.missingProperty("title", "title", reader),
                modules ?: throw Util.missingProperty("modules", "modules", reader),
                screenReader,
                mask0,
                null,
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<CarouselModuleAdapter>? = null

    /**
     * Writes every property under its JSON name, including null nullable ones; whether a null pair
     * actually appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CarouselModuleAdapter?) {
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
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("modules")
        immutableListOfProfileDescriptionsAdapter.toJson(writer, value_.modules)
        writer.name("screenReader")
        nullableScreenReaderAdapter.toJson(writer, value_.screenReader)
        writer.endObject()
    }
}
