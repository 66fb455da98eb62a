/*
 * Converts ActionsFeature.Config to and from JSON with Moshi: name and description are optional
 * strings, and actions maps string keys to Action objects. fromJson clears one mask bit for each
 * property it reads. If all three appeared it calls the constructor directly; otherwise it uses
 * the cached default-argument constructor so absent properties take their declared defaults.
 * toJson writes all three fields.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import java.lang.reflect.Constructor

/**
 * JSON adapter for [ActionsFeature.Config].
 */
public class ActionsFeature_ConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActionsFeature.Config>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
      "actions")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * A non-null map adapter; a JSON null for actions is rejected in fromJson rather than stored.
   */
  private val mapOfStringActionAdapter: JsonAdapter<Map<String, Action>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Action::class.java),
      emptySet(), "actions")

  @Volatile
  private var constructorRef: Constructor<ActionsFeature.Config>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ActionsFeature.Config").append(')')
  }

  @Suppress("LocalVariableName")
  public override fun fromJson(reader: JsonReader): ActionsFeature.Config {
      reader.beginObject()
      var name: String? = null
      var description: String? = null
      var actions: Map<String, Action>? = null
      // Each cleared bit marks a defaulted property that was present in the JSON
      var mask = -1
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            name = nullableStringAdapter.fromJson(reader)
            // Bits 0, 1 and 2 follow the constructor order name, description, actions; a JSON null
            // name still clears bit 0 and is passed as null.
            mask = mask and 0xfffffffe.toInt()
          }
          1 -> {
            description = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xfffffffd.toInt()
          }
          2 -> {
            // An absent actions key is allowed and leaves bit 2 set so the constructor default
            // applies; only an explicit null throws.
            actions = mapOfStringActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions",
                "actions", reader)
            mask = mask and 0xfffffffb.toInt()
          }
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // 0xfffffff8 means all three bits are cleared. The cast below holds because bit 2 is cleared
      // only after a non-null actions was assigned. Example: JSON with only actions yields
      // 0xfffffffb, so name and description fall back to their defaults through reflection.
      if (mask == 0xfffffff8.toInt()) {
           @Suppress("UNCHECKED_CAST")
           return ActionsFeature.Config(
            name,
            description,
            actions as Map<String, Action>
          )
          }

      var localConstructor: Constructor<ActionsFeature.Config>? = constructorRef
      if (localConstructor == null) {
          // The signature is the three properties, the Int mask and DefaultConstructorMarker,
          // matching Kotlin's synthetic default-argument constructor.
          localConstructor = ActionsFeature.Config::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Map::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
          constructorRef = localConstructor
      }
      // The final null fills the marker parameter.
      return localConstructor.newInstance(name, description, actions, mask, null)
  }

  public override fun toJson(writer: JsonWriter, value_: ActionsFeature.Config?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("name")
      nullableStringAdapter.toJson(writer, value_.name)
      writer.name("description")
      nullableStringAdapter.toJson(writer, value_.description)
      writer.name("actions")
      mapOfStringActionAdapter.toJson(writer, value_.actions)
      writer.endObject()
  }
}
