/*
 * Converts between JSON objects and ProfileRegisterAdapter values for Moshi, reading twenty known
 * keys and writing them back in a fixed order. fromJson gathers each key into a local variable
 * through a small set of nested adapters built once from the Moshi instance. It also keeps a bit
 * mask of which defaulted properties were seen. When all eight defaulted properties are present it
 * calls the constructor directly; otherwise it calls the defaults-aware constructor by reflection
 * and caches it in constructorRef. toJson writes every property under the same names that fromJson
 * accepts.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.io.IOException
import java.lang.reflect.Constructor

class ProfileRegisterAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileRegisterAdapter>() {
    /**
     * The position of each name here is the index that selectName returns, so the order must match
     * the branches in fromJson; inserting or reordering a name without renumbering those branches
     * would send values to the wrong properties.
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
            "_nativeViewDatas",
            "editGenderContent",
            "title",
            "loginText",
            "signupText",
            "getMorningBriefText",
            "getEmailsText",
            "emailPlaceholderText",
            "passwordPlaceholderText",
            "firstNamePlaceholderText",
            "partner",
            "promotionPartnerTitleText",
            "postSignupPromotionPartner"
        )

    /**
     * One String adapter serves every non-null string property; Moshi's built-in String adapter
     * returns null for a JSON null, so each use in fromJson checks for null itself. The trailing
     * name argument only labels error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "_type")

    /**
     * Same String type as stringAdapter, but its results are stored as nullable without any check,
     * so a JSON null is accepted for these properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(Types.newParameterizedType(
            ImmutableMap::class.java,
            String::class.java, Boolean::class.javaObjectType),
            emptySet(), "_analyticsEvents")

    /**
     * The inner map values are declared nullable here, so a JSON null inside an inner object is
     * read without error.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(Types.newParameterizedType(
            ImmutableMap::class.java,
            String::class.java, Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java, String::class.java)
            ),
            emptySet(), "_viewData")

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(Types.newParameterizedType(
            ImmutableList::class.java,
            String::class.java),
            emptySet(), "_nativeViewDatas")

    private val sduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition> =
        moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "editGenderContent")

    @Volatile
    private var constructorRef: Constructor<ProfileRegisterAdapter>? = null
    /**
     * The capacity of 44 is the exact length of the result: "GeneratedJsonAdapter(" is 21
     * characters, the class name 22, and ")" 1.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ProfileRegisterAdapter").append(')')
    }

    override fun fromJson(reader: JsonReader): ProfileRegisterAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var _nativeViewDatas: ImmutableList<String>? = null
        var editGenderContent: SduiNodeDefinition? = null
        var title: String? = null
        var loginText: String? = null
        var signupText: String? = null
        var getMorningBriefText: String? = null
        var getEmailsText: String? = null
        var emailPlaceholderText: String? = null
        var passwordPlaceholderText: String? = null
        var firstNamePlaceholderText: String? = null
        var partner: String? = null
        var promotionPartnerTitleText: String? = null
        var postSignupPromotionPartner: String? = null
        // Starts with all bits set; bits 0 to 7 stand for the eight defaulted properties and each
        // is cleared once its key is read. If every one is read, the value becomes 0xffffff00.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key simply overwrites the earlier value, and clearing an already cleared
            // bit changes nothing, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    _type = stringAdapter.fromJson(reader)
                    if (_type == null) {
                        throw Util.unexpectedNull("_type",
                            "_type", reader)
                    }
                    // The bit is cleared only after the null check, so a cleared bit guarantees a
                    // non-null value; the direct constructor call below relies on that for its
                    // casts.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    _id = stringAdapter.fromJson(reader)
                    if (_id == null) {
                        throw Util.unexpectedNull("_id",
                            "_id", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    _name = stringAdapter.fromJson(reader)
                    if (_name == null) {
                        throw Util.unexpectedNull("_name",
                            "_name", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    _impl = stringAdapter.fromJson(reader)
                    if (_impl == null) {
                        throw Util.unexpectedNull("_impl",
                            "_impl", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    // A JSON null still clears bit 4, so an explicit "_analyticsName": null passes
                    // null to the constructor instead of letting it apply its default.
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    _viewData =
                        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    // From here through index 16 the properties are required and have no bit in
                    // the mask, so absence is caught only after the object ends, by the
                    // missingProperty checks.
                    editGenderContent = sduiNodeDefinitionAdapter.fromJson(reader)
                    if (editGenderContent == null) {
                        throw Util.unexpectedNull("editGenderContent", "editGenderContent", reader)
                    }
                }

                9 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title",
                            "title", reader)
                    }
                }

                10 -> {
                    loginText = stringAdapter.fromJson(reader)
                    if (loginText == null) {
                        throw Util.unexpectedNull("loginText",
                            "loginText", reader)
                    }
                }

                11 -> {
                    signupText = stringAdapter.fromJson(reader)
                    if (signupText == null) {
                        throw Util.unexpectedNull("signupText",
                            "signupText", reader)
                    }
                }

                12 -> {
                    getMorningBriefText = stringAdapter.fromJson(reader)
                    if (getMorningBriefText == null) {
                        throw Util.unexpectedNull("getMorningBriefText", "getMorningBriefText", reader)
                    }
                }

                13 -> {
                    getEmailsText = stringAdapter.fromJson(reader)
                    if (getEmailsText == null) {
                        throw Util.unexpectedNull("getEmailsText",
                            "getEmailsText", reader)
                    }
                }

                14 -> {
                    emailPlaceholderText = stringAdapter.fromJson(reader)
                    if (emailPlaceholderText == null) {
                        throw Util.unexpectedNull("emailPlaceholderText", "emailPlaceholderText", reader)
                    }
                }

                15 -> {
                    passwordPlaceholderText = stringAdapter.fromJson(reader)
                    if (passwordPlaceholderText == null) {
                        throw Util.unexpectedNull("passwordPlaceholderText", "passwordPlaceholderText", reader)
                    }
                }

                16 -> {
                    firstNamePlaceholderText = stringAdapter.fromJson(reader)
                    if (firstNamePlaceholderText == null) {
                        throw Util.unexpectedNull("firstNamePlaceholderText",
                            "firstNamePlaceholderText", reader)
                    }
                }

                // These three nullable properties are not tracked in the mask; an absent key
                // leaves the local at null and null is passed to the constructor.
                17 -> partner = nullableStringAdapter.fromJson(reader)
                18 -> promotionPartnerTitleText = nullableStringAdapter.fromJson(reader)
                19 -> postSignupPromotionPartner = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key, whatever nested structure the unknown value holds.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if "_analyticsName" is missing, bit 4 stays set, giving 0xffffff10; that is not
        // equal to 0xffffff00, so the reflective path runs and the class applies its own default
        // for that property.
        if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (editGenderContent == null) {
                throw Util.missingProperty("editGenderContent", "editGenderContent", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title",
                    "title", reader)
            }
            if (loginText == null) {
                throw Util.missingProperty("loginText",
                    "loginText", reader)
            }
            if (signupText == null) {
                throw Util.missingProperty("signupText",
                    "signupText", reader)
            }
            if (getMorningBriefText == null) {
                throw Util.missingProperty("getMorningBriefText", "getMorningBriefText", reader)
            }
            if (getEmailsText == null) {
                throw Util.missingProperty("getEmailsText",
                    "getEmailsText", reader)
            }
            if (emailPlaceholderText == null) {
                throw Util.missingProperty("emailPlaceholderText", "emailPlaceholderText", reader)
            }
            if (passwordPlaceholderText == null) {
                throw Util.missingProperty("passwordPlaceholderText", "passwordPlaceholderText", reader)
            }
            if (firstNamePlaceholderText == null) {
                throw Util.missingProperty("firstNamePlaceholderText", "firstNamePlaceholderText", reader)
            }
            // The casts on the first four strings hold because every mask bit is clear, which only
            // happens after each of those values passed its null check. The _viewData cast changes
            // only the compile-time type; generic erasure means no entry is checked at run time.
            @Suppress("UNCHECKED_CAST") return ProfileRegisterAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = _nativeViewDatas,
                editGenderContent = editGenderContent,
                title = title as String,
                loginText = loginText as String,
                signupText = signupText as String,
                getMorningBriefText = getMorningBriefText as String,
                getEmailsText = getEmailsText as String,
                emailPlaceholderText = emailPlaceholderText as String,
                passwordPlaceholderText = passwordPlaceholderText as String,
                firstNamePlaceholderText = firstNamePlaceholderText as String,
                partner = partner,
                promotionPartnerTitleText = promotionPartnerTitleText,
                postSignupPromotionPartner = postSignupPromotionPartner
            )
        } else {
            // This parameter list must match the class's defaults-aware constructor exactly: the
            // twenty properties in declaration order, then one Int mask that covers up to 32
            // parameters, then the marker type. Any change to the properties of
            // ProfileRegisterAdapter needs a matching change here.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ProfileRegisterAdapter> =
                this.constructorRef ?: ProfileRegisterAdapter::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ImmutableMap::class.java,
                    ImmutableMap::class.java,
                    ImmutableList::class.java,
                    SduiNodeDefinition::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // These checks repeat those of the direct branch because both paths must reject an
            // absent required property before construction.
            if (editGenderContent == null) {
                throw Util.missingProperty("editGenderContent", "editGenderContent", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title",
                    "title", reader)
            }
            if (loginText == null) {
                throw Util.missingProperty("loginText",
                    "loginText", reader)
            }
            if (signupText == null) {
                throw Util.missingProperty("signupText",
                    "signupText", reader)
            }
            if (getMorningBriefText == null) {
                throw Util.missingProperty("getMorningBriefText", "getMorningBriefText", reader)
            }
            if (getEmailsText == null) {
                throw Util.missingProperty("getEmailsText",
                    "getEmailsText", reader)
            }
            if (emailPlaceholderText == null) {
                throw Util.missingProperty("emailPlaceholderText", "emailPlaceholderText", reader)
            }
            if (passwordPlaceholderText == null) {
                throw Util.missingProperty("passwordPlaceholderText", "passwordPlaceholderText", reader)
            }
            if (firstNamePlaceholderText == null) {
                throw Util.missingProperty("firstNamePlaceholderText", "firstNamePlaceholderText", reader)
            }
            // mask0 is passed as is, so each set bit tells the constructor to ignore the argument
            // in that position and use its default; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                _nativeViewDatas,
                editGenderContent,
                title,
                loginText,
                signupText,
                getMorningBriefText,
                getEmailsText,
                emailPlaceholderText,
                passwordPlaceholderText,
                firstNamePlaceholderText,
                partner,
                promotionPartnerTitleText,
                postSignupPromotionPartner,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ProfileRegisterAdapter?) {
        // A null top-level value is rejected rather than written as JSON null; wrapping this
        // adapter with nullSafe() handles nulls before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list. Nullable properties are handed
        // to the writer even when null, and the writer's serializeNulls setting decides whether
        // those keys appear.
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
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
            value_._viewData)
        writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
        writer.name("editGenderContent")
        // editGenderContent is delegated to the SduiNodeDefinition adapter taken from Moshi, so
        // its nested shape depends on that adapter.
        sduiNodeDefinitionAdapter.toJson(writer, value_.editGenderContent)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("loginText")
        stringAdapter.toJson(writer, value_.loginText)
        writer.name("signupText")
        stringAdapter.toJson(writer, value_.signupText)
        writer.name("getMorningBriefText")
        stringAdapter.toJson(writer, value_.getMorningBriefText)
        writer.name("getEmailsText")
        stringAdapter.toJson(writer, value_.getEmailsText)
        writer.name("emailPlaceholderText")
        stringAdapter.toJson(writer, value_.emailPlaceholderText)
        writer.name("passwordPlaceholderText")
        stringAdapter.toJson(writer, value_.passwordPlaceholderText)
        writer.name("firstNamePlaceholderText")
        stringAdapter.toJson(writer, value_.firstNamePlaceholderText)
        writer.name("partner")
        // The last three properties go through the nullable adapter, matching how fromJson reads
        // them without a null check.
        nullableStringAdapter.toJson(writer, value_.partner)
        writer.name("promotionPartnerTitleText")
        nullableStringAdapter.toJson(writer, value_.promotionPartnerTitleText)
        writer.name("postSignupPromotionPartner")
        nullableStringAdapter.toJson(writer, value_.postSignupPromotionPartner)
        // Closing the object here completes a document that fromJson can read back into an equal
        // set of property values.
        writer.endObject()
    }
}
