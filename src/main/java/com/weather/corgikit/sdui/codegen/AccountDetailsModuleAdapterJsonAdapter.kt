/*
 * Converts between JSON objects and AccountDetailsModuleAdapter values using Moshi. fromJson reads
 * named fields in any order, drops unknown names, and records in a bitmask which of the fifteen
 * defaultable properties were present. When all fifteen are present it calls the Kotlin
 * constructor directly. Otherwise it calls the reflective default-arguments constructor, cached in
 * constructorRef, and passes the mask so absent properties take their declared defaults. toJson
 * writes all twenty-one properties in a fixed order through the same per-type delegate adapters
 * that fromJson uses.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Builds every delegate adapter once, when constructed, from the given Moshi instance.
 * Moshi.adapter throws if no adapter can be produced for a requested type, so that Moshi instance
 * must be able to handle ImmutableMap, ImmutableList, Action and ToastConfiguration.
 */
class AccountDetailsModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountDetailsModuleAdapter>() {
    /**
     * The position of each name here is the index that selectName returns, and fromJson's
     * when-branches match on those indexes. Adding, removing or reordering a name means
     * renumbering those branches, and the mask bits for the first fifteen names must be shifted to
     * match.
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
            "firstNameText",
            "emailText",
            "passwordText",
            "genderText",
            "maleGenderText",
            "femaleGenderText",
            "notToSayText",
            "genderNotSelectedText",
            "toastConfiguration",
            "onChangesNotSaved",
            "twcSupportSite",
            "editFirstNameOnclickKey",
            "editGenderOnclickKey",
            "editPasswordOnclickKey",
        )

    /**
     * One adapter is shared by every non-null String property, though it is requested under the
     * name "_type". Null checks for those properties happen at each call site, not inside the
     * adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "_type")

    /**
     * This is the same String adapter as stringAdapter, typed as nullable. Properties read through
     * it accept an explicit JSON null without throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * Map values use the boxed Boolean class because a generic type argument cannot be the
     * primitive boolean.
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
     * Inner map values are declared as nullable String, so JSON nulls inside an inner object are
     * kept as null entries.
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

    private val toastConfigurationAdapter: JsonAdapter<ToastConfiguration> =
        moshi.adapter(
            ToastConfiguration::class.java,
            emptySet(),
            "toastConfiguration",
        )

    private val immutableListOfActionAdapter: JsonAdapter<ImmutableList<@JvmSuppressWildcards Action>> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                Action::class.java,
            ),
            emptySet(),
            "onChangesNotSaved",
        )

    /**
     * Caches the reflective default-arguments constructor after the first lookup. Two threads may
     * both look it up before either write is visible, and both resolve the same parameter
     * signature.
     */
    @Volatile
    private var constructorRef: Constructor<AccountDetailsModuleAdapter>? = null

    /**
     * The capacity 49 is exactly the output length: 21 characters for "GeneratedJsonAdapter(", 27
     * for the class name, and 1 for ")".
     */
    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(").append("AccountDetailsModuleAdapter").append(')')
        }

    /**
     * Throws if the reader is not at an object. It also throws when a non-null property holds JSON
     * null, and when any of the last six properties, which have no mask bit, is absent.
     */
    override fun fromJson(reader: JsonReader): AccountDetailsModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var firstNameText: String? = null
        var emailText: String? = null
        var passwordText: String? = null
        var genderText: String? = null
        var maleGenderText: String? = null
        var femaleGenderText: String? = null
        var notToSayText: String? = null
        var genderNotSelectedText: String? = null
        var toastConfiguration: ToastConfiguration? = null
        var onChangesNotSaved: ImmutableList<Action>? = null
        var twcSupportSite: String? = null
        var editFirstNameOnclickKey: String? = null
        var editGenderOnclickKey: String? = null
        var editPasswordOnclickKey: String? = null
        // Starts with every bit set. Reading property i, for i from 0 to 14, clears bit i, so a
        // bit still set after the loop marks a property whose constructor default must be used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name is read again and overwrites the earlier value. Its mask bit is
            // simply cleared a second time.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned for the next
                    // property, whatever the shape of the unknown value.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null property fails at once, naming the property,
                    // rather than falling back to the default.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // An explicit null still clears the bit. Sending "_analyticsName": null
                    // therefore yields null in the result, while omitting the key yields the
                    // constructor default.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    _viewData =
                        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    firstNameText =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "firstNameText",
                            "firstNameText",
                            reader,
                        )
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    emailText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailText", "emailText", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    passwordText =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "passwordText",
                            "passwordText",
                            reader,
                        )
                    mask0 = mask0 and 0x200.inv()
                }
                // genderText is index 10, so it clears bit 0x400, that is, 1 shifted left by 10.
                // The continue only starts the next loop pass, as reaching the end of the branch
                // would.
                10 -> {
                    genderText =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genderText", "genderText", reader)
                    mask0 = mask0 and 0x400.inv()
                    continue
                }
                11 -> {
                    maleGenderText =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maleGenderText", "maleGenderText", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    femaleGenderText =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("femaleGenderText", "femaleGenderText", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    notToSayText =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notToSayText", "notToSayText", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    genderNotSelectedText =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "genderNotSelectedText",
                            "genderNotSelectedText",
                            reader,
                        )
                    mask0 = mask0 and 0x4000.inv()
                }
                // This branch and the five after it clear no mask bit. Absence of these properties
                // is caught after the loop by missingProperty.
                15 -> {
                    toastConfiguration =
                        toastConfigurationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "toastConfiguration",
                            "toastConfiguration",
                            reader,
                        )
                }
                16 -> {
                    onChangesNotSaved =
                        immutableListOfActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "onChangesNotSaved",
                            "onChangesNotSaved",
                            reader,
                        )
                }
                17 -> {
                    twcSupportSite =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "twcSupportSite",
                            "twcSupportSite",
                            reader,
                        )
                }
                18 -> {
                    editFirstNameOnclickKey =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "editFirstNameOnclickKey",
                            "editFirstNameOnclickKey",
                            reader,
                        )
                }
                19 -> {
                    editGenderOnclickKey =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "editGenderOnclickKey",
                            "editGenderOnclickKey",
                            reader,
                        )
                }
                20 -> {
                    editPasswordOnclickKey =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "editPasswordOnclickKey",
                            "editPasswordOnclickKey",
                            reader,
                        )
                }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for any
        // enclosing adapter.
        reader.endObject()
        // 0xffff8000 is the starting -1 with only its low 15 bits cleared, meaning properties 0
        // through 14 were all read. The casts to String cannot fail here, because each of those
        // bits is cleared only after a non-null value was stored.
        if (mask0 == 0xffff8000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return AccountDetailsModuleAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                firstNameText = firstNameText as String,
                emailText = emailText as String,
                passwordText = passwordText as String,
                genderText = genderText as String,
                maleGenderText = maleGenderText as String,
                femaleGenderText = femaleGenderText as String,
                notToSayText = notToSayText as String,
                genderNotSelectedText = genderNotSelectedText as String,
                toastConfiguration = toastConfiguration ?: throw Util.missingProperty("toastConfiguration", "toastConfiguration", reader),
                onChangesNotSaved = onChangesNotSaved ?: throw Util.missingProperty("onChangesNotSaved", "onChangesNotSaved", reader),
                twcSupportSite = twcSupportSite ?: throw Util.missingProperty("twcSupportSite", "twcSupportSite", reader),
                editFirstNameOnclickKey = editFirstNameOnclickKey ?: throw Util.missingProperty("editFirstNameOnclickKey", "editFirstNameOnclickKey", reader),
                editGenderOnclickKey = editGenderOnclickKey ?: throw Util.missingProperty("editGenderOnclickKey", "editGenderOnclickKey", reader),
                editPasswordOnclickKey = editPasswordOnclickKey ?: throw Util.missingProperty("editPasswordOnclickKey", "editPasswordOnclickKey", reader),
            )
        } else {
            // Reached when at least one of the first fifteen properties was absent. For example,
            // if only "_analyticsName" is missing, mask0 ends as 0xffff8010, and bit 0x10 tells
            // the constructor to use the default for parameter 4. The lookup takes the twenty-one
            // property types, then the Int mask, then the marker class.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AccountDetailsModuleAdapter> =
                this.constructorRef ?: AccountDetailsModuleAdapter::class.java.getDeclaredConstructor(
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
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ToastConfiguration::class.java,
                    ImmutableList::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Absent properties are passed as null alongside their set mask bits, so the
            // constructor replaces them with defaults. The final null fills the marker parameter,
            // which exists only to tell this constructor apart from the regular one.
            return localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                firstNameText,
                emailText,
                passwordText,
                genderText,
                maleGenderText,
                femaleGenderText,
                notToSayText,
                genderNotSelectedText,
                toastConfiguration ?: throw Util.missingProperty("toastConfiguration", "toastConfiguration", reader),
                onChangesNotSaved ?: throw Util.missingProperty("onChangesNotSaved", "onChangesNotSaved", reader),
                twcSupportSite ?: throw Util.missingProperty("twcSupportSite", "twcSupportSite", reader),
                editFirstNameOnclickKey ?: throw Util.missingProperty("editFirstNameOnclickKey", "editFirstNameOnclickKey", reader),
                editGenderOnclickKey ?: throw Util.missingProperty("editGenderOnclickKey", "editGenderOnclickKey", reader),
                editPasswordOnclickKey ?: throw Util.missingProperty("editPasswordOnclickKey", "editPasswordOnclickKey", reader),
                mask0,
                null,
            )
        }
    }

    /**
     * Writes a field for every property, including the ones that were defaulted when read. The
     * output can therefore be read back by fromJson through the direct-constructor path.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: AccountDetailsModuleAdapter?,
    ) {
        // A null top-level value is rejected here. Callers that need to write null must use the
        // nullSafe wrapper that the message names.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Names are written in the same order as the options list. Readers do not depend on this
        // order, because fromJson matches fields by name.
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
        // A null here goes to the writer as a JSON null value. Whether that null and its name
        // appear in the output depends on the writer's null-serialization setting.
        nullableStringAdapter.toJson(writer, value_._analyticsName)
        writer.name("_analyticsEvents")
        nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
        writer.name("_viewData")
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
        writer.name("firstNameText")
        stringAdapter.toJson(writer, value_.firstNameText)
        writer.name("emailText")
        stringAdapter.toJson(writer, value_.emailText)
        writer.name("passwordText")
        stringAdapter.toJson(writer, value_.passwordText)
        writer.name("genderText")
        stringAdapter.toJson(writer, value_.genderText)
        writer.name("maleGenderText")
        stringAdapter.toJson(writer, value_.maleGenderText)
        writer.name("femaleGenderText")
        stringAdapter.toJson(writer, value_.femaleGenderText)
        writer.name("notToSayText")
        stringAdapter.toJson(writer, value_.notToSayText)
        writer.name("genderNotSelectedText")
        stringAdapter.toJson(writer, value_.genderNotSelectedText)
        writer.name("toastConfiguration")
        // toastConfiguration and the five properties after it are non-null on the model, so they
        // always get real values written.
        toastConfigurationAdapter.toJson(writer, value_.toastConfiguration)
        writer.name("onChangesNotSaved")
        immutableListOfActionAdapter.toJson(writer, value_.onChangesNotSaved)
        writer.name("twcSupportSite")
        stringAdapter.toJson(writer, value_.twcSupportSite)
        writer.name("editFirstNameOnclickKey")
        stringAdapter.toJson(writer, value_.editFirstNameOnclickKey)
        writer.name("editGenderOnclickKey")
        stringAdapter.toJson(writer, value_.editGenderOnclickKey)
        writer.name("editPasswordOnclickKey")
        stringAdapter.toJson(writer, value_.editPasswordOnclickKey)
        // Closes the object opened by beginObject. Every name above must be followed by exactly
        // one value for the writer to accept this call.
        writer.endObject()
    }
}
