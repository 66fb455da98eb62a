/*
 * Converts the page node to and from JSON with Moshi. One adapter per property type is built once
 * from the Moshi instance and then reused. fromJson matches each key against a fixed name table
 * and records which keys it has seen in a bit mask. It then calls the full constructor, or, when
 * any key was missing, a defaults constructor that it looks up by reflection and caches. toJson
 * writes all nine keys in the same fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.FloatButtonItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

class DynamicSectionsLayoutPageAdapterJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<DynamicSectionsLayoutPageAdapter>() {
    /**
     * Position in this list is the index selectName returns, so when branches 0 to 8 must stay in
     * this order; keys not listed give -1.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("_type", "_id", "_name", "_impl",
            "_analyticsName", "_analyticsEvents", "_viewData", "sections", "floatButton")
    /**
     * Shared by the four required string fields; it can return null for a JSON null, which the
     * reader branches turn into an error.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "_type")
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")
    /**
     * The Boolean argument uses the boxed class because generic type arguments need object types.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
            com.squareup.moshi.JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(ImmutableMap::class.java,
            String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            com.squareup.moshi.JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(ImmutableMap::class.java,
            String::class.java, com.squareup.moshi.Types.newParameterizedType(ImmutableMap::class.java,
                String::class.java, String::class.javaObjectType)), emptySet(), "_viewData")
    private val nullableImmutableListOfSduiNodeDefinitionAdapter:
            com.squareup.moshi.JsonAdapter<ImmutableList<SduiNodeDefinition>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(ImmutableList::class.java,
            SduiNodeDefinition::class.java), emptySet(), "sections")
    private val nullableImmutableListOfFloatButtonItemAdapter:
            com.squareup.moshi.JsonAdapter<ImmutableList<FloatButtonItem>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(ImmutableList::class.java,
            FloatButtonItem::class.java), emptySet(), "floatButton")

    /**
     * The defaults constructor is cached here after first use; concurrent first calls may each do
     * the lookup, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<DynamicSectionsLayoutPageAdapter>? = null

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("DynamicSectionsLayoutPageAdapter")
        append(')')
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): DynamicSectionsLayoutPageAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var sections: ImmutableList<SduiNodeDefinition>? = null
        var floatButton: ImmutableList<FloatButtonItem>? = null
        // Bit i stands for the i-th key in options; it starts set (use default) and is cleared
        // once that key is read. Example: reading only _type and sections clears bits 0 and 7,
        // leaving 0xffffff7e.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null on a required string throws rather than falling back to the
                    // default, because the key was present.
                    _type = stringAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("_type", "_type", reader)
                    // Each branch clears only its own bit, so a repeated key overwrites the value
                    // but leaves the mask unchanged.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("_name", "_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("_impl", "_impl", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // Nullable fields accept JSON null and still clear their bit, so an explicit
                    // null is kept as null.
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
                    sections = nullableImmutableListOfSduiNodeDefinitionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    floatButton = nullableImmutableListOfFloatButtonItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        // The closing brace is consumed before building, so the reader is left after this object
        // for the caller.
        reader.endObject()
        // All nine low bits cleared means every key was seen, so each required local is non-null
        // and the plain constructor runs without reflection.
        if (mask0 == 0xfffffe00.toInt()) {
            return DynamicSectionsLayoutPageAdapter(_type!!, _id!!, _name!!, _impl!!,
                _analyticsName, _analyticsEvents, (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?), sections, floatButton)
        } else {
            // The defaults constructor takes the nine values, the mask as an int and a marker
            // argument; a set bit makes it ignore the passed value and use the declared default.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    DynamicSectionsLayoutPageAdapter::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
                        ImmutableList::class.java, Int::class.javaPrimitiveType,
                        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // In the 0xffffff7e example, _id, _name, _impl and the other unread fields take their
            // defaults, such as unknown and client, and the null locals passed for them are
            // ignored.
            return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName,
                _analyticsEvents, _viewData, sections, floatButton, mask0, null)
        }
    }

    /**
     * Keys are always written in options order, and all nine names are written whatever the
     * values; null properties go through the nullable adapters.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: DynamicSectionsLayoutPageAdapter?) {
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

        writer.name("sections")
        nullableImmutableListOfSduiNodeDefinitionAdapter.toJson(writer, value_.sections)

        writer.name("floatButton")
        nullableImmutableListOfFloatButtonItemAdapter.toJson(writer, value_.floatButton)

        writer.endObject()
    }
}
