/*
 * Converts AppExperienceRow objects to and from JSON objects with the six keys id, title,
 * iconName, subtitle, disclamer and tapAction, delegating each value to an adapter obtained from
 * Moshi. fromJson reads keys in any order, skips unknown ones and tracks in a bit mask which of
 * the two optional keys appeared. When both appeared it calls the normal constructor. Otherwise it
 * calls the reflective default-argument constructor, which it looks up once and caches.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import java.lang.reflect.Constructor

class AppExperienceRowJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppExperienceRow>() {
  /**
   * The position of each name here is the index selectName returns, so the branches 0 to 5 in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "id",
          "title",
          "iconName",
          "subtitle",
          "disclamer",
          "tapAction",
      )

  /**
   * Shared by the four required fields; a null result is turned into an unexpectedNull error in
   * fromJson.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(
          String::class.java,
          emptySet(),
          "id",
      )

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(
          String::class.java,
          emptySet(),
          "disclamer",
      )

  private val nullableActionAdapter: JsonAdapter<Action?> =
      moshi.adapter(
          Action::class.java,
          emptySet(),
          "tapAction",
      )

  /**
   * Filled on the first read that lacks an optional key and reused afterwards, so the reflective
   * lookup is not repeated on later reads.
   */
  @Volatile
  private var constructorRef: Constructor<AppExperienceRow>? = null

  override fun toJson(writer: JsonWriter, value_: AppExperienceRow?) {
    if (value_ == null) {
      // Only a non-null row can be written; wrapping the adapter with nullSafe() handles null
      // values before this check.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("iconName")
    stringAdapter.toJson(writer, value_.iconName)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.name("disclamer")
    nullableStringAdapter.toJson(writer, value_.disclamer)
    writer.name("tapAction")
    nullableActionAdapter.toJson(writer, value_.tapAction)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AppExperienceRow {
    // All bits start set; bit 0x10 stands for disclamer and bit 0x20 for tapAction, and reading a
    // key clears its bit. A set bit tells the default-argument constructor to use that parameter's
    // default value.
    var mask0 = -1
    var id: String? = null
    var title: String? = null
    var iconName: String? = null
    var subtitle: String? = null
    var disclamer: String? = null
    var tapAction: Action? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key fails right away, while a key that never appears fails
        // only after the object is closed.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 ->
            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                reader)
        2 ->
            iconName = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("iconName", "iconName", reader)
        3 ->
            subtitle = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
        4 -> {
          // An explicit JSON null still counts as present, so the constructor gets null rather
          // than the default value.
          disclamer = nullableStringAdapter.fromJson(reader)
          // Clear the bit to mark disclamer as present.
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          tapAction = nullableActionAdapter.fromJson(reader)
          // Clear the bit to mark tapAction as present.
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing both bits from -1 gives -49. If only tapAction was read, the mask is -33, which
    // skips this branch and lets disclamer take its default.
    if (mask0 == -49) {
      return AppExperienceRow(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          iconName = iconName ?: throw Util.missingProperty("iconName", "iconName", reader),
          subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
          disclamer = disclamer,
          tapAction = tapAction,
      )
    }
    // Some optional properties were absent: use the synthetic constructor so their defaults apply.
    val localConstructor: Constructor<AppExperienceRow> =
        this.constructorRef
            ?: AppExperienceRow::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Action::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                .also { this.constructorRef = it }
    // The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        iconName ?: throw Util.missingProperty("iconName", "iconName", reader),
        subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
        disclamer,
        tapAction,
        mask0,
        null,
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(AppExperienceRow)"
}
