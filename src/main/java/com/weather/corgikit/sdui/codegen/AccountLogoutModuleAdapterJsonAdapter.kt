/*
 * Converts between JSON objects and AccountLogoutModuleAdapter instances using Moshi. fromJson
 * matches each key against a fixed name table and reads its value through one of several delegate
 * adapters built when this adapter is created. It also records, in a bit mask, which of the first
 * eight properties appeared. That mask decides whether the Kotlin constructor is called directly
 * or a defaults-aware constructor is called by reflection; the reflective constructor is looked up
 * once and cached. toJson writes all fourteen properties back under the same keys in a fixed
 * order, and the cached constructor reference is the only state that changes after construction.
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
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * The Moshi instance is used only to build the delegate adapters in the property initialisers. It
 * is not stored, so adapters registered later have no effect on this one.
 */
class AccountLogoutModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountLogoutModuleAdapter>() {
    /**
     * selectName returns the index of a name in this table, and the when branches in fromJson
     * match on that index. Inserting or reordering a name therefore shifts every branch, and
     * indices 0 to 7 must also stay in step with mask bits 0 to 7.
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
        "logoutButtonText",
        "wrongInfoText",
        "switchAccountsText",
        "switchAccountsPageKey",
        "switchAccountsTextFormatter",
        "onSwitchAccountsTextFormatter",
    )

    /**
     * Shared by all nine non-null string properties: the four underscore identifiers and the five
     * text fields. The null checks that make them non-null happen in fromJson after each read, not
     * inside this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "_type",
    )

    /**
     * Used only for _analyticsName, whose JSON null is stored as null rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "_analyticsName",
    )

    /**
     * Map values are requested as the boxed Boolean type, because generic map values must be
     * objects; the map itself may be null or absent.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
        JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(
        Types.newParameterizedType(
            ImmutableMap::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
        ),
        emptySet(),
        "_analyticsEvents",
    )

    /**
     * Inner values are declared as nullable strings, so a JSON null inside an inner object is read
     * without failing. fromJson later casts the result to a map of non-null strings, and that cast
     * checks nothing at runtime because generic types are erased.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
        JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(
        Types.newParameterizedType(
            ImmutableMap::class.java,
            String::class.java,
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                String::class.javaObjectType,
            ),
        ),
        emptySet(),
        "_viewData",
    )

    /**
     * Reads _nativeViewDatas; a null or missing list stays null.
     */
    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                String::class.java,
            ),
            emptySet(),
            "_nativeViewDatas",
        )

    /**
     * Decoding of each element is delegated to whatever adapter the Moshi instance provides for
     * Action.
     */
    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                Action::class.java,
            ),
            emptySet(),
            "onSwitchAccountsTextFormatter",
        )

    @Volatile
    private var constructorRef: Constructor<AccountLogoutModuleAdapter>? = null

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("AccountLogoutModuleAdapter").append(')')
    }

    /**
     * Every property starts as null so an absent key can be told apart from a read value. A key
     * that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AccountLogoutModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var _nativeViewDatas: ImmutableList<String>? = null
        var logoutButtonText: String? = null
        var wrongInfoText: String? = null
        var switchAccountsText: String? = null
        var switchAccountsPageKey: String? = null
        var switchAccountsTextFormatter: String? = null
        var onSwitchAccountsTextFormatter: ImmutableList<Action>? = null
        // Starts with all 32 bits set, and each of fields 0 to 7 clears its own bit when its key
        // appears. Example: if only _analyticsEvents and _viewData are absent, bits 5 and 6 stay
        // set and mask0 ends as 0xffffff60.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their whole value, nested
                    // objects included, so unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    _type = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails immediately. An absent _type key is not an
                    // error: its mask bit stays set and the constructor default applies.
                    if (_type == null) {
                        throw Util.unexpectedNull(
                            "_type",
                            "_type",
                            reader,
                        )
                    }
                    // Clearing bit 0 marks _type as supplied, so the defaults-aware constructor
                    // keeps the read value instead of replacing it.
                    mask0 = mask0 and ((1 shl 0).inv())
                }

                1 -> {
                    _id = stringAdapter.fromJson(reader)
                    if (_id == null) {
                        throw Util.unexpectedNull(
                            "_id",
                            "_id",
                            reader,
                        )
                    }
                    mask0 = mask0 and ((1 shl 1).inv())
                }

                2 -> {
                    _name = stringAdapter.fromJson(reader)
                    if (_name == null) {
                        throw Util.unexpectedNull(
                            "_name",
                            "_name",
                            reader,
                        )
                    }
                    mask0 = mask0 and ((1 shl 2).inv())
                }

                3 -> {
                    _impl = stringAdapter.fromJson(reader)
                    if (_impl == null) {
                        throw Util.unexpectedNull(
                            "_impl",
                            "_impl",
                            reader,
                        )
                    }
                    mask0 = mask0 and ((1 shl 3).inv())
                }

                4 -> {
                    // A JSON null is accepted and still clears bit 4. An explicit null therefore
                    // overrides the property's default instead of falling back to it.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and ((1 shl 4).inv())
                }

                5 -> {
                    _analyticsEvents =
                        nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and ((1 shl 5).inv())
                }

                6 -> {
                    _viewData =
                        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(
                            reader,
                        )
                    mask0 = mask0 and ((1 shl 6).inv())
                }

                7 -> {
                    _nativeViewDatas =
                        nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and ((1 shl 7).inv())
                }

                8 -> {
                    // The five text fields have no mask bit. A JSON null fails here, while an
                    // absent key fails later through missingProperty.
                    logoutButtonText = stringAdapter.fromJson(reader)
                    if (logoutButtonText == null) {
                        throw Util.unexpectedNull(
                            "logoutButtonText",
                            "logoutButtonText",
                            reader,
                        )
                    }
                }

                9 -> {
                    wrongInfoText = stringAdapter.fromJson(reader)
                    if (wrongInfoText == null) {
                        throw Util.unexpectedNull(
                            "wrongInfoText",
                            "wrongInfoText",
                            reader,
                        )
                    }
                }

                10 -> {
                    switchAccountsText = stringAdapter.fromJson(reader)
                    if (switchAccountsText == null) {
                        throw Util.unexpectedNull(
                            "switchAccountsText",
                            "switchAccountsText",
                            reader,
                        )
                    }
                }

                11 -> {
                    switchAccountsPageKey = stringAdapter.fromJson(reader)
                    if (switchAccountsPageKey == null) {
                        throw Util.unexpectedNull(
                            "switchAccountsPageKey",
                            "switchAccountsPageKey",
                            reader,
                        )
                    }
                }

                12 -> {
                    switchAccountsTextFormatter = stringAdapter.fromJson(reader)
                    if (switchAccountsTextFormatter == null) {
                        throw Util.unexpectedNull(
                            "switchAccountsTextFormatter",
                            "switchAccountsTextFormatter",
                            reader,
                        )
                    }
                }

                13 -> {
                    // This list neither clears a mask bit nor is checked for null, so an absent
                    // key and a JSON null both reach the constructor as null.
                    onSwitchAccountsTextFormatter =
                        nullableImmutableListOfActionAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means bits 0 to 7 are all cleared, so every property with a default appeared
        // in the JSON. A cleared bit for the first four fields is only reached after their null
        // check passed, so the casts to String below cannot fail. The required text checks run in
        // argument order, so when several are missing the error names logoutButtonText first.
        if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return AccountLogoutModuleAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = _nativeViewDatas,
                logoutButtonText = logoutButtonText ?: throw Util.missingProperty(
                    "logoutButtonText",
                    "logoutButtonText",
                    reader,
                ),
                wrongInfoText = wrongInfoText ?: throw Util.missingProperty(
                    "wrongInfoText",
                    "wrongInfoText",
                    reader,
                ),
                switchAccountsText = switchAccountsText ?: throw Util.missingProperty(
                    "switchAccountsText",
                    "switchAccountsText",
                    reader,
                ),
                switchAccountsPageKey = switchAccountsPageKey ?: throw Util.missingProperty(
                    "switchAccountsPageKey",
                    "switchAccountsPageKey",
                    reader,
                ),
                switchAccountsTextFormatter = switchAccountsTextFormatter ?: throw Util.missingProperty("switchAccountsTextFormatter", "switchAccountsTextFormatter", reader),
                onSwitchAccountsTextFormatter = onSwitchAccountsTextFormatter,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor when some parameters with defaults are absent
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AccountLogoutModuleAdapter> =
                this.constructorRef ?: AccountLogoutModuleAdapter::class.java.getDeclaredConstructor(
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
                    String::class.java,
                    ImmutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then mask0 and null for the marker
            // parameter. Each set bit in mask0 tells the constructor to ignore the null passed at
            // that position and use the parameter's default instead. An exception thrown inside
            // the constructor arrives wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                _nativeViewDatas,
                logoutButtonText ?: throw Util.missingProperty(
                    "logoutButtonText",
                    "logoutButtonText",
                    reader,
                ),
                wrongInfoText ?: throw Util.missingProperty(
                    "wrongInfoText",
                    "wrongInfoText",
                    reader,
                ),
                switchAccountsText ?: throw Util.missingProperty(
                    "switchAccountsText",
                    "switchAccountsText",
                    reader,
                ),
                switchAccountsPageKey ?: throw Util.missingProperty(
                    "switchAccountsPageKey",
                    "switchAccountsPageKey",
                    reader,
                ),
                switchAccountsTextFormatter ?: throw Util.missingProperty(
                    "switchAccountsTextFormatter",
                    "switchAccountsTextFormatter",
                    reader,
                ),
                onSwitchAccountsTextFormatter,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property under the same keys fromJson reads, so re-reading normally takes the
     * direct constructor path. If the writer does not serialize nulls, null-valued keys such as
     * _analyticsName are dropped. Reading that output back then falls to their defaults instead of
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: AccountLogoutModuleAdapter?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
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
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(
            writer,
            value_._viewData,
        )
        writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
        writer.name("logoutButtonText")
        stringAdapter.toJson(writer, value_.logoutButtonText)
        writer.name("wrongInfoText")
        stringAdapter.toJson(writer, value_.wrongInfoText)
        writer.name("switchAccountsText")
        stringAdapter.toJson(writer, value_.switchAccountsText)
        writer.name("switchAccountsPageKey")
        stringAdapter.toJson(writer, value_.switchAccountsPageKey)
        writer.name("switchAccountsTextFormatter")
        stringAdapter.toJson(writer, value_.switchAccountsTextFormatter)
        writer.name("onSwitchAccountsTextFormatter")
        // Written last to match the order of options, although fromJson accepts keys in any order.
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onSwitchAccountsTextFormatter)
        writer.endObject()
    }
}
