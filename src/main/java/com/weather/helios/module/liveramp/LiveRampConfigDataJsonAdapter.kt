package com.weather.helios.module.liveramp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class LiveRampConfigDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiveRampConfigData>() {
  /**
   * The order of these names fixes the indices matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("placementId",
      "prebidEnvelopeTimeoutMs", "privacyConfigTimeoutInMs", "envelopeTtlMs")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "placementId")

  /**
   * One Long adapter serves all three Long fields.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "prebidEnvelopeTimeoutMs")

  /**
   * Reflective lookup cached across calls; a race only repeats the lookup with an equivalent
   * result.
   */
  @Volatile
  private var constructorRef: Constructor<LiveRampConfigData>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("LiveRampConfigData").append(')')
    }

  override fun fromJson(reader: JsonReader): LiveRampConfigData {
    reader.beginObject()
    // All bits set mean "missing"; reading a key clears its bit: 0 placementId, 1
    // prebidEnvelopeTimeoutMs, 2 privacyConfigTimeoutInMs, 3 envelopeTtlMs.
    var mask = -1
    var placementId: String? = null
    // 0L is only a placeholder; for an absent key the constructor substitutes the declared
    // default.
    var prebidEnvelopeTimeoutMs: Long? = 0L
    var privacyConfigTimeoutInMs: Long? = 0L
    var envelopeTtlMs: Long? = 0L
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here instead of falling back to the default.
        0 -> {
          // placementId
          placementId = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("placementId", "placementId", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // prebidEnvelopeTimeoutMs
          prebidEnvelopeTimeoutMs = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("prebidEnvelopeTimeoutMs", "prebidEnvelopeTimeoutMs",
                  reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // privacyConfigTimeoutInMs
          privacyConfigTimeoutInMs = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("privacyConfigTimeoutInMs", "privacyConfigTimeoutInMs",
                  reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          // envelopeTtlMs
          envelopeTtlMs = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("envelopeTtlMs", "envelopeTtlMs", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped, so extra fields in the payload do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 has the four low bits cleared, meaning every key was present and no defaults are
    // needed.
    return if (mask == 0xfffffff0.toInt()) {
      // All parameters, call a simple success path.

      LiveRampConfigData(
          placementId = placementId!!,
          prebidEnvelopeTimeoutMs = prebidEnvelopeTimeoutMs!!,
          privacyConfigTimeoutInMs = privacyConfigTimeoutInMs!!,
          envelopeTtlMs = envelopeTtlMs!!,
      )
    } else {
      // There are optional or missing parameters, find the correct constructor and call (or
      // allocate). Callers of this factory must pass all non-optional constructor parameters or
      // else a failure will be returned. The mask tracks present parameters at the time of
      // constructor.

      // Lookup the constructor and cache it.
      val localConstructor: Constructor<LiveRampConfigData> = this.constructorRef ?:
          LiveRampConfigData::class.java.getDeclaredConstructor(String::class.java,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Set bits tell the defaults constructor which arguments to replace. With only placementId
      // present the mask is 0xfffffffe, so 500, 2000 and the 15-day TTL are used.
      localConstructor.newInstance(
          placementId, // @param1 placementId:kotlin.String from json
          prebidEnvelopeTimeoutMs, // @param2 prebidEnvelopeTimeoutMs:kotlin.Long from json
          privacyConfigTimeoutInMs, // @param3 privacyConfigTimeoutInMs:kotlin.Long from json
          envelopeTtlMs, // @param4 envelopeTtlMs:kotlin.Long from json
          mask, // @param5 mask of the parameters missing from json
          null, // @param6 DefaultConstructorMarker to avoid clash with the primary constructor
      )
    }
  }

  /**
   * Every field is written, defaults included; a null value throws.
   */
  override fun toJson(writer: JsonWriter, value: LiveRampConfigData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("placementId")
    stringAdapter.toJson(writer, value.placementId)
    writer.name("prebidEnvelopeTimeoutMs")
    longAdapter.toJson(writer, value.prebidEnvelopeTimeoutMs)
    writer.name("privacyConfigTimeoutInMs")
    longAdapter.toJson(writer, value.privacyConfigTimeoutInMs)
    writer.name("envelopeTtlMs")
    longAdapter.toJson(writer, value.envelopeTtlMs)
    writer.endObject()
  }
}
