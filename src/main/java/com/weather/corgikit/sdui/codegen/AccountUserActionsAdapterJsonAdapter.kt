/*
 * Converts AccountUserActionsAdapter objects to and from JSON with Moshi. The constructor resolves
 * one delegate adapter per distinct field type up front, and both fromJson and toJson route every
 * field through those delegates. fromJson accepts keys in any order and records in a bit mask
 * which of the eight defaulted fields appeared. It then either calls the primary constructor, when
 * all eight are present, or reflectively calls the Kotlin defaults constructor, which it looks up
 * once and caches. toJson writes all eleven keys in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.weather.corgikit.sdui.actions.Action
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

class AccountUserActionsAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<AccountUserActionsAdapter>() {
    /**
     * selectName returns a matched key's position in this list, so these indexes are the branch
     * numbers in fromJson's when; reordering entries without renumbering the branches would put
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type",
        "_id",
        "_name",
        "_impl",
        "_analyticsName",
        "_analyticsEvents",
        "_viewData",
        "title",
        "iconName",
        "description",
        "onTap"
    )

    /**
     * One delegate serves all seven non-null String fields; when it yields null, the calling
     * branch turns that into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "_type")

    /**
     * Used only for _analyticsName, the one String field that accepts a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    /**
     * Nested newParameterizedType calls describe the full map-of-maps type, so Moshi supplies a
     * delegate for both levels.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(), "_viewData")

    private val nullableImmutableListOfActionAdapter:
            JsonAdapter<ImmutableList<Action>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java), emptySet(), "onTap")

    @Volatile
    private var constructorRef: Constructor<AccountUserActionsAdapter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AccountUserActionsAdapter)"

    @OptIn(ExperimentalStdlibApi::class)
    @Suppress("LocalVariableName")
    override fun fromJson(reader: JsonReader): AccountUserActionsAdapter {
        // Every slot starts as null so the code can tell an absent key from one that was read; the
        // mask tracks the same thing for the defaulted fields.
        var _type_: String? = null
        var _id_: String? = null
        var _name_: String? = null
        var _impl_: String? = null
        var _analyticsName_: String? = null
        var _analyticsEvents_: ImmutableMap<String, Boolean>? = null
        var _viewData_: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var title_: String? = null
        var iconName_: String? = null
        var description_: String? = null
        var onTap_: ImmutableList<Action>? = null

        // All bits start set, and each of the seven defaulted fields clears its own bit (1, 2, 4,
        // up to 64) when its key is read, as onTap clears 1024.
        var mask_ = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields from the
                    // server never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key repeats, each branch overwrites its slot, so the last occurrence wins.
                0 -> {
                    // A JSON null for a non-null field fails at once through unexpectedNull
                    // instead of being treated like an absent key that could take its default.
                    val _type_result = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("_type", "_type", reader)
                    _type_ = _type_result
                    mask_ = mask_ and 1.inv()
                }
                1 -> {
                    val _id_result = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("_id", "_id", reader)
                    _id_ = _id_result
                    mask_ = mask_ and 2.inv()
                }
                2 -> {
                    val _name_result = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("_name", "_name", reader)
                    _name_ = _name_result
                    mask_ = mask_ and 4.inv()
                }
                3 -> {
                    val _impl_result = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("_impl", "_impl", reader)
                    _impl_ = _impl_result
                    mask_ = mask_ and 8.inv()
                }
                4 -> {
                    // A JSON null is stored as is and still clears the bit, so the value read is
                    // what gets passed on.
                    _analyticsName_ = nullableStringAdapter.fromJson(reader)
                    mask_ = mask_ and 16.inv()
                }
                5 -> {
                    _analyticsEvents_ = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask_ = mask_ and 32.inv()
                }
                6 -> {
                    _viewData_ = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask_ = mask_ and 64.inv()
                }
                // The three required fields clear no bit because they have no default; whether
                // they are absent is checked only after the whole object is read.
                7 -> {
                    val title_result = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("title", "title", reader)
                    title_ = title_result
                }
                8 -> {
                    val iconName_result = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("iconName", "iconName", reader)
                    iconName_ = iconName_result
                }
                9 -> {
                    val description_result = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("description", "description", reader)
                    description_ = description_result
                }
                10 -> {
                    onTap_ = nullableImmutableListOfActionAdapter.fromJson(reader)
                    mask_ = mask_ and 1024.inv()
                }
            }
        }
        // Consumes the closing brace, so the reader sits past this object before any
        // missing-property error is raised.
        reader.endObject()

        // 0xfffffb80 is -1 with the low seven bits and bit 1024 cleared. If all eight defaulted keys
        // are read, the mask becomes 0xfffffb80. If _id is absent, bit 2 stays set, the mask is
        // 0xfffffb82, and the reflective branch runs instead.
        if (mask_ == 0xfffffb80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            val title = title_ ?: throw missingProperty("title", "title", reader)
            val iconName = iconName_ ?: throw missingProperty("iconName", "iconName", reader)
            val description = description_ ?: throw missingProperty("description", "description", reader)
        // The as String casts cannot fail here, because a bit is cleared only after its slot has
        // received a non-null string.
        return AccountUserActionsAdapter(
                _type = _type_ as String,
                _id = _id_ as String,
                _name = _name_ as String,
                _impl = _impl_ as String,
                _analyticsName = _analyticsName_,
                _analyticsEvents = _analyticsEvents_,
                _viewData = (_viewData_ as ImmutableMap<String, ImmutableMap<String, String>>?),
                title = title,
                iconName = iconName,
                description = description,
                onTap = onTap_,
        )
        } else {
            // Reflectively invoke the synthetic defaults constructor if any defaulted parameters were omitted
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AccountUserActionsAdapter> = this.constructorRef ?:
                AccountUserActionsAdapter::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ImmutableMap::class.java,
                    ImmutableMap::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ImmutableList::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Required fields are checked after the constructor lookup but before the call, so a
            // missing title, iconName or description still fails with missingProperty and is never
            // passed to the constructor as null.
            val title = title_ ?: throw missingProperty("title", "title", reader)
            val iconName = iconName_ ?: throw missingProperty("iconName", "iconName", reader)
            val description = description_ ?: throw missingProperty("description", "description", reader)
            // For each defaulted parameter whose bit is still set, the synthetic
            // constructor replaces the null passed in with the declared default; the final null
            // fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                _type_,
                _id_,
                _name_,
                _impl_,
                _analyticsName_,
                _analyticsEvents_,
                _viewData_,
                title,
                iconName,
                description,
                onTap_,
                mask_,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AccountUserActionsAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are written in the same order as options, and nullable fields are passed
        // to their delegates even when null, which leaves null output to the delegate and the
        // writer.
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
        writer.name("iconName")
        stringAdapter.toJson(writer, value_.iconName)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("onTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onTap)
        writer.endObject()
    }
}
