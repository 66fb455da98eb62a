/*
 * Converts DSR to and from a JSON object with Moshi. The child adapters are looked up once when
 * the adapter is built and shared by every call. fromJson reads keys in any order, matches each
 * one against options and passes its value to one of those child adapters. After the object is
 * closed it builds DSR, failing if any required key is missing. toJson writes all ten keys in a
 * fixed order.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import kotlinx.collections.immutable.PersistentList

public class DSRJsonAdapter(moshi: Moshi) : JsonAdapter<DSR>() {
  /**
   * selectName returns the position of a key in this list, and each when branch in fromJson is
   * tied to one of those positions, so reordering these names would send values into the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adId", "appId",
      "serviceProviders", "userId", "appVersion", "regime", "language", "countryCode",
      "enabledUserDataInventory", "installationId")

  /**
   * One non-null String adapter is shared by all eight required string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "adId")

  /**
   * The lookup needs a parameterized type, and moshi.adapter throws at construction if no adapter
   * is registered for PersistentList<ServiceProvider>.
   */
  private val persistentListOfServiceProviderAdapter:
      JsonAdapter<PersistentList<ServiceProvider>> =
      moshi.adapter<PersistentList<ServiceProvider>>(Types.newParameterizedType(PersistentList::class.java, ServiceProvider::class.java), emptySet(), "serviceProviders")

  /**
   * Used only for userId, where a null result is stored instead of rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "userId")

  /**
   * The Boolean is boxed so that a null result can be detected and rejected.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "enabledUserDataInventory")

  override fun toString(): String = "GeneratedJsonAdapter(DSR)"

  override fun fromJson(reader: JsonReader): DSR {
    // In these locals, null means the key has not been seen yet; if a key appears twice, its last
    // value wins.
    var adId: String? = null
    var appId: String? = null
    var serviceProviders: PersistentList<ServiceProvider>? = null
    var userId: String? = null
    var appVersion: String? = null
    var regime: String? = null
    var language: String? = null
    var countryCode: String? = null
    var enabledUserDataInventory: Boolean? = null
    var installationId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the matching index 0 to 9, or -1 for any name not in options.
      when (reader.selectName(options)) {
        // A JSON null for a required field throws at once, before the rest of the object is read;
        // a key that is absent is reported only after the loop.
        0 -> adId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adId",
            "adId", reader)
        1 -> appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId",
            "appId", reader)
        2 -> serviceProviders =
            persistentListOfServiceProviderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceProviders",
            "serviceProviders", reader)
        // userId stays null whether the key is absent or explicitly null.
        3 -> userId = nullableStringAdapter.fromJson(reader)
        4 -> appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion",
            "appVersion", reader)
        5 -> regime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regime",
            "regime", reader)
        6 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
            "language", reader)
        7 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
            "countryCode", reader)
        8 -> enabledUserDataInventory = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabledUserDataInventory",
            "enabledUserDataInventory", reader)
        9 -> installationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("installationId",
            "installationId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the unknown value, so the next hasNext call looks at the following
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in constructor order, so for {"adId":"a"} the error names appId.
    return DSR(
        adId = adId ?: throw Util.missingProperty("adId", "adId", reader),
        appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
        serviceProviders = serviceProviders ?: throw Util.missingProperty("serviceProviders",
        "serviceProviders", reader),
        userId = userId,
        appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion",
            reader),
        regime = regime ?: throw Util.missingProperty("regime", "regime", reader),
        language = language ?: throw Util.missingProperty("language", "language", reader),
        countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode",
            reader),
        enabledUserDataInventory = enabledUserDataInventory ?: throw
            Util.missingProperty("enabledUserDataInventory", "enabledUserDataInventory", reader),
        installationId = installationId ?: throw Util.missingProperty("installationId",
            "installationId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DSR?) {
    // Callers that need to write null must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adId")
    stringAdapter.toJson(writer, value_.adId)
    writer.name("appId")
    stringAdapter.toJson(writer, value_.appId)
    writer.name("serviceProviders")
    persistentListOfServiceProviderAdapter.toJson(writer, value_.serviceProviders)
    writer.name("userId")
    // The name is always written, but with Moshi's default writer a null userId drops both the
    // name and the value unless serializeNulls is enabled.
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("appVersion")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.name("regime")
    stringAdapter.toJson(writer, value_.regime)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.name("enabledUserDataInventory")
    booleanAdapter.toJson(writer, value_.enabledUserDataInventory)
    writer.name("installationId")
    stringAdapter.toJson(writer, value_.installationId)
    writer.endObject()
  }
}
