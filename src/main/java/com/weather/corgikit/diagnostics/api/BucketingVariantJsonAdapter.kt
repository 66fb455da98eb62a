/*
 * Converts BucketingVariant to and from a JSON object with the fields key, name, description and
 * includesMe. Reading stores each field in a local and records in a bit mask which defaultable
 * fields appeared. It then builds the object through the normal constructor, or through a
 * reflectively found defaults constructor that is cached on the adapter. Writing emits all four
 * fields in a fixed order.
 */
package com.weather.corgikit.diagnostics.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BucketingVariantJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BucketingVariant>() {
  /**
   * The order of these names fixes the indices that selectName returns in fromJson, so reordering
   * them means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "key",
      "name",
      "description",
      "includesMe")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "includesMe")

  @Volatile
  private var constructorRef: Constructor<BucketingVariant>? = null

  public override fun toString(): String = """GeneratedJsonAdapter(${"BucketingVariant"})"""

  public override fun fromJson(reader: JsonReader): BucketingVariant {
    var key: String? = null
    var name: String? = null
    var description: String? = null
    var includesMe: Boolean? = false
    // All bits start set, and reading name, description and includesMe clears bits 1, 2 and 3. Key
    // has no bit: it is not defaultable here and must be present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // key
          key = stringAdapter.fromJson(reader)
          if (key == null) {
            // An explicit JSON null is rejected for every field, whereas an absent field falls
            // back to a default or, for key, fails once the object ends.
            throw Util.unexpectedNull("key", "key", reader)
          }
        }
        1 -> {
          // name
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // description
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw Util.unexpectedNull("description", "description", reader)
          }
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // includesMe
          includesMe = booleanAdapter.fromJson(reader)
          if (includesMe == null) {
            throw Util.unexpectedNull("includesMe", "includesMe", reader)
          }
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 is the mask with exactly bits 1 to 3 cleared. For example, input with only key
    // and name leaves 0xfffffffd, so the reflective branch runs and description and includesMe
    // take their defaults.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return BucketingVariant(
          key = key ?: throw Util.missingProperty("key", "key", reader),
          name = name!!,
          description = description!!,
          includesMe = includesMe!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<BucketingVariant> = this.constructorRef ?:
          BucketingVariant::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      if (key == null) {
        throw Util.missingProperty("key", "key", reader)
      }
      // The mask tells the defaults constructor which parameters to replace, so the placeholder
      // nulls and false are ignored for those. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          key,
          // Boxed to Any! because the parameter can have a default value
          name,
          // Boxed to Any! because the parameter can have a default value
          description,
          // Boxed to Any! because the parameter can have a default value
          includesMe,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value_`: BucketingVariant?) {
    if (`value_` == null) {
      // Null is refused rather than written as JSON null; nullSafe() is the way to write nullable
      // values.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, `value_`.key)
    writer.name("name")
    stringAdapter.toJson(writer, `value_`.name)
    writer.name("description")
    stringAdapter.toJson(writer, `value_`.description)
    writer.name("includesMe")
    booleanAdapter.toJson(writer, `value_`.includesMe)
    writer.endObject()
  }
}
