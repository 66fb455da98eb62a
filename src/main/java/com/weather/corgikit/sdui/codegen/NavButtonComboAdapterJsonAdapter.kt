/*
 * Converts NavButtonComboAdapter to and from JSON objects with Moshi. One adapter per property
 * type is obtained once from the Moshi instance and reused in both directions. fromJson accepts
 * keys in any order and records in a bitmask which defaultable properties appeared. It then builds
 * the object through the primary constructor or, when some were absent, through a cached
 * reflective constructor that fills in the defaults. toJson writes all nine keys in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.navbar.elements.NavItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

/**
 * JSON adapter for [NavButtonComboAdapter]
 */
public class NavButtonComboAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NavButtonComboAdapter>() {
    /**
     * The order here fixes the indexes selectName returns, from 0 for _type to 8 for items, and
     * the when branches in fromJson rely on them, so inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type",
        "_id",
        "_name",
        "_impl",
        "_analyticsName",
        "_analyticsEvents",
        "_viewData",
        "colorScheme",
        "items"
    )

    /**
     * Shared by every non-null String property; each caller turns a null result into an
     * unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "_type"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "_analyticsName"
    )

    /**
     * Boolean is requested as its boxed class because a type argument of a parameterized type must
     * be a reference type.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter<ImmutableMap<String, Boolean>?>(
        Types.newParameterizedType(
            ImmutableMap::class.java,
            String::class.java,
            Boolean::class.javaObjectType
        ),
        emptySet(),
        "_analyticsEvents"
    )

    /**
     * The inner value type is plain String because Java reflection types carry no nullability, so
     * this type also covers the String? values declared in Kotlin.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter<ImmutableMap<String, ImmutableMap<String, String?>>?>(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                    String::class.java,
                )
            ),
        emptySet(),
        "_viewData"
    )

    private val immutableListOfNavItemAdapter: JsonAdapter<ImmutableList<NavItem>> =
        moshi.adapter<ImmutableList<NavItem>>(Types.newParameterizedType(ImmutableList::class.java,
            NavItem::class.java), emptySet(), "items")

    /**
     * Holds the default-arguments constructor after its first lookup; if two threads race, both
     * find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NavButtonComboAdapter>? = null

    /**
     * A capacity of 43 is exactly the result's length: 21 characters of prefix, 21 of class name
     * and the closing parenthesis.
     */
    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("NavButtonComboAdapter").append(')')
        }

    override fun fromJson(reader: JsonReader): NavButtonComboAdapter {
        reader.beginObject()
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var colorScheme: String? = null
        var items: ImmutableList<NavItem>? = null
        // Bits 0 to 6 stand for the seven defaultable properties, and a bit that stays set means
        // the declared default is used; colorScheme and items get no bit because they have no
        // default.
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values, so extra fields do not
            // break parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but null _type is rejected; only an absent key lets its default
                    // apply.
                    _type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
                            reader)
                            mask = mask and 0x00000001.inv()
                }
                1 -> {
                    _id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
                            reader)
                        mask = mask and 0x00000002.inv()
                }
                2 -> {
                    _name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
                            reader)
                        mask = mask and 0x00000004.inv()
                }
                3 -> {
                    _impl =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
                            reader)
                        mask = mask and 0x00000008.inv()
                }
                4 -> {
                    // An explicit JSON null still clears bit 4, so null is passed rather than
                    // defaulted, which gives the same result here.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    colorScheme =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorScheme",
                            "colorScheme", reader)
                }
                8 -> {
                    items =
                        immutableListOfNavItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "items", "items", reader)
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has bits 0 to 6 cleared, so every defaultable key was present; each !! holds
        // because a bit is cleared only after a non-null value has been assigned.
        if (mask == 0xffffff80.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return NavButtonComboAdapter(
                _type = _type!!,
                _id = _id!!,
                _name = _name!!,
                _impl = _impl!!,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                colorScheme = colorScheme ?: throw Util.missingProperty("colorScheme", "colorScheme",
                    reader),
                items = items ?: throw Util.missingProperty("items", "items", reader)
            )
        }
        // Reached when any defaultable key was absent; for example, JSON holding only colorScheme
        // and items leaves the mask at 0xffffffff, so _type becomes "Element:Nav Button Combo" and
        // _id becomes "unknown". The parameter types list the nine properties, then the Int mask
        // and the marker class Kotlin adds to constructors that take default arguments.
        val localConstructor = constructorRef ?: NavButtonComboAdapter::class.java
            .getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, ImmutableMap::class.java,
                ImmutableMap::class.java,
                String::class.java, ImmutableList::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Values passed for fields whose mask bit is still set are ignored in favour of the
        // defaults; the final null fills the marker parameter.
        return localConstructor.newInstance(
            _type,
            _id,
            _name,
            _impl,
            _analyticsName,
            _analyticsEvents,
            _viewData,
            colorScheme ?: throw Util.missingProperty("colorScheme", "colorScheme", reader),
            items ?: throw Util.missingProperty("items", "items", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: NavButtonComboAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties are written in the same order as the options list, including optional ones
        // that hold null.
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
        writer.name("colorScheme")
        stringAdapter.toJson(writer, value_.colorScheme)
        writer.name("items")
        immutableListOfNavItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
