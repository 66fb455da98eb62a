/*
 * Converts NavFooterLayoutAdapter to and from JSON objects with Moshi. An adapter for each
 * property shape is looked up once from the Moshi instance at construction and reused by fromJson
 * and toJson. fromJson reads keys in any order and records in a bitmask which defaulted properties
 * were present. It then builds the object either through the primary constructor or through a
 * defaults constructor found by reflection and cached for later calls. toJson writes all twelve
 * keys in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableMap
import java.io.IOException
import java.lang.reflect.Constructor

class NavFooterLayoutAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavFooterLayoutAdapter>() {
    /**
     * Holds the defaults constructor, filled on the first fromJson call that lacks a defaulted
     * key; volatile so a reference stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<NavFooterLayoutAdapter>? = null
    /**
     * The position of each name here is the case number selectName returns in fromJson, so
     * reordering these names means renumbering those cases and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData",
        "navBar", "content", "footer", "backgroundColor", "colorStyle"
    )
    /**
     * The last argument names the property for Moshi error messages; no qualifier annotations
     * apply.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "_type")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "_analyticsName")
    /**
     * Boolean is taken as its boxed type because map values must be objects.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(
        Types.newParameterizedType(
            ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType
        ), setOf(), "_analyticsEvents"
    )
    /**
     * Java reflection types carry no nullability, so the inner map's nullable String values are
     * declared as plain String.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(
        Types.newParameterizedType(
            ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(
                ImmutableMap::class.java, String::class.java, String::class.java
            )
        ), setOf(), "_viewData"
    )
    /**
     * One adapter serves navBar, content and footer; moshi must be able to supply an adapter for
     * the SduiNodeDefinition interface or construction fails.
     */
    private val nullableSduiNodeDefinitionAdapter:
            JsonAdapter<SduiNodeDefinition?> =
        moshi.adapter(SduiNodeDefinition::class.java, setOf(), "navBar")

    /**
     * Capacity 44 is exactly the length of the result: 21 for the prefix, 22 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("NavFooterLayoutAdapter").append(')')
    }

    override fun fromJson(reader: JsonReader): NavFooterLayoutAdapter {
        var _type_: String? = null
        var _id_: String? = null
        var _name_: String? = null
        var _impl_: String? = null
        var _analyticsName_: String? = null
        var _analyticsEvents_: ImmutableMap<String, Boolean>? = null
        var _viewData_: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var navBar_: SduiNodeDefinition? = null
        var content_: SduiNodeDefinition? = null
        var footer_: SduiNodeDefinition? = null
        var backgroundColor_: String? = null
        var colorStyle_: String? = null
        // All bits start set; cases 0 to 6 each clear their own bit (1, 2, 4 up to 64) when that
        // defaulted key is read, so a bit still set marks a property that should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and
                    // then its value are skipped. A repeated known key simply overwrites the
                    // earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _type_ = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property throws an error naming the
                    // property and reader path instead of falling back to the default.
                    if (_type_ == null) throw Util.unexpectedNull("_type", "_type", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    _id_ = stringAdapter.fromJson(reader)
                    if (_id_ == null) throw Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    _name_ = stringAdapter.fromJson(reader)
                    if (_name_ == null) throw Util.unexpectedNull("_name", "_name", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    _impl_ = stringAdapter.fromJson(reader)
                    if (_impl_ == null) throw Util.unexpectedNull("_impl", "_impl", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // A JSON null is accepted here and still clears the bit, so the property ends
                    // up null rather than taking its default.
                    _analyticsName_ = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    _analyticsEvents_ =
                        nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    _viewData_ =
                        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter
                            .fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                // These five properties have no defaults, so they need no mask bit; an absent key
                // leaves them null.
                7 -> navBar_ = nullableSduiNodeDefinitionAdapter.fromJson(reader)
                8 -> content_ = nullableSduiNodeDefinitionAdapter.fromJson(reader)
                9 -> footer_ = nullableSduiNodeDefinitionAdapter.fromJson(reader)
                10 -> backgroundColor_ = nullableStringAdapter.fromJson(reader)
                11 -> colorStyle_ = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xFFFFFF80 is -1 with the low seven bits cleared, meaning all seven defaulted keys were
        // read, so the non-null assertions cannot fail and the primary constructor is used. If
        // only _id was missing, mask0 is 0xFFFFFF82 and the else branch runs.
        return if (mask0 == 0xFFFFFF80.toInt()) {
            NavFooterLayoutAdapter(
                _type_!!, _id_!!, _name_!!, _impl_!!, _analyticsName_, _analyticsEvents_,
                (_viewData_ as ImmutableMap<String, ImmutableMap<String, String>>?), navBar_, content_, footer_, backgroundColor_, colorStyle_
            )
        } else {
            // The parameter list mirrors the twelve properties, followed by the int mask and the
            // marker type that Kotlin's defaults constructor takes.
            val localConstructor = this.constructorRef ?: NavFooterLayoutAdapter::class.java
                .getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
                    SduiNodeDefinition::class.java, SduiNodeDefinition::class.java,
                    SduiNodeDefinition::class.java, String::class.java, String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Missing values are passed as null; the constructor replaces each one whose mask bit
            // is set with its default, so a missing _id becomes "unknown".
            localConstructor.newInstance(
                _type_, _id_, _name_, _impl_, _analyticsName_, _analyticsEvents_, _viewData_,
                navBar_, content_, footer_, backgroundColor_, colorStyle_, mask0, null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: NavFooterLayoutAdapter?) {
        // Null input is rejected; callers that need to write null must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in the options order; whether null-valued keys appear in the output
        // depends on the writer's serializeNulls setting.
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
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter
            .toJson(writer, value_._viewData)
        writer.name("navBar")
        nullableSduiNodeDefinitionAdapter.toJson(writer, value_.navBar)
        writer.name("content")
        nullableSduiNodeDefinitionAdapter.toJson(writer, value_.content)
        writer.name("footer")
        nullableSduiNodeDefinitionAdapter.toJson(writer, value_.footer)
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("colorStyle")
        nullableStringAdapter.toJson(writer, value_.colorStyle)
        writer.endObject()
    }
}
