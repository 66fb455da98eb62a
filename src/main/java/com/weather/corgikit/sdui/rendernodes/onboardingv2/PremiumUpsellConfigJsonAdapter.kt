/*
 * Reads and writes PremiumUpsellConfig as a JSON object with eleven named keys. fromJson reads
 * each known key through a shared property adapter and skips unknown keys. It records which keys
 * were seen in a bitmask. When every key was present it calls the normal constructor. Otherwise it
 * calls the Kotlin default-arguments constructor through reflection, which it looks up once and
 * caches, so absent keys get their declared defaults. toJson writes every property in the same
 * fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList

class PremiumUpsellConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PremiumUpsellConfig>() {
    /**
     * The order of these names fixes the index selectName returns, and each when branch in
     * fromJson depends on it: index 0 is headline and index 10 is postPurchaseRegistration.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "headline",
            "trialMessage",
            "entitlements",
            "basicLabel",
            "premiumLabel",
            "primaryCTA",
            "secondaryCTA",
            "legalDisclaimer",
            "productId",
            "offeringIdentifier",
            "postPurchaseRegistration",
        )

    /**
     * One adapter serves all seven String properties. The name passed is only the property Moshi
     * reports if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "headline")

    /**
     * Built as a parameterized type so Moshi resolves an adapter for ImmutableList<String> as a
     * whole, not a raw list.
     */
    private val immutableListOfStringAdapter: JsonAdapter<ImmutableList<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                String::class.java,
            ),
            emptySet(),
            "entitlements",
        )

    private val premiumUpsellCTAAdapter: JsonAdapter<PremiumUpsellCTA> =
        moshi.adapter(PremiumUpsellCTA::class.java, emptySet(), "primaryCTA")

    /**
     * Unlike the other properties, its result in fromJson is stored without a null check, so a
     * JSON null leaves the property null.
     */
    private val nullablePostPurchaseRegistrationConfigAdapter: JsonAdapter<PostPurchaseRegistrationConfig> =
        moshi.adapter(PostPurchaseRegistrationConfig::class.java, emptySet(), "postPurchaseRegistration")

    /**
     * Caches the reflective default-arguments constructor after its first use. Concurrent first
     * calls may each do the lookup, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<PremiumUpsellConfig>? = null

    override fun fromJson(reader: JsonReader): PremiumUpsellConfig {
        // Starts with all 32 bits set. Each key that is read clears its own bit (0x01 for headline
        // up to 0x400 for postPurchaseRegistration), so a bit left set means that property was
        // absent.
        var mask = -1
        var headline: String? = null
        var trialMessage: String? = null
        var entitlements: ImmutableList<String>? = null
        var basicLabel: String? = null
        var premiumLabel: String? = null
        var primaryCTA: PremiumUpsellCTA? = null
        var secondaryCTA: PremiumUpsellCTA? = null
        var legalDisclaimer: String? = null
        var productId: String? = null
        var offeringIdentifier: String? = null
        var postPurchaseRegistration: PostPurchaseRegistrationConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null property throws a JsonDataException
                    // with the reader's path; it does not fall back to the default.
                    headline =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("headline", "headline", reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    trialMessage =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("trialMessage", "trialMessage", reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    entitlements =
                        immutableListOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("entitlements", "entitlements", reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    basicLabel =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("basicLabel", "basicLabel", reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    premiumLabel =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("premiumLabel", "premiumLabel", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    primaryCTA =
                        premiumUpsellCTAAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("primaryCTA", "primaryCTA", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    secondaryCTA =
                        premiumUpsellCTAAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("secondaryCTA", "secondaryCTA", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    legalDisclaimer =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("legalDisclaimer", "legalDisclaimer", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    productId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("productId", "productId", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    offeringIdentifier =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("offeringIdentifier", "offeringIdentifier", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    // No null check here, so both a missing key and an explicit null end with a
                    // null value. Only the mask tells the two apart.
                    postPurchaseRegistration = nullablePostPurchaseRegistrationConfigAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                -1 -> {
                    // selectName returns -1 for a name not in options. Both the name and its whole
                    // value, nested objects included, are skipped so the reader stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A repeated key overwrites the earlier value, and its bit is simply cleared again.
        reader.endObject()
        // 0xfffff800 is the mask with exactly the low 11 bits cleared, meaning every key was read
        // and the !! below cannot fail. For example, JSON with only headline and productId gives
        // -1 & ~0x01 & ~0x100 = 0xfffffefe, which misses this check and takes the defaults path.
        if (mask == 0xfffff800.toInt()) {
            return PremiumUpsellConfig(
                headline = headline!!,
                trialMessage = trialMessage!!,
                entitlements = entitlements!!,
                basicLabel = basicLabel!!,
                premiumLabel = premiumLabel!!,
                primaryCTA = primaryCTA!!,
                secondaryCTA = secondaryCTA!!,
                legalDisclaimer = legalDisclaimer!!,
                productId = productId!!,
                offeringIdentifier = offeringIdentifier!!,
                postPurchaseRegistration = postPurchaseRegistration,
            )
        } else {
            // The parameter list mirrors the primary constructor, then adds the Int mask and the
            // marker type that Kotlin's default-arguments constructor takes. A change to the
            // property list must be made here too, or the lookup throws NoSuchMethodException.
            @Suppress("ktlint:standard:no-unit-expression", "ktlint:standard:property-naming")
            val _constructorRef =
                this.constructorRef
                    ?: PremiumUpsellConfig::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            ImmutableList::class.java,
                            String::class.java,
                            String::class.java,
                            PremiumUpsellCTA::class.java,
                            PremiumUpsellCTA::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            PostPurchaseRegistrationConfig::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
            // Properties whose mask bit is still set are passed as null and replaced by their
            // defaults inside the constructor. The trailing null fills the marker parameter.
            return _constructorRef
                .newInstance(
                    headline,
                    trialMessage,
                    entitlements,
                    basicLabel,
                    premiumLabel,
                    primaryCTA,
                    secondaryCTA,
                    legalDisclaimer,
                    productId,
                    offeringIdentifier,
                    postPurchaseRegistration,
                    mask,
                    null,
                )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PremiumUpsellConfig?,
    ) {
        // This adapter rejects a null value itself. Callers that need to write null must wrap it
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are written every time, in the same order as options, including
        // properties that still hold their default values.
        writer.beginObject()
        writer.name("headline")
        stringAdapter.toJson(writer, value_.headline)
        writer.name("trialMessage")
        stringAdapter.toJson(writer, value_.trialMessage)
        writer.name("entitlements")
        immutableListOfStringAdapter.toJson(writer, value_.entitlements)
        writer.name("basicLabel")
        stringAdapter.toJson(writer, value_.basicLabel)
        writer.name("premiumLabel")
        stringAdapter.toJson(writer, value_.premiumLabel)
        writer.name("primaryCTA")
        premiumUpsellCTAAdapter.toJson(writer, value_.primaryCTA)
        writer.name("secondaryCTA")
        premiumUpsellCTAAdapter.toJson(writer, value_.secondaryCTA)
        writer.name("legalDisclaimer")
        stringAdapter.toJson(writer, value_.legalDisclaimer)
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("offeringIdentifier")
        stringAdapter.toJson(writer, value_.offeringIdentifier)
        writer.name("postPurchaseRegistration")
        // The possibly null postPurchaseRegistration goes to its own adapter, so a null value
        // reaches the writer as a JSON null, not as a skipped key.
        nullablePostPurchaseRegistrationConfigAdapter.toJson(writer, value_.postPurchaseRegistration)
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 19 for "PremiumUpsellConfig" and 1 for ")".
     */
    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("PremiumUpsellConfig").append(')')
        }
}
