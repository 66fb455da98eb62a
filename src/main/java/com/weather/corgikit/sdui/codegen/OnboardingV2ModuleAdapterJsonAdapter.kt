/*
 * Converts OnboardingV2ModuleAdapter values to and from JSON objects through Moshi, using thirty
 * fixed property keys. The constructor asks Moshi once for one delegate adapter per distinct
 * property type, and both directions reuse those delegates. fromJson reads keys in any order into
 * locals and records in an int bitmask which defaulted parameters it saw. It then builds the
 * object through the plain constructor, or, when a defaulted key was absent, through a
 * default-argument constructor that it finds by reflection and caches in a volatile field. toJson
 * writes every property back in the same fixed key order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.onboardingv2.OnboardingV2CarouselItem
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumUpsellConfig
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Holds no per-call state except the cached constructor, so one instance can serve many reads and
 * writes. It must be created with a Moshi that can supply adapters for ImmutableList,
 * ImmutableMap, OnboardingV2CarouselItem and PremiumUpsellConfig, or the field initialisers fail
 * at construction.
 */
class OnboardingV2ModuleAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnboardingV2ModuleAdapter>() {
    /**
     * selectName returns the position of a key in this list, and the when branches in fromJson and
     * the mask bit for each parameter both depend on that position. For example, "_analyticsName"
     * is index 4 and clears bit 4. Reordering, inserting or removing a name without changing those
     * branches would send values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type",
        "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData",
        "_nativeViewDatas", "welcomeTitle", "welcomeSubtitle", "welcomeGoogleSignInButtonText",
        "welcomeContinueWithEmailText", "welcomeSkipForNow", "welcomeLegalDisclaimer",
        "registrationProposalCarousel", "registrationProposalCarouselPrimaryButtonText",
        "registrationProposalCarouselSecondaryButtonText", "enableLocationImage",
        "enableLocationTitle", "enableLocationSubtitle", "enableLocationPrimaryButtonText",
        "notificationsScreenImage", "notificationsScreenTitle", "notificationsScreenSubtitle",
        "notificationScreenPrimaryButtonText", "notificationScreenSecondaryButtonText",
        "onboardingCompleteSetupLoadingImage", "onboardingCompleteSetupLoadingMessage",
        "onboardingCompleteSetupLoadingTitle", "premiumUpsellConfig")

    /**
     * Used for the four keys that may not be null. The `?: throw` in fromJson turns a null result
     * into an unexpectedNull error instead of passing null on.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "_type")

    /**
     * One instance serves every nullable string key, not only "_analyticsName". All of those keys
     * read and write through this same delegate.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "_analyticsName")

    /**
     * Boolean::class.javaObjectType asks for boxed Boolean values, because a type argument of a
     * parameterized type cannot be the primitive boolean class.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
            String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    /**
     * Inner map values are declared nullable here, so a JSON null inside a nested object is read
     * without error.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                String::class.java)), emptySet(), "_viewData")

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
            String::class.java), emptySet(), "_nativeViewDatas")

    private val nullableImmutableListOfOnboardingV2CarouselItemAdapter:
            JsonAdapter<ImmutableList<OnboardingV2CarouselItem>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
            OnboardingV2CarouselItem::class.java), emptySet(), "registrationProposalCarousel")

    private val nullablePremiumUpsellConfigAdapter:
            JsonAdapter<PremiumUpsellConfig?> =
        moshi.adapter(PremiumUpsellConfig::class.java, emptySet(), "premiumUpsellConfig")

    @Volatile
    private var constructorRef: Constructor<OnboardingV2ModuleAdapter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(OnboardingV2ModuleAdapter)"

    /**
     * Reads one JSON object. Unknown keys are skipped. A repeated key overwrites the earlier
     * value, because each branch just assigns its local. A JSON null for _type, _id, _name or
     * _impl fails at once.
     */
    override fun fromJson(reader: JsonReader): OnboardingV2ModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var _nativeViewDatas: ImmutableList<String>? = null
        var welcomeTitle: String? = null
        var welcomeSubtitle: String? = null
        var welcomeGoogleSignInButtonText: String? = null
        var welcomeContinueWithEmailText: String? = null
        var welcomeSkipForNow: String? = null
        var welcomeLegalDisclaimer: String? = null
        var registrationProposalCarousel: ImmutableList<OnboardingV2CarouselItem>? = null
        var registrationProposalCarouselPrimaryButtonText: String? = null
        var registrationProposalCarouselSecondaryButtonText: String? = null
        var enableLocationImage: String? = null
        var enableLocationTitle: String? = null
        var enableLocationSubtitle: String? = null
        var enableLocationPrimaryButtonText: String? = null
        var notificationsScreenImage: String? = null
        var notificationsScreenTitle: String? = null
        var notificationsScreenSubtitle: String? = null
        var notificationScreenPrimaryButtonText: String? = null
        var notificationScreenSecondaryButtonText: String? = null
        var onboardingCompleteSetupLoadingImage: String? = null
        var onboardingCompleteSetupLoadingMessage: String? = null
        var onboardingCompleteSetupLoadingTitle: String? = null
        var premiumUpsellConfig: PremiumUpsellConfig? = null
        // All 32 bits start set, meaning "use the default" for every parameter. Each defaulted key
        // that is read clears its own bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Matching against the prepared options avoids building a String for known keys. Any
            // name not in the list yields -1.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its whole value must be consumed, nested objects included,
                    // so that the next hasNext and selectName start at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                        "_type", reader)
                    // The hex literal is larger than Int.MAX_VALUE and so is a Long, and toInt()
                    // keeps its low 32 bits. 0xfffffffe clears only bit 0, the bit for _type.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
                        reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                        "_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                        "_impl", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // An explicit JSON null still clears bit 4. A present null therefore overrides
                    // the constructor default, while an absent key keeps the default.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter
                        .fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                // Keys 8 to 28 leave their mask bits set whether or not they appear. Their locals
                // stay null when absent, and the equality check below expects those bits to remain
                // set.
                8 -> welcomeTitle = nullableStringAdapter.fromJson(reader)
                9 -> welcomeSubtitle = nullableStringAdapter.fromJson(reader)
                10 -> welcomeGoogleSignInButtonText = nullableStringAdapter.fromJson(reader)
                11 -> welcomeContinueWithEmailText = nullableStringAdapter.fromJson(reader)
                12 -> welcomeSkipForNow = nullableStringAdapter.fromJson(reader)
                13 -> welcomeLegalDisclaimer = nullableStringAdapter.fromJson(reader)
                14 -> registrationProposalCarousel =
                    nullableImmutableListOfOnboardingV2CarouselItemAdapter.fromJson(reader)
                15 -> registrationProposalCarouselPrimaryButtonText =
                    nullableStringAdapter.fromJson(reader)
                16 -> registrationProposalCarouselSecondaryButtonText =
                    nullableStringAdapter.fromJson(reader)
                17 -> enableLocationImage = nullableStringAdapter.fromJson(reader)
                18 -> enableLocationTitle = nullableStringAdapter.fromJson(reader)
                19 -> enableLocationSubtitle = nullableStringAdapter.fromJson(reader)
                20 -> enableLocationPrimaryButtonText = nullableStringAdapter.fromJson(reader)
                21 -> notificationsScreenImage = nullableStringAdapter.fromJson(reader)
                22 -> notificationsScreenTitle = nullableStringAdapter.fromJson(reader)
                23 -> notificationsScreenSubtitle = nullableStringAdapter.fromJson(reader)
                24 -> notificationScreenPrimaryButtonText =
                    nullableStringAdapter.fromJson(reader)
                25 -> notificationScreenSecondaryButtonText =
                    nullableStringAdapter.fromJson(reader)
                26 -> onboardingCompleteSetupLoadingImage =
                    nullableStringAdapter.fromJson(reader)
                27 -> onboardingCompleteSetupLoadingMessage =
                    nullableStringAdapter.fromJson(reader)
                28 -> onboardingCompleteSetupLoadingTitle =
                    nullableStringAdapter.fromJson(reader)
                29 -> {
                    premiumUpsellConfig = nullablePremiumUpsellConfigAdapter.fromJson(reader)
                    // Bit 29 matches premiumUpsellConfig, the thirtieth parameter at index 29. It
                    // is the only key after index 7 that touches the mask.
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
            }
        }
        // Consumes the closing brace, so the reader is left positioned after this object for the
        // caller.
        reader.endObject()
        // 0xdfffff00 is the mask with bits 0–7 and bit 29 cleared, which means every defaulted key
        // was present. Example: a JSON object with only _type, _id, _name, _impl and
        // premiumUpsellConfig gives 0xdffffff0. That differs in bits 4–7, so the reflective branch
        // runs and those four parameters take their defaults.
        if (mask0 == 0xdfffff00.toInt()) {
            // The `as String` casts cannot fail here, because reaching this branch means all four
            // keys were read through the throwing null check. The _viewData cast only changes the
            // static type, since generics are erased and no inner value is checked at runtime.
            @Suppress("UNCHECKED_CAST")
            return OnboardingV2ModuleAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = _nativeViewDatas,
                welcomeTitle = welcomeTitle,
                welcomeSubtitle = welcomeSubtitle,
                welcomeGoogleSignInButtonText = welcomeGoogleSignInButtonText,
                welcomeContinueWithEmailText = welcomeContinueWithEmailText,
                welcomeSkipForNow = welcomeSkipForNow,
                welcomeLegalDisclaimer = welcomeLegalDisclaimer,
                registrationProposalCarousel = registrationProposalCarousel,
                registrationProposalCarouselPrimaryButtonText =
                    registrationProposalCarouselPrimaryButtonText,
                registrationProposalCarouselSecondaryButtonText =
                    registrationProposalCarouselSecondaryButtonText,
                enableLocationImage = enableLocationImage,
                enableLocationTitle = enableLocationTitle,
                enableLocationSubtitle = enableLocationSubtitle,
                enableLocationPrimaryButtonText = enableLocationPrimaryButtonText,
                notificationsScreenImage = notificationsScreenImage,
                notificationsScreenTitle = notificationsScreenTitle,
                notificationsScreenSubtitle = notificationsScreenSubtitle,
                notificationScreenPrimaryButtonText = notificationScreenPrimaryButtonText,
                notificationScreenSecondaryButtonText = notificationScreenSecondaryButtonText,
                onboardingCompleteSetupLoadingImage = onboardingCompleteSetupLoadingImage,
                onboardingCompleteSetupLoadingMessage = onboardingCompleteSetupLoadingMessage,
                onboardingCompleteSetupLoadingTitle = onboardingCompleteSetupLoadingTitle,
                premiumUpsellConfig = premiumUpsellConfig
            )
        } else {
            // The parameter list is the thirty property types in declaration order, then the Int
            // mask and Util.DEFAULT_CONSTRUCTOR_MARKER. That matches Kotlin's default-argument
            // constructor, where a set mask bit makes the parameter use its declared default. The
            // list must be kept in step with the class's constructor, or getDeclaredConstructor
            // throws NoSuchMethodException.
            val localConstructor: Constructor<OnboardingV2ModuleAdapter> = this.constructorRef ?:
                    OnboardingV2ModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java,
                        ImmutableList::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        PremiumUpsellConfig::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Locals for absent defaulted keys are null here, but their bits are still set, so the
            // constructor ignores those nulls. The final null fills the marker parameter. An
            // exception thrown inside the constructor reaches the caller wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                _nativeViewDatas,
                welcomeTitle,
                welcomeSubtitle,
                welcomeGoogleSignInButtonText,
                welcomeContinueWithEmailText,
                welcomeSkipForNow,
                welcomeLegalDisclaimer,
                registrationProposalCarousel,
                registrationProposalCarouselPrimaryButtonText,
                registrationProposalCarouselSecondaryButtonText,
                enableLocationImage,
                enableLocationTitle,
                enableLocationSubtitle,
                enableLocationPrimaryButtonText,
                notificationsScreenImage,
                notificationsScreenTitle,
                notificationsScreenSubtitle,
                notificationScreenPrimaryButtonText,
                notificationScreenSecondaryButtonText,
                onboardingCompleteSetupLoadingImage,
                onboardingCompleteSetupLoadingMessage,
                onboardingCompleteSetupLoadingTitle,
                premiumUpsellConfig,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes a single JSON object whose keys follow the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value_: OnboardingV2ModuleAdapter?) {
        if (value_ == null) {
            // This adapter only accepts non-null values. Callers that may hold null must wrap it
            // with nullSafe(), which writes a JSON null without reaching this code.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is written, even when its value is null. Whether a null entry shows
        // up in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("_type")
        // value_._type is non-null by its declared type, so the plain string adapter is used,
        // matching the read side.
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
        // Writes the nested maps through the same delegate that reads them, so a written object
        // can be read back with the same shape.
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
            value_._viewData)
        writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
        writer.name("welcomeTitle")
        nullableStringAdapter.toJson(writer, value_.welcomeTitle)
        writer.name("welcomeSubtitle")
        nullableStringAdapter.toJson(writer, value_.welcomeSubtitle)
        writer.name("welcomeGoogleSignInButtonText")
        nullableStringAdapter.toJson(writer, value_.welcomeGoogleSignInButtonText)
        writer.name("welcomeContinueWithEmailText")
        nullableStringAdapter.toJson(writer, value_.welcomeContinueWithEmailText)
        writer.name("welcomeSkipForNow")
        nullableStringAdapter.toJson(writer, value_.welcomeSkipForNow)
        writer.name("welcomeLegalDisclaimer")
        nullableStringAdapter.toJson(writer, value_.welcomeLegalDisclaimer)
        writer.name("registrationProposalCarousel")
        // Each carousel item is written by whatever adapter Moshi supplied for
        // OnboardingV2CarouselItem inside the list adapter.
        nullableImmutableListOfOnboardingV2CarouselItemAdapter.toJson(writer,
            value_.registrationProposalCarousel)
        writer.name("registrationProposalCarouselPrimaryButtonText")
        nullableStringAdapter.toJson(writer, value_.registrationProposalCarouselPrimaryButtonText)
        writer.name("registrationProposalCarouselSecondaryButtonText")
        nullableStringAdapter.toJson(writer, value_.registrationProposalCarouselSecondaryButtonText)
        writer.name("enableLocationImage")
        nullableStringAdapter.toJson(writer, value_.enableLocationImage)
        writer.name("enableLocationTitle")
        nullableStringAdapter.toJson(writer, value_.enableLocationTitle)
        writer.name("enableLocationSubtitle")
        nullableStringAdapter.toJson(writer, value_.enableLocationSubtitle)
        writer.name("enableLocationPrimaryButtonText")
        nullableStringAdapter.toJson(writer, value_.enableLocationPrimaryButtonText)
        writer.name("notificationsScreenImage")
        nullableStringAdapter.toJson(writer, value_.notificationsScreenImage)
        writer.name("notificationsScreenTitle")
        nullableStringAdapter.toJson(writer, value_.notificationsScreenTitle)
        writer.name("notificationsScreenSubtitle")
        nullableStringAdapter.toJson(writer, value_.notificationsScreenSubtitle)
        writer.name("notificationScreenPrimaryButtonText")
        nullableStringAdapter.toJson(writer, value_.notificationScreenPrimaryButtonText)
        writer.name("notificationScreenSecondaryButtonText")
        nullableStringAdapter.toJson(writer, value_.notificationScreenSecondaryButtonText)
        writer.name("onboardingCompleteSetupLoadingImage")
        nullableStringAdapter.toJson(writer, value_.onboardingCompleteSetupLoadingImage)
        writer.name("onboardingCompleteSetupLoadingMessage")
        nullableStringAdapter.toJson(writer, value_.onboardingCompleteSetupLoadingMessage)
        writer.name("onboardingCompleteSetupLoadingTitle")
        nullableStringAdapter.toJson(writer, value_.onboardingCompleteSetupLoadingTitle)
        writer.name("premiumUpsellConfig")
        // premiumUpsellConfig is the last key, which matches its position at index 29 in the
        // options list.
        nullablePremiumUpsellConfigAdapter.toJson(writer, value_.premiumUpsellConfig)
        // Closes the object. A writer left without this call would reject further top-level
        // output.
        writer.endObject()
    }
}
