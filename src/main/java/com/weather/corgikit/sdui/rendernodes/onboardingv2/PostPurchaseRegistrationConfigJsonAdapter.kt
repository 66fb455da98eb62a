/*
 * Converts PostPurchaseRegistrationConfig to and from a JSON object with fifteen named fields,
 * using Moshi. fromJson matches each name to its index in options, decodes the value with one of
 * three shared delegate adapters, and clears one bit of mask0 for each field it reads. When the
 * object ends, the mask decides whether to call the constructor directly or to build the object
 * through the synthetic defaults constructor, which is looked up once and cached in
 * constructorRef. toJson writes all fifteen fields back in the same order as options.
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

public class PostPurchaseRegistrationConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostPurchaseRegistrationConfig>() {
  /**
   * The order of these names sets both the index that selectName returns and the bit in mask0 that
   * each field clears, so reordering them means changing the when branches and mask constants to
   * match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("headlinePrefix", "headline",
      "description", "signInButtonText", "registrationPartnersIcons", "orDividerText",
      "emailOptInLabel", "newsletterOptInLabel", "weeklyBriefLabel", "onYourRadarLabel",
      "legalDisclaimer", "primaryCTA", "secondaryCTA", "triggerProducts", "footerDescription")

  /**
   * One String adapter serves all twelve string fields; the trailing name is only the label Moshi
   * reports if the adapter lookup fails.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "headlinePrefix")

  /**
   * Shared by registrationPartnersIcons and triggerProducts, both ImmutableList<String>.
   */
  private val immutableListOfStringAdapter: JsonAdapter<ImmutableList<String>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "registrationPartnersIcons")

  /**
   * Shared by primaryCTA and secondaryCTA.
   */
  private val premiumUpsellCTAAdapter: JsonAdapter<PremiumUpsellCTA> =
      moshi.adapter(PremiumUpsellCTA::class.java, emptySet(), "primaryCTA")

  @Volatile
  private var constructorRef: Constructor<PostPurchaseRegistrationConfig>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("PostPurchaseRegistrationConfig").append(')') }

  /**
   * Every field stays null until its name is read, and an explicit JSON null for any field throws
   * rather than being stored. If a name appears twice, the later value overwrites the earlier one
   * and its bit stays cleared.
   */
  public override fun fromJson(reader: JsonReader): PostPurchaseRegistrationConfig {
    var headlinePrefix: String? = null
    var headline: String? = null
    var description: String? = null
    var signInButtonText: String? = null
    var registrationPartnersIcons: ImmutableList<String>? = null
    var orDividerText: String? = null
    var emailOptInLabel: String? = null
    var newsletterOptInLabel: String? = null
    var weeklyBriefLabel: String? = null
    var onYourRadarLabel: String? = null
    var legalDisclaimer: String? = null
    var primaryCTA: PremiumUpsellCTA? = null
    var secondaryCTA: PremiumUpsellCTA? = null
    var triggerProducts: ImmutableList<String>? = null
    var footerDescription: String? = null
    // All 32 bits start set; field i clears bit i, so any set bit among the low 15 marks a field
    // absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the field's index in options, or -1 for a name that is not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader in step, even when the unknown
          // value is a nested object or array.
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws a JsonDataException that names the field and the reader's
          // path.
          headlinePrefix = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "headlinePrefix", "headlinePrefix", reader)
          // Clears bit 0; each later branch clears the bit equal to its index, e.g. index 4 clears
          // 0x10.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          headline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headline",
              "headline", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          signInButtonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "signInButtonText", "signInButtonText", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          registrationPartnersIcons = immutableListOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("registrationPartnersIcons", "registrationPartnersIcons", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          orDividerText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orDividerText",
              "orDividerText", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          emailOptInLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "emailOptInLabel", "emailOptInLabel", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          newsletterOptInLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "newsletterOptInLabel", "newsletterOptInLabel", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          weeklyBriefLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "weeklyBriefLabel", "weeklyBriefLabel", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          onYourRadarLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "onYourRadarLabel", "onYourRadarLabel", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          legalDisclaimer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "legalDisclaimer", "legalDisclaimer", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          primaryCTA = premiumUpsellCTAAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "primaryCTA", "primaryCTA", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          secondaryCTA = premiumUpsellCTAAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "secondaryCTA", "secondaryCTA", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          triggerProducts = immutableListOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("triggerProducts", "triggerProducts", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          footerDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "footerDescription", "footerDescription", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        else -> {
        }
      }
    }
    // Consumes the closing brace so a caller reading an enclosing document continues after this
    // object.
    reader.endObject()
    // With all fifteen fields present, the low 15 bits are cleared and only the upper bits remain,
    // giving 0xffff8000. If only triggerProducts is missing, bit 13 (0x2000) stays set, mask0 is
    // 0xffffa000, and control takes the reflective branch, so the non-null assertions below only
    // run when every field was read.
    if (mask0 == 0xffff8000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PostPurchaseRegistrationConfig(
        headlinePrefix = headlinePrefix!!,
        headline = headline!!,
        description = description!!,
        signInButtonText = signInButtonText!!,
        registrationPartnersIcons = registrationPartnersIcons!!,
        orDividerText = orDividerText!!,
        emailOptInLabel = emailOptInLabel!!,
        newsletterOptInLabel = newsletterOptInLabel!!,
        weeklyBriefLabel = weeklyBriefLabel!!,
        onYourRadarLabel = onYourRadarLabel!!,
        legalDisclaimer = legalDisclaimer!!,
        primaryCTA = primaryCTA!!,
        secondaryCTA = secondaryCTA!!,
        triggerProducts = triggerProducts!!,
        footerDescription = footerDescription!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PostPurchaseRegistrationConfig> = this.constructorRef ?:
          PostPurchaseRegistrationConfig::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, ImmutableList::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, PremiumUpsellCTA::class.java,
          PremiumUpsellCTA::class.java, ImmutableList::class.java, String::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The absent fields are passed as null, and mask0 goes in the Int slot so the synthetic
      // constructor substitutes the declared default for each parameter whose bit is still set.
      // The final null fills the DEFAULT_CONSTRUCTOR_MARKER parameter, which exists only to make
      // this signature distinct.
      return localConstructor.newInstance(
          headlinePrefix,
          headline,
          description,
          signInButtonText,
          registrationPartnersIcons,
          orDividerText,
          emailOptInLabel,
          newsletterOptInLabel,
          weeklyBriefLabel,
          onYourRadarLabel,
          legalDisclaimer,
          primaryCTA,
          secondaryCTA,
          triggerProducts,
          footerDescription,
          mask0,
          null
      )
    }
  }

  /**
   * Every field is written, including those that have defaults, so output read back through
   * fromJson always takes the direct constructor path.
   */
  public override fun toJson(writer: JsonWriter, value_: PostPurchaseRegistrationConfig?): Unit {
    // This adapter rejects a null value; wrapping it with nullSafe() writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("headlinePrefix")
    stringAdapter.toJson(writer, value_.headlinePrefix)
    writer.name("headline")
    stringAdapter.toJson(writer, value_.headline)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("signInButtonText")
    stringAdapter.toJson(writer, value_.signInButtonText)
    writer.name("registrationPartnersIcons")
    immutableListOfStringAdapter.toJson(writer, value_.registrationPartnersIcons)
    writer.name("orDividerText")
    stringAdapter.toJson(writer, value_.orDividerText)
    writer.name("emailOptInLabel")
    stringAdapter.toJson(writer, value_.emailOptInLabel)
    writer.name("newsletterOptInLabel")
    stringAdapter.toJson(writer, value_.newsletterOptInLabel)
    writer.name("weeklyBriefLabel")
    stringAdapter.toJson(writer, value_.weeklyBriefLabel)
    writer.name("onYourRadarLabel")
    stringAdapter.toJson(writer, value_.onYourRadarLabel)
    writer.name("legalDisclaimer")
    stringAdapter.toJson(writer, value_.legalDisclaimer)
    writer.name("primaryCTA")
    premiumUpsellCTAAdapter.toJson(writer, value_.primaryCTA)
    writer.name("secondaryCTA")
    premiumUpsellCTAAdapter.toJson(writer, value_.secondaryCTA)
    writer.name("triggerProducts")
    immutableListOfStringAdapter.toJson(writer, value_.triggerProducts)
    writer.name("footerDescription")
    stringAdapter.toJson(writer, value_.footerDescription)
    writer.endObject()
  }
}
