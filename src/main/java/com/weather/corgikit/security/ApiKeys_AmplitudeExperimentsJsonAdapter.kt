/*
 * Converts ApiKeys.AmplitudeExperiments to and from a JSON object with two required strings,
 * apiKey and deploymentKey, and two nullable strings, norlaVoApiKey and
 * norlaVoSecretKey. fromJson records in mask0 which nullable fields actually appeared. If
 * both appeared, it calls the normal constructor. Otherwise it calls, through cached reflection,
 * the constructor that takes the mask, so that the class's own defaults fill the fields that were
 * absent. toJson always writes all four names, and it writes null for missing optional values.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApiKeys_AmplitudeExperimentsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiKeys.AmplitudeExperiments>() {
  private val options: JsonReader.Options = JsonReader.Options.of("apiKey", "deploymentKey",
      "norlaVoApiKey", "norlaVoSecretKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "apiKey")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "norlaVoApiKey")

  /**
   * Holds the reflective constructor after its first lookup. Volatile makes a finished lookup
   * visible across threads; two threads racing may both look it up, but they store the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ApiKeys.AmplitudeExperiments>? = null

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ApiKeys.AmplitudeExperiments").append(')') }

  public override fun fromJson(reader: JsonReader): ApiKeys.AmplitudeExperiments {
    var apiKey: String? = null
    var deploymentKey: String? = null
    var norlaVoApiKey: String? = null
    var norlaVoSecretKey: String? = null
    // Every bit starts set, and a set bit means "use the default". Bit 2 (0x4) is cleared when
    // norlaVoApiKey is read, and bit 3 (0x8) when norlaVoSecretKey is read. Bits 0 and
    // 1 are never cleared, because the required fields are checked separately.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> apiKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiKey", "apiKey",
            reader)
        1 -> deploymentKey = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deploymentKey", "deploymentKey", reader)
        2 -> {
          // An explicit JSON null still counts as present, so it clears the bit and overrides any
          // default.
          norlaVoApiKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          norlaVoSecretKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 means both bits 2 and 3 are cleared. For example, if only norlaVoApiKey
    // arrived, mask0 is 0xfffffffb and this branch is skipped.
    if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApiKeys.AmplitudeExperiments(
          apiKey = apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader),
          deploymentKey = deploymentKey ?: throw Util.missingProperty("deploymentKey", "deploymentKey",
              reader), norlaVoApiKey =
              norlaVoApiKey, norlaVoSecretKey =
              norlaVoSecretKey)
    }

      // Reflectively invoke the synthetic defaults constructor
    var localConstructor = constructorRef
    // The constructor's parameter list is the four strings, then the int mask, then Moshi's marker
    // type. It must match the class's declared parameter order.
    if (localConstructor == null) {
      @Suppress("UNCHECKED_CAST")
      localConstructor = ApiKeys.AmplitudeExperiments::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    }
    // The trailing null fills the marker parameter, and mask0 tells the constructor which of the
    // two optional fields to default.
    return localConstructor.newInstance(
        apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader),
        deploymentKey ?: throw Util.missingProperty("deploymentKey", "deploymentKey", reader),
        norlaVoApiKey,
        norlaVoSecretKey,
        mask0,
        null)
  }

  public override fun toJson(writer: JsonWriter, value_: ApiKeys.AmplitudeExperiments?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiKey")
    stringAdapter.toJson(writer, value_.apiKey)
    writer.name("deploymentKey")
    stringAdapter.toJson(writer, value_.deploymentKey)
    writer.name("norlaVoApiKey")
    nullableStringAdapter.toJson(writer, value_.norlaVoApiKey)
    writer.name("norlaVoSecretKey")
    nullableStringAdapter.toJson(writer, value_.norlaVoSecretKey)
    writer.endObject()
  }
}
