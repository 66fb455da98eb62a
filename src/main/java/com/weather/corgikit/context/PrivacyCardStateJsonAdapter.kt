/*
 * Converts PrivacyCardState to and from a JSON object, with one key per property. Reading matches
 * each key against a fixed name table, decodes the value with a delegate adapter, skips unknown
 * keys and records in a bitmask which properties appeared. When all eight appear, the primary
 * constructor is called directly. Otherwise a Kotlin defaults constructor is found by reflection,
 * cached after first use, and fills in the missing properties. Writing always emits all eight keys
 * in the same order.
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

/**
 * The delegate adapters are looked up from the given Moshi once, when this adapter is built, so a
 * type it cannot handle fails here rather than during parsing.
 */
class PrivacyCardStateJsonAdapter(moshi: Moshi) : JsonAdapter<PrivacyCardState>() {

  /**
   * The position of each name is the index that selectName returns, so this order must match the
   * when branches and mask bits in fromJson: index n clears bit 1 shl n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "isPremium",
      "privacyRegime",
      "privacyPurposes",
      "advertisingConsent",
      "locationConsent",
      "saleOfDataConsent",
      "sensitiveDataConsent",
      "notificationConsent")

  /**
   * This one adapter instance is shared by all six Boolean properties.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isPremium")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "privacyRegime")

  private val immutableListOfPurposeAdapter: JsonAdapter<ImmutableList<Purpose>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Purpose::class.java), emptySet(),
      "privacyPurposes")

  @Volatile
  private var constructorRef: Constructor<PrivacyCardState>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PrivacyCardState)"

  override fun fromJson(reader: JsonReader): PrivacyCardState {
    var isPremium: Boolean? = false
    var privacyRegime: String? = null
    var privacyPurposes: ImmutableList<Purpose>? = null
    var advertisingConsent: Boolean? = false
    var locationConsent: Boolean? = false
    var saleOfDataConsent: Boolean? = false
    var sensitiveDataConsent: Boolean? = false
    var notificationConsent: Boolean? = false

    // Every bit starts set, and reading property n clears bit n, so any set bit among the low
    // eight marks a property absent from the JSON; a repeated key overwrites the earlier value and
    // its bit stays cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
			      // An explicit JSON null throws instead of falling back to the default, because
			      // the property is non-null.
			      isPremium = booleanAdapter.fromJson(reader) ?: throw
					      Util.unexpectedNull("isPremium", "isPremium", reader)
			      mask0 = mask0 and 0x1.inv()
		    }
        1 -> {
			      privacyRegime = stringAdapter.fromJson(reader) ?: throw
					      Util.unexpectedNull("privacyRegime", "privacyRegime", reader)
			      mask0 = mask0 and 0x2.inv()
		    }
        2 -> {
			      privacyPurposes = immutableListOfPurposeAdapter.fromJson(reader)
					      ?: throw Util.unexpectedNull("privacyPurposes", "privacyPurposes",
					      reader)
			      mask0 = mask0 and 0x4.inv()
		    }
        3 -> {
			      advertisingConsent = booleanAdapter.fromJson(reader) ?: throw
					      Util.unexpectedNull("advertisingConsent", "advertisingConsent", reader)
			      mask0 = mask0 and 0x8.inv()
		    }
        4 -> {
			      locationConsent = booleanAdapter.fromJson(reader) ?: throw
					      Util.unexpectedNull("locationConsent", "locationConsent", reader)
			      mask0 = mask0 and 0x10.inv()
		    }
        5 -> {
			      saleOfDataConsent = booleanAdapter.fromJson(reader) ?: throw
					      Util.unexpectedNull("saleOfDataConsent", "saleOfDataConsent", reader)
			      mask0 = mask0 and 0x20.inv()
		    }
        6 -> {
			      sensitiveDataConsent = booleanAdapter.fromJson(reader) ?: throw
					      Util.unexpectedNull("sensitiveDataConsent", "sensitiveDataConsent", reader)
			      mask0 = mask0 and 0x40.inv()
		    }
        7 -> {
			      notificationConsent = booleanAdapter.fromJson(reader) ?: throw
					      Util.unexpectedNull("notificationConsent", "notificationConsent", reader)
			      mask0 = mask0 and 0x80.inv()
		    }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of 0xffffff00 means all eight low bits were cleared, so every key was present; with
    // only isPremium and privacyRegime present, the mask would be 0xfffffffc and the else branch
    // would run.
    if (mask0 == 0xffffff00.toInt()) {
      return PrivacyCardState(
          isPremium = isPremium!!,
          privacyRegime = privacyRegime!!,
          privacyPurposes = privacyPurposes!!,
          advertisingConsent = advertisingConsent!!,
          locationConsent = locationConsent!!,
          saleOfDataConsent = saleOfDataConsent!!,
          sensitiveDataConsent = sensitiveDataConsent!!,
          notificationConsent = notificationConsent!!
      )
    } else {
      // Looks up the constructor that takes the eight values followed by an Int mask and a marker
      // parameter, then stores it for later calls.
      val localConstructor = constructorRef ?:
          PrivacyCardState::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          String::class.java, ImmutableList::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Each set bit in mask0 makes the constructor use that parameter's declared default, so in
      // the example above privacyPurposes becomes an empty list and the five consents become
      // false; the marker argument is passed as null.
      return localConstructor.newInstance(
          isPremium,
          privacyRegime,
          privacyPurposes,
          advertisingConsent,
          locationConsent,
          saleOfDataConsent,
          sensitiveDataConsent,
          notificationConsent,
          mask0,
          null
      )
    }
  }

  /**
   * Every property is written, defaults included, so reading this output back takes the
   * direct-constructor path in fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: PrivacyCardState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isPremium")
    booleanAdapter.toJson(writer, value_.isPremium)
    writer.name("privacyRegime")
    stringAdapter.toJson(writer, value_.privacyRegime)
    writer.name("privacyPurposes")
    immutableListOfPurposeAdapter.toJson(writer, value_.privacyPurposes)
    writer.name("advertisingConsent")
    booleanAdapter.toJson(writer, value_.advertisingConsent)
    writer.name("locationConsent")
    booleanAdapter.toJson(writer, value_.locationConsent)
    writer.name("saleOfDataConsent")
    booleanAdapter.toJson(writer, value_.saleOfDataConsent)
    writer.name("sensitiveDataConsent")
    booleanAdapter.toJson(writer, value_.sensitiveDataConsent)
    writer.name("notificationConsent")
    booleanAdapter.toJson(writer, value_.notificationConsent)
    writer.endObject()
  }
}
