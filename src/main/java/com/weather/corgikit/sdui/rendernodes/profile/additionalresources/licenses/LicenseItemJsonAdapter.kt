/*
 * Converts LicenseItem to and from JSON for Moshi. fromJson matches keys against a fixed option
 * table, passes each value to a delegate adapter for its type, and records in a bitmask which keys
 * arrived. When all eight keys are present it calls the primary constructor; otherwise a reflected
 * defaults constructor fills in the missing ones. toJson writes the properties back in the same
 * key order.
 */
package com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LicenseItemJsonAdapter(moshi: Moshi) : JsonAdapter<LicenseItem>() {
  /**
   * Cached on first use. Concurrent first calls may each look it up, which only repeats work
   * because they store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<LicenseItem>? = null

  /**
   * The position in this table is what selectName returns and also which mask bit gets cleared, so
   * reordering keys means reordering the bits.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "project",
          "description",
          "version",
          "developers",
          "url",
          "year",
          "licenses",
          "dependency",
      )

  /**
   * Shared by all six nullable string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "project")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(
          Types.newParameterizedType(
              List::class.java,
              String::class.java,
          ),
          emptySet(),
          "developers",
      )

  private val listOfLicensesAdapter: JsonAdapter<List<Licenses>> =
      moshi.adapter(
          Types.newParameterizedType(
              List::class.java,
              Licenses::class.java,
          ),
          emptySet(),
          "licenses",
      )

  override fun fromJson(reader: JsonReader): LicenseItem {
    // Each bit still set marks a property that was absent and takes its default value.
    var mask = -1
    var project: String? = null
    var description: String? = null
    var version: String? = null
    var developers: List<String>? = null
    var url: String? = null
    var year: String? = null
    var licenses: List<Licenses>? = null
    var dependency: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // -1 means the key is unknown, so its name and value are both skipped to keep the reader
          // in step.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          project = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          version = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          // An explicit JSON null for developers throws instead of becoming an empty list; only a
          // missing key gets the default.
          developers = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("developers", "developers", reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          year = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          licenses = listOfLicensesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("licenses", "licenses", reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          dependency = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
      }
    }
    reader.endObject()

    // All eight properties were present in the JSON.
    if (mask == -256) {
      // The casts cannot fail, because a list's bit is cleared only after a non-null value was
      // stored.
      return LicenseItem(
          project = project,
          description = description,
          version = version,
          developers = developers as List<String>,
          url = url,
          year = year,
          licenses = licenses as List<Licenses>,
          dependency = dependency,
      )
    }

    // The defaults constructor takes the eight properties, then the int mask, then a marker
    // argument.
    val localConstructor: Constructor<LicenseItem> = this.constructorRef
        ?: LicenseItem::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }

    // Set bits tell the constructor which arguments to replace with defaults. Example: with only
    // project and developers present, mask = -1 & ~0x1 & ~0x8 = -10, so the other six properties
    // take defaults and the nulls passed for them are ignored.
    return localConstructor.newInstance(
        project,
        description,
        version,
        developers,
        url,
        year,
        licenses,
        dependency,
        mask,
        null,
    )
  }

  override fun toJson(writer: JsonWriter, value_: LicenseItem?) {
    // Null input is refused; wrapping with nullSafe() writes JSON null instead.
    if (value_ == null) throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values.",
    )

    // All eight names are written; whether null strings appear depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("project")
    nullableStringAdapter.toJson(writer, value_.project)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value_.version)
    writer.name("developers")
    listOfStringAdapter.toJson(writer, value_.developers)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("year")
    nullableStringAdapter.toJson(writer, value_.year)
    writer.name("licenses")
    listOfLicensesAdapter.toJson(writer, value_.licenses)
    writer.name("dependency")
    nullableStringAdapter.toJson(writer, value_.dependency)
    writer.endObject()
  }

  /**
   * Capacity 33 equals the length of the fixed text.
   */
  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(LicenseItem)") }
}
