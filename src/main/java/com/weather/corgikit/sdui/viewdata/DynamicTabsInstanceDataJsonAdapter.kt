/*
 * Reads and writes DynamicTabsInstanceData as a JSON object with "tabs" and
 * "initiallySelectedTab". It hands each value to an adapter that it obtains from the supplied
 * Moshi when it is constructed. Reading walks the object's names once and matches each against a
 * fixed options table. Any field that is absent falls back to the class default.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

public class DynamicTabsInstanceDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<DynamicTabsInstanceData>() {
  /**
   * The order of names here sets the indices that selectName returns in fromJson: "tabs" is 0 and
   * "initiallySelectedTab" is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tabs", "initiallySelectedTab")

  private val immutableListOfTabDataAdapter: JsonAdapter<ImmutableList<TabData>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, TabData::class.java),
      emptySet(), "tabs")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
       emptySet(), "initiallySelectedTab")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DynamicTabsInstanceData").append(')') }

  override fun fromJson(reader: JsonReader): DynamicTabsInstanceData {
    var tabs: ImmutableList<TabData>? = null
    var initiallySelectedTab: Int? = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for tabs throws here, whereas an absent "tabs" key leaves the variable null
        // and ends up as an empty list.
        0 -> tabs = immutableListOfTabDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tabs", "tabs", reader)
        1 -> initiallySelectedTab = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("initiallySelectedTab", "initiallySelectedTab", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DynamicTabsInstanceData(
        tabs = tabs ?: persistentListOf(),
        initiallySelectedTab = initiallySelectedTab ?: 0
    )
  }

  override fun toJson(writer: JsonWriter, value_: DynamicTabsInstanceData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tabs")
    immutableListOfTabDataAdapter.toJson(writer, value_.tabs)
    writer.name("initiallySelectedTab")
    intAdapter.toJson(writer, value_.initiallySelectedTab)
    writer.endObject()
  }
}
