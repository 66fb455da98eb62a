/*
 * Reads and writes the promotion module node as a JSON object through Moshi. fromJson matches each
 * key against a fixed options table, decodes its value with one of five delegate adapters built
 * once from the Moshi instance, and clears one bit in a mask for every key it sees. If all twenty
 * keys were present it calls the primary constructor directly. Otherwise it calls the
 * default-argument constructor by reflection and passes the mask, so each missing property takes
 * its declared default. toJson writes every property back in the same key order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

class SpotifyPromotionModuleAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<SpotifyPromotionModuleAdapter>() {
  /**
   * The position of each name here is both the index selectName returns and the bit number cleared
   * in mask0, so inserting or reordering a name means changing the matching branch and mask
   * constant in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "image", "title", "titleAfterLogin",
      "description", "termsOfService", "notSureYetLabel", "ctaTitle", "notNowCTALabel",
      "loginPageKey", "promoRedemptionURL", "partner", "premiumOnboardingPageKey", "notYetPageKey")

  /**
   * Used for the four required keys; fromJson rejects a JSON null for any of them instead of
   * storing it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Shared by every optional string property, each of which may be absent or explicitly null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * Decodes _viewData as a map from keys to maps of strings; the whole value may be null.
   */
  private val
      nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  /**
   * Boxed Int type, so partner can hold null when the payload says so.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "partner")

  @Volatile
  private var constructorRef: Constructor<SpotifyPromotionModuleAdapter>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SpotifyPromotionModuleAdapter").append(')') }

  /**
   * Every local starts null and stays null when its key never appears, so a null local cannot tell
   * absent from explicit null; mask0 records presence instead.
   */
  override fun fromJson(reader: JsonReader): SpotifyPromotionModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
    var image: String? = null
    var title: String? = null
    var titleAfterLogin: String? = null
    var description: String? = null
    var termsOfService: String? = null
    var notSureYetLabel: String? = null
    var ctaTitle: String? = null
    var notNowCTALabel: String? = null
    var loginPageKey: String? = null
    var promoRedemptionURL: String? = null
    var partner: Int? = null
    var premiumOnboardingPageKey: String? = null
    var notYetPageKey: String? = null
    // All 32 bits start set, and each key seen clears the bit at its option index. For example, a
    // payload with only _type (index 0) and title (index 8) leaves mask0 at 0xfffffefe.
    var mask0 = -1

    reader.beginObject()
    // A repeated key overwrites the earlier value, and clearing its bit again changes nothing.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present but null required value throws a JsonDataException naming the key and reader
          // path, so the non-null types of the first four properties hold.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // An explicit null is accepted and still clears the bit, so the property gets null, not
          // its default.
          _analyticsName = nullableStringAdapter.fromJson(reader)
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
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          titleAfterLogin = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          termsOfService = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          notSureYetLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          ctaTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          notNowCTALabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          loginPageKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          promoRedemptionURL = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          // A JSON null or a numeric value both go through the boxed adapter; a null clears the
          // bit like any other value.
          partner = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          premiumOnboardingPageKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          notYetPageKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfff00000 has exactly the low 20 bits clear, one per key, so this branch runs only when
    // every key appeared. The casts hold because the required keys were null-checked when read.
    return if (mask0 == 0xfff00000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      SpotifyPromotionModuleAdapter(
        _type as String,
        _id as String,
        _name as String,
        _impl as String,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        image,
        title,
        titleAfterLogin,
        description,
        termsOfService,
        notSureYetLabel,
        ctaTitle,
        notNowCTALabel,
        loginPageKey,
        promoRedemptionURL,
        partner,
        premiumOnboardingPageKey,
        notYetPageKey
      )
    } else {
      // The looked-up signature is the twenty property types, then one int mask and the marker
      // type. A single int is enough because there are fewer than 32 properties.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SpotifyPromotionModuleAdapter> =
          this.constructorRef ?:
          SpotifyPromotionModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 tells the constructor which parameters to replace with their defaults. For example,
      // a payload missing only _id leaves bit 1 set, so _id gets its declared default and
      // everything else is used as read. The trailing null fills the marker slot.
      localConstructor.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        image,
        title,
        titleAfterLogin,
        description,
        termsOfService,
        notSureYetLabel,
        ctaTitle,
        notNowCTALabel,
        loginPageKey,
        promoRedemptionURL,
        partner,
        premiumOnboardingPageKey,
        notYetPageKey,
        mask0,
        null
      )
    }
  }

  /**
   * A null value is rejected outright; callers that need null support wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SpotifyPromotionModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, even when its value is null. Whether those nulls reach the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("_type")
    // The four required properties are non-null, so the plain string adapter writes them without a
    // null check.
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
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("titleAfterLogin")
    nullableStringAdapter.toJson(writer, value_.titleAfterLogin)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("termsOfService")
    nullableStringAdapter.toJson(writer, value_.termsOfService)
    writer.name("notSureYetLabel")
    nullableStringAdapter.toJson(writer, value_.notSureYetLabel)
    writer.name("ctaTitle")
    nullableStringAdapter.toJson(writer, value_.ctaTitle)
    writer.name("notNowCTALabel")
    nullableStringAdapter.toJson(writer, value_.notNowCTALabel)
    writer.name("loginPageKey")
    nullableStringAdapter.toJson(writer, value_.loginPageKey)
    writer.name("promoRedemptionURL")
    nullableStringAdapter.toJson(writer, value_.promoRedemptionURL)
    writer.name("partner")
    // The boxed Int adapter writes a number, or a null when partner is unset.
    nullableIntAdapter.toJson(writer, value_.partner)
    writer.name("premiumOnboardingPageKey")
    nullableStringAdapter.toJson(writer, value_.premiumOnboardingPageKey)
    writer.name("notYetPageKey")
    nullableStringAdapter.toJson(writer, value_.notYetPageKey)
    writer.endObject()
  }
}
