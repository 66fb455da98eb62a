/*
 * Reads and writes PremiumOnboardingModuleAdapter objects as JSON with Moshi, converting each of
 * fourteen named properties through a child adapter built once in the constructor. fromJson
 * matches each name against options by index, keeps values in locals, and records in a bit mask
 * which properties with defaults appeared. If all of them appeared it calls the constructor
 * directly; otherwise it uses a cached reflective constructor that fills defaults from the mask.
 * toJson writes all fourteen names in one fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PostPurchaseRegistrationConfig
import com.weather.corgikit.sdui.rendernodes.subscription.WalkthroughConfig
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

class PremiumOnboardingModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PremiumOnboardingModuleAdapter>() {
    /**
     * Each name's position here is its branch number in fromJson's when, and for defaulted
     * properties also its mask bit, so reordering or inserting a name shifts both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
        "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "buttonText", "headerIcon",
        "greetingText", "greetingSubtext", "postSubscriptionPromotionModule",
        "postPurchaseRegistration", "walkthrough")

    /**
     * This one instance serves every non-null String property: _type, _id, _name, _impl,
     * buttonText and headerIcon.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                    String::class.java)), emptySet(), "_viewData")

    private val nullableSduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition?> =
        moshi.adapter(SduiNodeDefinition::class.java, emptySet(),
        "postSubscriptionPromotionModule")

    private val nullablePostPurchaseRegistrationConfigAdapter:
            JsonAdapter<PostPurchaseRegistrationConfig?> =
        moshi.adapter(PostPurchaseRegistrationConfig::class.java, emptySet(),
        "postPurchaseRegistration")

    private val nullableWalkthroughConfigAdapter: JsonAdapter<WalkthroughConfig?> =
            moshi.adapter(WalkthroughConfig::class.java, emptySet(), "walkthrough")

    /**
     * Filled on first use in fromJson and reused after that. Volatile makes the write visible to
     * other threads, and concurrent first calls may each look the constructor up, with any result
     * working equally.
     */
    @Volatile
    private var constructorRef: Constructor<PremiumOnboardingModuleAdapter>? = null

    /**
     * 52 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 30 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("PremiumOnboardingModuleAdapter")
            append(')')
        }

    override fun fromJson(reader: JsonReader): PremiumOnboardingModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var buttonText: String? = null
        var headerIcon: String? = null
        var greetingText: String? = null
        var greetingSubtext: String? = null
        var postSubscriptionPromotionModule: SduiNodeDefinition? = null
        var postPurchaseRegistration: PostPurchaseRegistrationConfig? = null
        var walkthrough: WalkthroughConfig? = null
        // Starts with every bit set. Each property with a default clears its own bit when read, so
        // a bit still set tells the constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value, even a nested object, must be consumed to
                    // keep the reader in step.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, while an absent _type
                    // keeps its default through the mask.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                            "_type", reader)
                    // A duplicate key overwrites the local and clears the same bit again, so the
                    // last value wins.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id",
                            "_id", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                            "_name", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                            "_impl", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    // An explicit null still clears bit 4, so the result holds null rather than
                    // the default.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    _viewData =
                            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    // No mask bit is cleared because buttonText has no default; if it is absent,
                    // missingProperty is thrown after the loop.
                    buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "buttonText", "buttonText", reader)
                }
                8 -> {
                    headerIcon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "headerIcon", "headerIcon", reader)
                }
                // These three properties never touch the mask: whether absent or null, they reach
                // the constructor as null.
                9 -> greetingText = nullableStringAdapter.fromJson(reader)
                10 -> greetingSubtext = nullableStringAdapter.fromJson(reader)
                11 -> postSubscriptionPromotionModule =
                        nullableSduiNodeDefinitionAdapter.fromJson(reader)
                12 -> {
                    postPurchaseRegistration =
                            nullablePostPurchaseRegistrationConfigAdapter.fromJson(reader)
                    // Bits 12 and 13 are the only defaulted positions after 6; bits 7 through 11
                    // stay set throughout.
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    walkthrough = nullableWalkthroughConfigAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
            }
        }
        reader.endObject()
        // 0xffffcf80 is -1 with bits 0 to 6 and 12 to 13 cleared, meaning every defaulted property
        // was present. Example: an object with only _type, _id, _name, _impl, buttonText and
        // headerIcon leaves the mask at 0xfffffff0, so the else branch runs and bits 4, 5, 6, 12
        // and 13 select defaults.
        if (mask0 == 0xffffcf80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PremiumOnboardingModuleAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                buttonText = buttonText ?: throw Util.missingProperty("buttonText", "buttonText",
                    reader),
                headerIcon = headerIcon ?: throw Util.missingProperty("headerIcon", "headerIcon",
                    reader),
                greetingText = greetingText,
                greetingSubtext = greetingSubtext,
                postSubscriptionPromotionModule = postSubscriptionPromotionModule,
                postPurchaseRegistration = postPurchaseRegistration,
                walkthrough = walkthrough
            )
        } else {
            // We have to use the constructor and the mask
            val localConstructorRef = this.constructorRef ?:
                    PremiumOnboardingModuleAdapter::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    SduiNodeDefinition::class.java, PostPurchaseRegistrationConfig::class.java,
                    WalkthroughConfig::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Argument order mirrors the parameter list above, and the trailing null fills the
            // marker slot. Locals for absent properties are null here and are replaced by defaults
            // because their bits are set.
            return localConstructorRef.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                buttonText ?: throw Util.missingProperty("buttonText", "buttonText", reader),
                headerIcon ?: throw Util.missingProperty("headerIcon", "headerIcon", reader),
                greetingText,
                greetingSubtext,
                postSubscriptionPromotionModule,
                postPurchaseRegistration,
                walkthrough,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected rather than written; wrapping the adapter with nullSafe writes JSON
     * null instead.
     */
    override fun toJson(writer: JsonWriter, value_: PremiumOnboardingModuleAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names come out in this fixed order whatever order they had when read.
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
        writer.name("buttonText")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.name("headerIcon")
        stringAdapter.toJson(writer, value_.headerIcon)
        writer.name("greetingText")
        nullableStringAdapter.toJson(writer, value_.greetingText)
        writer.name("greetingSubtext")
        nullableStringAdapter.toJson(writer, value_.greetingSubtext)
        writer.name("postSubscriptionPromotionModule")
        nullableSduiNodeDefinitionAdapter.toJson(writer,
            value_.postSubscriptionPromotionModule)
        writer.name("postPurchaseRegistration")
        nullablePostPurchaseRegistrationConfigAdapter.toJson(writer,
            value_.postPurchaseRegistration)
        writer.name("walkthrough")
        nullableWalkthroughConfigAdapter.toJson(writer, value_.walkthrough)
        writer.endObject()
    }
}
