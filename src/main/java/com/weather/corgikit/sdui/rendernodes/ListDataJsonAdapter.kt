/*
 * Reads and writes ListData as a JSON object keyed by its seven property names. fromJson maps each
 * name to an index through options and reads the value with the adapter for its type. It records
 * in mask0 which defaulted properties appeared. It then builds ListData either directly or through
 * the defaults constructor, which is looked up once and kept in constructorRef. toJson writes
 * every property in declaration order.
 */
package com.weather.corgikit.sdui.rendernodes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ListDataJsonAdapter(moshi: Moshi) : JsonAdapter<ListData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("description", "id", "icon",
      "iconUrl", "title", "outboundLink", "color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "icon")

  private val nullableOutboundLinkDataAdapter: JsonAdapter<OutboundLinkData?> =
      moshi.adapter(OutboundLinkData::class.java, emptySet(), "outboundLink")

  /**
   * Filled on first use and reused after that; it is volatile so other threads see it, and a race
   * only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ListData>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ListData").append(')') }

  override fun fromJson(reader: JsonReader): ListData {
    var description: String? = null
    var id: String? = ""
    var icon: String? = null
    var iconUrl: String? = null
    var title: String? = null
    var outboundLink: OutboundLinkData? = null
    var color: String? = null
    // All bits set means "use the default". Reading a defaulted property clears the bit at its
    // constructor position: id 1, icon 2, iconUrl 3, color 6.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a non-null property throws here; a missing key is only caught
        // after the loop.
        0 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          iconUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // outboundLink has no default, so it clears no bit and stays null when its key is absent.
        5 -> outboundLink = nullableOutboundLinkDataAdapter.fromJson(reader)
        6 -> {
          color = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Names outside options are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffb1 is -1 with bits 1, 2, 3 and 6 cleared, so this holds only when id, icon, iconUrl
    // and color all appeared. For example, JSON with just description and title leaves mask0 at -1
    // and takes the reflective path.
    if (mask0 == 0xffffffb1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ListData(
          description = description ?: throw Util.missingProperty("description", "description",
              reader),
          id = id as String,
          icon = icon,
          iconUrl = iconUrl,
          title = title ?: throw Util.missingProperty("title", "title", reader),
          outboundLink = outboundLink,
          color = color
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ListData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, OutboundLinkData::class.java,
          String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // mask0 tells the constructor which arguments to replace with defaults, such as "" for an
      // absent id; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          description ?: throw Util.missingProperty("description", "description", reader),
          id,
          icon,
          iconUrl,
          title ?: throw Util.missingProperty("title", "title", reader),
          outboundLink,
          color,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all seven keys, passing null fields to the nullable adapters, but rejects a null
   * ListData itself.
   */
  override fun toJson(writer: JsonWriter, value_: ListData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("iconUrl")
    nullableStringAdapter.toJson(writer, value_.iconUrl)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("outboundLink")
    nullableOutboundLinkDataAdapter.toJson(writer, value_.outboundLink)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.endObject()
  }
}
