/*
 * Converts ApiKeys.MParticleKey to and from a JSON object with five string members and the int
 * member workSpaceId. fromJson reads each value into a local and clears a bit in a mask for each
 * of clientId, clientSecret and workSpaceId that appears. It then calls the normal constructor
 * when all three arrived, or the Kotlin synthetic defaults constructor, looked up reflectively and
 * cached, so the class's defaults fill the absent ones. apiKey, secret and env must be present,
 * and a JSON null for any member throws.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApiKeys_MParticleKeyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiKeys.MParticleKey>() {
  private val options: JsonReader.Options = JsonReader.Options.of("apiKey", "secret", "clientId",
      "clientSecret", "workSpaceId", "env")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "apiKey")

  /**
   * Int::class.javaPrimitiveType asks for the primitive int adapter, matching the constructor's
   * int parameter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "workSpaceId")

  @Volatile
  private var constructorRef: Constructor<ApiKeys.MParticleKey>? = null

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ApiKeys.MParticleKey").append(')') }

  public override fun fromJson(reader: JsonReader): ApiKeys.MParticleKey {
    var apiKey: String? = null
    var secret: String? = null
    var clientId: String? = null
    var clientSecret: String? = null
    // Starts at 0 instead of null so a non-null Int reaches the primitive parameter when the
    // member is absent; the constructor then substitutes its default.
    var workSpaceId: Int? = 0
    var env: String? = null
    // All bits start set, meaning "use the default"; bits 2, 3 and 4 are cleared as clientId,
    // clientSecret and workSpaceId are read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> apiKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiKey",
            "apiKey", reader)
        1 -> secret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secret",
            "secret", reader)
        2 -> {
          clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
              "clientId", reader)
          mask0 = mask0 and 0xfffffffb.toInt() // clientId is not null.
        }
        3 -> {
          clientSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientSecret",
              "clientSecret", reader)
          mask0 = mask0 and 0xfffffff7.toInt() // clientSecret is not null.
        }
        4 -> {
          workSpaceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workSpaceId",
              "workSpaceId", reader)
          mask0 = mask0 and 0xffffffef.toInt() // workSpaceId is not null.
        }
        5 -> env = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("env", "env", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared, so it matches only when all three defaulted
    // members arrived. For example, input lacking clientSecret ends with mask0 at 0xffffffeb, bit
    // 3 still set, and takes the reflective path.
    if (mask0 == 0xffffffe3.toInt()) {
      // All parameters with defaults are non-null, we can call the constructor
      return ApiKeys.MParticleKey(
          apiKey = apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader),
          secret = secret ?: throw Util.missingProperty("secret", "secret", reader),
          clientId = clientId!!,
          clientSecret = clientSecret!!,
          workSpaceId = workSpaceId!!,
          env = env ?: throw Util.missingProperty("env", "env", reader)
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<ApiKeys.MParticleKey> = this.constructorRef ?:
        ApiKeys.MParticleKey::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // mask0 tells the synthetic constructor which arguments to replace with defaults, and the
    // trailing null fills its DefaultConstructorMarker parameter.
    return localConstructor.newInstance(
        apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader),
        secret ?: throw Util.missingProperty("secret", "secret", reader),
        clientId,
        clientSecret,
        workSpaceId,
        env ?: throw Util.missingProperty("env", "env", reader),
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiKeys.MParticleKey?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six members are written in a fixed order, including those that held default values.
    writer.beginObject()
    writer.name("apiKey")
    stringAdapter.toJson(writer, value_.apiKey)
    writer.name("secret")
    stringAdapter.toJson(writer, value_.secret)
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("clientSecret")
    stringAdapter.toJson(writer, value_.clientSecret)
    writer.name("workSpaceId")
    intAdapter.toJson(writer, value_.workSpaceId)
    writer.name("env")
    stringAdapter.toJson(writer, value_.env)
    writer.endObject()
  }
}
