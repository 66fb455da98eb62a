/*
 * Converts a PrecipitationCardModule to and from a JSON object with five string properties, all
 * sharing a single String adapter. fromJson tracks which of _type, title, description and
 * radarButtonLabel appeared in a bit mask and chooses between the direct constructor and a
 * reflective defaults constructor, cached in constructorRef. _id is the only property that must be
 * present, and both construction paths throw missingProperty without it. toJson writes the five
 * properties back in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PrecipitationCardModuleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PrecipitationCardModule>() {
  /**
   * Index order here drives the selectName cases and the mask bits in fromJson, where _id is index
   * 0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "_type", "title",
      "description", "radarButtonLabel")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_id")

  @Volatile
  private var constructorRef: Constructor<PrecipitationCardModule>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PrecipitationCardModule)"

  public override fun fromJson(reader: JsonReader): PrecipitationCardModule {
    var _id: String? = null
    var _type: String? = null
    var title: String? = null
    var description: String? = null
    var radarButtonLabel: String? = null
    // Starts with all bits set; bits 1 to 4 are cleared as _type, title, description and
    // radarButtonLabel are read, and bit 0 is never cleared because _id has no case that touches
    // the mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Reading _id changes no mask bit; its presence is checked only after the loop.
        0 -> _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
            reader)
        1 -> {
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          description = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("description", "description", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          radarButtonLabel = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("radarButtonLabel", "radarButtonLabel", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        else -> {
        }
      }
    }
    // An object such as {"_id":"a"} reaches here with mask 0xffffffff and goes down the reflective
    // path.
    reader.endObject()
    // 0xffffffe1 means bits 1 to 4 are cleared and bit 0 is still set, i.e. all four defaulted
    // properties were present; _id is then checked separately before the constructor is called.
    @Suppress("UNCHECKED_CAST")
    if (mask0 == 0xffffffe1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PrecipitationCardModule(_id ?: throw Util.missingProperty("_id", "_id", reader),
          _type!!, title!!, description!!, radarButtonLabel!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PrecipitationCardModule> =
          this.constructorRef ?: PrecipitationCardModule::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Cached so that later objects with missing properties reuse the reflective lookup.
        this.constructorRef = it
      }
      // An absent _id fails here as well, so the defaults path never builds a module without one;
      // mask0 tells the synthetic constructor which of the other four to default.
      return localConstructor.newInstance(_id ?: throw Util.missingProperty("_id", "_id", reader),
          _type, title, description, radarButtonLabel, mask0, null)
    }
  }

  /**
   * Writes all five properties as non-null strings in options order and rejects a null value.
   */
  public override fun toJson(writer: JsonWriter, value_: PrecipitationCardModule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value_._id)
    writer.name("_type")
    stringAdapter.toJson(writer, value_._type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("radarButtonLabel")
    stringAdapter.toJson(writer, value_.radarButtonLabel)
    writer.endObject()
  }
}
