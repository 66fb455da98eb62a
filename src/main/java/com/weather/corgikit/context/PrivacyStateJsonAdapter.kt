/*
 * Converts PrivacyState to and from a JSON object with Moshi, one key per constructor property.
 * fromJson reads keys in any order through a fixed options table. It hands each value to a
 * per-type delegate adapter resolved once when the adapter is built, and records which keys
 * appeared in a bit mask. That mask then chooses between the plain constructor and a reflective
 * default-argument constructor that is cached after first use. toJson writes the same twelve keys
 * in a fixed order, and the cached constructor is the only state kept between calls.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.privacy.Purpose
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

public class PrivacyStateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PrivacyState>() {
  /**
   * Filled on the first read that lacks some key, then reused; being volatile, a value stored by
   * one thread is seen by others, and if two threads race, both look the constructor up and the
   * last store stays.
   */
  @Volatile
  private var constructorRef: Constructor<PrivacyState>? = null

  /**
   * Key order here sets the indices matched in fromJson: geoIpCountry is 0, privacyPurposes is 3
   * and privacyConsentConflict is 11, so inserting a name means renumbering the branches and their
   * mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("geoIpCountry",
      "privacyRegime", "geoIpRegion", "privacyPurposes", "consentPages", "advertisingConsent",
      "locationConsent", "saleOfDataConsent", "sensitiveDataConsent", "notificationConsent",
      "deviceLocale", "privacyConsentConflict")

  /**
   * Shared by geoIpCountry, privacyRegime and deviceLocale; a JSON null read through it is turned
   * into an error by the caller rather than stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "geoIpCountry")

  /**
   * Only geoIpRegion uses this one, so it is the single property that may be null both in the JSON
   * and in PrivacyState.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "geoIpRegion")

  private val immutableListOfPurposeAdapter: JsonAdapter<ImmutableList<Purpose>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      Purpose::class.java), emptySet(), "privacyPurposes")

  private val immutableMapOfConsentPageStringAdapter:
      JsonAdapter<ImmutableMap<AppState.ConsentPage, String>> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      AppState.ConsentPage::class.java, String::class.java), emptySet(), "consentPages")

  /**
   * Serves all five consent flags; its results come back nullable, so a JSON null is caught by the
   * caller before it reaches a Boolean local.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "advertisingConsent")

  private val immutableListOfPrivacyConsentConflictAdapter:
      JsonAdapter<ImmutableList<AppState.PrivacyConsentConflict>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      AppState.PrivacyConsentConflict::class.java), emptySet(), "privacyConsentConflict")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PrivacyState").append(')') }

  override fun fromJson(reader: JsonReader): PrivacyState {
    // Starting values matter only when a key is present: an absent key leaves its mask bit set and
    // the constructor default is used, so these nulls and falses are never taken as read values.
    var geoIpCountry: String? = null
    var privacyRegime: String? = null
    var geoIpRegion: String? = null
    var privacyPurposes: ImmutableList<Purpose>? = null
    var consentPages: ImmutableMap<AppState.ConsentPage, String>? = null
    var advertisingConsent: Boolean = false
    var locationConsent: Boolean = false
    var saleOfDataConsent: Boolean = false
    var sensitiveDataConsent: Boolean = false
    var notificationConsent: Boolean = false
    var deviceLocale: String? = null
    var privacyConsentConflict: ImmutableList<AppState.PrivacyConsentConflict>? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the options index, or -1 for a name not in the table; a key repeated in
      // the JSON is read again, and the later value wins with its bit already cleared.
      when (reader.selectName(this.options)) {
        0 -> {
          geoIpCountry = this.stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("geoIpCountry", "geoIpCountry", reader)
          // Each branch clears bit n for index n, for example index 5 clears 0x20 by masking with
          // 0xffffffdf.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          privacyRegime = this.stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("privacyRegime", "privacyRegime", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // There is no null check here, so an explicit null clears bit 2 and is passed on as
          // null, while an absent key keeps the constructor default.
          geoIpRegion = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          privacyPurposes = this.immutableListOfPurposeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("privacyPurposes", "privacyPurposes", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          consentPages = this.immutableMapOfConsentPageStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("consentPages", "consentPages", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          advertisingConsent = this.booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("advertisingConsent", "advertisingConsent", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          locationConsent = this.booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("locationConsent", "locationConsent", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          saleOfDataConsent = this.booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("saleOfDataConsent", "saleOfDataConsent", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          sensitiveDataConsent = this.booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sensitiveDataConsent", "sensitiveDataConsent", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          notificationConsent = this.booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("notificationConsent", "notificationConsent", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          deviceLocale = this.stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("deviceLocale", "deviceLocale", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          privacyConsentConflict = this.immutableListOfPrivacyConsentConflictAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("privacyConsentConflict", "privacyConsentConflict", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Twelve present keys clear the low twelve bits and leave 0xfffff000; any other value means a
    // key was missing, for example no geoIpRegion leaves 0xfffff004.
    if (mask0 == 0xfffff000.toInt()) {
      // All properties were present, so the primary constructor can be used.
      return PrivacyState(
          geoIpCountry = geoIpCountry as String,
          privacyRegime = privacyRegime as String,
          geoIpRegion = geoIpRegion,
          privacyPurposes = privacyPurposes as ImmutableList<Purpose>,
          consentPages = consentPages as ImmutableMap<AppState.ConsentPage, String>,
          advertisingConsent = advertisingConsent,
          locationConsent = locationConsent,
          saleOfDataConsent = saleOfDataConsent,
          sensitiveDataConsent = sensitiveDataConsent,
          notificationConsent = notificationConsent,
          deviceLocale = deviceLocale as String,
          privacyConsentConflict = privacyConsentConflict as ImmutableList<AppState.PrivacyConsentConflict>
      )
    } else {
      // Missing properties take their defaults through the synthetic default constructor.
      val localConstructor: Constructor<PrivacyState> = this.constructorRef ?:
          PrivacyState::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, ImmutableList::class.java, ImmutableMap::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, ImmutableList::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Cached so the reflective lookup, whose trailing Int and marker parameters follow
          // Kotlin's default-argument scheme, runs once per adapter unless threads race.
          this.constructorRef = it }
      // Arguments follow the parameter order of the lookup above; set bits in mask0 tell the
      // constructor to use defaults in place of the locals passed for missing keys.
      return localConstructor.newInstance(
          geoIpCountry,
          privacyRegime,
          geoIpRegion,
          privacyPurposes,
          consentPages,
          advertisingConsent,
          locationConsent,
          saleOfDataConsent,
          sensitiveDataConsent,
          notificationConsent,
          deviceLocale,
          privacyConsentConflict,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PrivacyState?) {
    // A null PrivacyState is rejected instead of written as JSON null; wrapping with nullSafe
    // handles null before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All twelve keys are named on each call in options-table order, and every value goes through
    // the same delegate that fromJson uses for that key.
    writer.name("geoIpCountry")
    this.stringAdapter.toJson(writer, value_.geoIpCountry)
    writer.name("privacyRegime")
    this.stringAdapter.toJson(writer, value_.privacyRegime)
    writer.name("geoIpRegion")
    // geoIpRegion may be null here, and whether the name and value then appear in the output
    // depends on the writer's null handling, which can send the next read down the
    // default-constructor branch.
    this.nullableStringAdapter.toJson(writer, value_.geoIpRegion)
    writer.name("privacyPurposes")
    this.immutableListOfPurposeAdapter.toJson(writer, value_.privacyPurposes)
    writer.name("consentPages")
    this.immutableMapOfConsentPageStringAdapter.toJson(writer, value_.consentPages)
    writer.name("advertisingConsent")
    this.booleanAdapter.toJson(writer, value_.advertisingConsent)
    writer.name("locationConsent")
    this.booleanAdapter.toJson(writer, value_.locationConsent)
    writer.name("saleOfDataConsent")
    this.booleanAdapter.toJson(writer, value_.saleOfDataConsent)
    writer.name("sensitiveDataConsent")
    this.booleanAdapter.toJson(writer, value_.sensitiveDataConsent)
    writer.name("notificationConsent")
    this.booleanAdapter.toJson(writer, value_.notificationConsent)
    writer.name("deviceLocale")
    this.stringAdapter.toJson(writer, value_.deviceLocale)
    writer.name("privacyConsentConflict")
    this.immutableListOfPrivacyConsentConflictAdapter.toJson(writer, value_.privacyConsentConflict)
    writer.endObject()
  }
}
