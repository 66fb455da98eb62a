/*
 * Reads and writes FeatureControl, whose only serialized property is the features list. Each
 * element goes through the Moshi adapter for Feature with a wildcard ConfigData subtype, so the
 * concrete feature class produced depends on what the Moshi instance has registered for Feature. A
 * JSON null for features is rejected. A missing key routes construction through the cached
 * default-argument constructor, so the property's default applies.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FeatureControlJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FeatureControl>() {
  private val options: JsonReader.Options = JsonReader.Options.of("features")

  private val listOfFeatureOfConfigDataAdapter: JsonAdapter<List<Feature<out Feature.ConfigData>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Feature::class.java,
      Types.subtypeOf(Feature.ConfigData::class.java))), emptySet(),
      "features")

  @Volatile
  private var constructorRef: Constructor<FeatureControl>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FeatureControl)"

  override fun fromJson(reader: JsonReader): FeatureControl {
    var features: List<Feature<out Feature.ConfigData>>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws immediately; an absent key is allowed and is handled through
          // the mask instead.
          features = listOfFeatureOfConfigDataAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("features", "features", reader)
          mask0 = mask0 and (1).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means only bit 0 was cleared, that is, features was present. An empty object
    // leaves mask0 at -1 and takes the reflective branch.
    if (mask0 == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return FeatureControl(
          features = features as List<Feature<out Feature.ConfigData>>,
      )
    } else {
      // Looked up the first time an object arrives without features, then reused; the signature is
      // the List, the Int mask and the marker type.
      val localConstructor: Constructor<FeatureControl> = this.constructorRef ?:
          FeatureControl::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          features,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FeatureControl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("features")
    // The whole list is written through the same parameterized adapter that reads it, so each
    // element is serialized by whatever Feature adapter Moshi resolves.
    listOfFeatureOfConfigDataAdapter.toJson(writer, value_.features)
    writer.endObject()
  }
}
