/*
 * Converts AmazonFeature to and from a JSON object with Moshi, mapping eight JSON keys onto its
 * properties, two of them under other names ("amazonPreload" to amazonPreLoadSlots, "config" to
 * slots). The value adapters are resolved once from the Moshi instance when the adapter is built.
 * While reading, fromJson records which keys it saw in a bit mask. When all eight are present it
 * calls the primary constructor; otherwise it passes the mask to the Kotlin default-argument
 * constructor, found by reflection and cached, so absent properties take their declared defaults.
 * Writing always emits all eight keys.
 */
package com.weather.helios.ssps.amazon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AmazonFeatureJsonAdapter(moshi: Moshi): JsonAdapter<AmazonFeature>(){
  /**
   * These are JSON names, not property names, and their order fixes the index selectName returns,
   * so each branch in fromJson must keep the same position as its key here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amazonPreload", "amazonPreloadExpiredTime", "appId",
      "config",
      "dtbiOSSdkTimeoutMs", "isAmazonUniqueUUID", "dtbSDKtimeoutinMilliSec", "amazonTimeoutMs")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "amazonPreLoadSlots")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "amazonPreloadExpiredTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "appId")

  private val listOfAmazonSlotAdapter: JsonAdapter<List<AmazonSlot>> =
      moshi.adapter<List<AmazonSlot>>(Types.newParameterizedType(MutableList::class.java,
      AmazonSlot::class.java), emptySet(), "slots")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType!!,
      emptySet(), "dtbiOSSdkTimeoutMs")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isAmazonUniqueUUID")

  /**
   * Shared by both Long properties, dtbSDKtimeoutinMilliSec and amazonTimeoutMs.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
      emptySet(), "dtbSDKtimeoutinMilliSec")

  /**
   * Filled on the first read that misses a key. Two threads may both look it up, and either stored
   * value works since both resolve the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<AmazonFeature>? = null

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AmazonFeature").append(')') }
  public override fun fromJson(reader: JsonReader): AmazonFeature {
    var amazonPreLoadSlots: List<String>? = null
    var amazonPreloadExpiredTime: Double? = null
    var appId: String? = null
    var slots: List<AmazonSlot>? = null
    // These primitive starting values are placeholders: if the key is absent its mask bit stays
    // set and the constructor replaces the value with the declared default.
    var dtbiOSSdkTimeoutMs: Double = 0.0
    var isAmazonUniqueUUID: Boolean = false
    var dtbSDKtimeoutinMilliSec: Long = 0L
    var amazonTimeoutMs: Long = 0L
    // Each set bit marks a property absent from the JSON, left to the constructor's default
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null property throws through Util.unexpectedNull, which names
          // both the property and the JSON key.
          amazonPreLoadSlots = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("amazonPreLoadSlots", "amazonPreload", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // Only this property accepts JSON null; an explicit null still clears bit 0x2, so null
          // is passed to the constructor instead of the default.
          amazonPreloadExpiredTime = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          appId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("appId", "appId", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          slots = listOfAmazonSlotAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("slots", "config", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          dtbiOSSdkTimeoutMs = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dtbiOSSdkTimeoutMs", "dtbiOSSdkTimeoutMs", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          isAmazonUniqueUUID = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isAmazonUniqueUUID", "isAmazonUniqueUUID", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          dtbSDKtimeoutinMilliSec = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dtbSDKtimeoutinMilliSec", "dtbSDKtimeoutinMilliSec", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          amazonTimeoutMs = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("amazonTimeoutMs", "amazonTimeoutMs", reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // An index of -1 means the name is not in options, so unknown keys and their values are
          // skipped rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -256 has every bit set except the low eight, which means all eight keys were read. Example:
    // with appId missing, mask0 is -256 or 0x4 = -252, so the reflective path runs.
    if (mask0 == -256) {
      // Each non-null property was assigned on this path, so these casts cannot fail.
      return AmazonFeature(
          amazonPreLoadSlots = amazonPreLoadSlots as List<String>,
          amazonPreloadExpiredTime = amazonPreloadExpiredTime,
          appId = appId as String,
          slots = slots as List<AmazonSlot>,
          dtbiOSSdkTimeoutMs = dtbiOSSdkTimeoutMs,
          isAmazonUniqueUUID = isAmazonUniqueUUID,
          dtbSDKtimeoutinMilliSec = dtbSDKtimeoutinMilliSec,
          amazonTimeoutMs = amazonTimeoutMs
      )
    }
    // The parameter list must match the default-argument constructor exactly: the eight property
    // types in declaration order, then the Int mask and the DefaultConstructorMarker.
    val localConstructor: Constructor<AmazonFeature> = this.constructorRef ?:
        AmazonFeature::class.java.getDeclaredConstructor(List::class.java, Double::class.javaObjectType,
        String::class.java, List::class.java, Double::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker slot, and mask0 tells the constructor which arguments to
    // replace with their defaults.
    return localConstructor.newInstance(
        amazonPreLoadSlots,
        amazonPreloadExpiredTime,
        appId,
        slots,
        dtbiOSSdkTimeoutMs,
        isAmazonUniqueUUID,
        dtbSDKtimeoutinMilliSec,
        amazonTimeoutMs,
        mask0,
        null
    )
  }

  /**
   * A null value is rejected outright, so nullable values need nullSafe(). Keys are written with
   * the same names that options reads, so the output parses back through fromJson.
   */
  public override fun toJson(writer: JsonWriter, value_: AmazonFeature?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amazonPreload")
    listOfStringAdapter.toJson(writer, value_.amazonPreLoadSlots)
    writer.name("amazonPreloadExpiredTime")
    nullableDoubleAdapter.toJson(writer, value_.amazonPreloadExpiredTime)
    writer.name("appId")
    stringAdapter.toJson(writer, value_.appId)
    writer.name("config")
    listOfAmazonSlotAdapter.toJson(writer, value_.slots)
    writer.name("dtbiOSSdkTimeoutMs")
    doubleAdapter.toJson(writer, value_.dtbiOSSdkTimeoutMs)
    writer.name("isAmazonUniqueUUID")
    booleanAdapter.toJson(writer, value_.isAmazonUniqueUUID)
    writer.name("dtbSDKtimeoutinMilliSec")
    longAdapter.toJson(writer, value_.dtbSDKtimeoutinMilliSec)
    writer.name("amazonTimeoutMs")
    longAdapter.toJson(writer, value_.amazonTimeoutMs)
    writer.endObject()
  }
}
