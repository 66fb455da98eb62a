/*
 * Converts PremiumUpsellsModuleAdapter to and from JSON with Moshi. fromJson reads the object once
 * and matches each name against options by index. It hands each value to one of four nested
 * adapters and records in a bit mask which of the seven underscore-prefixed fields appeared. If
 * all seven appeared it calls the primary constructor. Otherwise it uses the reflective
 * default-arguments constructor, cached in constructorRef, so Kotlin fills in the missing
 * defaults. toJson writes every property in one fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

public class PremiumUpsellsModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PremiumUpsellsModuleAdapter>() {
  /**
   * The position in this list is the index selectName returns, so the when branches in fromJson
   * depend on this exact order; adding or moving a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
      "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "description", "upsellImageUrl",
      "annualProductId", "monthlyProductId", "twcLogoImageUrl", "subscriptionText", "modalTitle",
      "premiumOnboardingPageKey", "heading")

  /**
   * Serves the non-null strings: when it yields null, the caller turns that into an unexpectedNull
   * error. The trailing name only labels errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
      Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
          String::class.java)), emptySet(), "_viewData")

  @Volatile
  private var constructorRef: Constructor<PremiumUpsellsModuleAdapter>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PremiumUpsellsModuleAdapter").append(')') }

  override fun fromJson(reader: JsonReader): PremiumUpsellsModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var description: String? = null
    var upsellImageUrl: String? = null
    var annualProductId: String? = null
    var monthlyProductId: String? = null
    var twcLogoImageUrl: String? = null
    var subscriptionText: String? = null
    var modalTitle: String? = null
    var premiumOnboardingPageKey: String? = null
    var heading: String? = null
    // Starts with all 32 bits set. Each of the seven defaulted fields clears its own bit when its
    // name is read, from bit 0 for _type through bit 6 for _viewData. A bit still set means the
    // name was absent and the constructor should use its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means the name is not in options; skipping both the name and its value lets unknown
      // keys pass without failing the parse.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present but null _type throws here, whereas an absent one leaves bit 0 set and gets
          // the default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          // An explicit null still clears bit 4, so the result holds null rather than the
          // constructor's default.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        // These six required strings have no mask bit: a JSON null throws unexpectedNull here, and
        // an absent name is caught after the loop by missingProperty.
        7 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        8 -> upsellImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upsellImageUrl", "upsellImageUrl", reader)
        9 -> annualProductId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("annualProductId", "annualProductId", reader)
        10 -> monthlyProductId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("monthlyProductId", "monthlyProductId", reader)
        11 -> twcLogoImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("twcLogoImageUrl", "twcLogoImageUrl", reader)
        12 -> subscriptionText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionText", "subscriptionText", reader)
        // modalTitle, premiumOnboardingPageKey and heading have no mask bit either, so an absent
        // name and a JSON null both leave them null.
        13 -> modalTitle = nullableStringAdapter.fromJson(reader)
        14 -> premiumOnboardingPageKey = nullableStringAdapter.fromJson(reader)
        15 -> heading = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // 0xffffff80 is the starting -1 with only the low seven bits cleared, which happens only when
    // all seven defaulted names were read. For example, if _id was missing, bit 1 stays set, mask0
    // is 0xffffff82, and the reflective path runs instead.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return PremiumUpsellsModuleAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        upsellImageUrl = upsellImageUrl ?: throw Util.missingProperty("upsellImageUrl",
            "upsellImageUrl", reader),
        annualProductId = annualProductId ?: throw Util.missingProperty("annualProductId",
            "annualProductId", reader),
        monthlyProductId = monthlyProductId ?: throw Util.missingProperty("monthlyProductId",
            "monthlyProductId", reader),
        twcLogoImageUrl = twcLogoImageUrl ?: throw Util.missingProperty("twcLogoImageUrl",
            "twcLogoImageUrl", reader),
        subscriptionText = subscriptionText ?: throw Util.missingProperty("subscriptionText",
            "subscriptionText", reader),
        modalTitle = modalTitle,
        premiumOnboardingPageKey = premiumOnboardingPageKey,
        heading = heading,
      )
    }

    // Some defaulted parameters are absent: use the synthetic default-arguments constructor
    var localConstructor: Constructor<PremiumUpsellsModuleAdapter>? = this.constructorRef
    // The parameter list mirrors the default-arguments constructor Kotlin generates: the sixteen
    // properties in declaration order, then an Int mask and the marker type. Any change to the
    // data class's parameters must be matched here and in the newInstance arguments.
    if (localConstructor == null) {
      localConstructor = PremiumUpsellsModuleAdapter::class.java.getDeclaredConstructor(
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
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      )
      this.constructorRef = localConstructor
    }
    // mask0 is passed unchanged: each set bit tells the constructor to replace the null at that
    // position with its declared default. The trailing null fills the marker slot. The required
    // strings are still checked here, because the mask does not cover them.
    return localConstructor.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        description ?: throw Util.missingProperty("description", "description", reader),
        upsellImageUrl ?: throw Util.missingProperty("upsellImageUrl", "upsellImageUrl", reader),
        annualProductId ?: throw Util.missingProperty("annualProductId", "annualProductId", reader),
        monthlyProductId ?: throw Util.missingProperty("monthlyProductId", "monthlyProductId",
            reader),
        twcLogoImageUrl ?: throw Util.missingProperty("twcLogoImageUrl", "twcLogoImageUrl", reader),
        subscriptionText ?: throw Util.missingProperty("subscriptionText", "subscriptionText",
            reader),
        modalTitle,
        premiumOnboardingPageKey,
        heading,
        mask0,
        null
    )
  }

  /**
   * Throws on a null top-level value; wrapping the adapter with nullSafe writes JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value_: PremiumUpsellsModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All sixteen names are written every time, in the same order as options. Nullable properties
    // go through the nullable adapters, so a null reaches the writer as a null value.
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
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("upsellImageUrl")
    stringAdapter.toJson(writer, value_.upsellImageUrl)
    writer.name("annualProductId")
    stringAdapter.toJson(writer, value_.annualProductId)
    writer.name("monthlyProductId")
    stringAdapter.toJson(writer, value_.monthlyProductId)
    writer.name("twcLogoImageUrl")
    stringAdapter.toJson(writer, value_.twcLogoImageUrl)
    writer.name("subscriptionText")
    stringAdapter.toJson(writer, value_.subscriptionText)
    writer.name("modalTitle")
    nullableStringAdapter.toJson(writer, value_.modalTitle)
    writer.name("premiumOnboardingPageKey")
    nullableStringAdapter.toJson(writer, value_.premiumOnboardingPageKey)
    writer.name("heading")
    nullableStringAdapter.toJson(writer, value_.heading)
    writer.endObject()
  }
}
