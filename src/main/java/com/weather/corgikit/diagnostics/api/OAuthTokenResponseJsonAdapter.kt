/*
 * Converts OAuthTokenResponse to and from a JSON object with five optional fields. Reading accepts
 * any subset of them, including explicit nulls, and records in a bit mask which ones appeared. If
 * all five appeared, the normal constructor runs; otherwise a cached, reflectively found defaults
 * constructor fills the rest. Writing emits all five names in a fixed order.
 */
package com.weather.corgikit.diagnostics.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OAuthTokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OAuthTokenResponse>() {
  /**
   * The order of these names sets the indices matched by the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "token_type",
      "expires_in", "error", "error_description")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "access_token")

  /**
   * Uses the boxed Integer type so that expires_in can hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "expires_in")

  @Volatile
  private var constructorRef: Constructor<OAuthTokenResponse>? = null

  public override fun toString(): String = """GeneratedJsonAdapter(${"OAuthTokenResponse"})"""

  public override fun fromJson(reader: JsonReader): OAuthTokenResponse {
    var access_token: String? = null
    var token_type: String? = null
    var expires_in: Int? = null
    var error: String? = null
    var error_description: String? = null
    // Bits 0 to 4 track access_token, token_type, expires_in, error and error_description in that
    // order. Each read clears its bit even when the value is JSON null, because presence, not
    // content, decides whether a default applies.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // access_token
          access_token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // token_type
          token_type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // expires_in
          expires_in = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // error
          error = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // error_description
          error_description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has bits 0 to 4 cleared, so the direct call needs every field present. For
    // example, a body with only access_token and expires_in leaves 0xfffffffa, and the other three
    // come from the defaults constructor.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return OAuthTokenResponse(
          access_token = access_token,
          token_type = token_type,
          expires_in = expires_in,
          error = error,
          error_description = error_description
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<OAuthTokenResponse> = this.constructorRef ?:
          OAuthTokenResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Cached after the first lookup so that later partial responses reuse the same
          // constructor.
          this.constructorRef = it
      }
      // mask0 selects defaults for the fields that were not read, and the final null fills the
      // marker parameter.
      return localConstructor.newInstance(
          access_token,
          token_type,
          expires_in,
          error,
          error_description,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value_`: OAuthTokenResponse?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    nullableStringAdapter.toJson(writer, `value_`.access_token)
    writer.name("token_type")
    nullableStringAdapter.toJson(writer, `value_`.token_type)
    writer.name("expires_in")
    // Null fields are handed to the writer like any other value; whether they appear in the output
    // depends on the writer's null-serialization setting.
    nullableIntAdapter.toJson(writer, `value_`.expires_in)
    writer.name("error")
    nullableStringAdapter.toJson(writer, `value_`.error)
    writer.name("error_description")
    nullableStringAdapter.toJson(writer, `value_`.error_description)
    writer.endObject()
  }
}
