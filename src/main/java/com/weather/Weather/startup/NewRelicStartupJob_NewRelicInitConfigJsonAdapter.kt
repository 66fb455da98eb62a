/*
 * Converts NewRelicStartupJob.NewRelicInitConfig to and from a JSON object with five named fields,
 * using Moshi. fromJson reads the fields in any order through a child adapter for each type and
 * records in a bit mask which ones appeared. It then builds the config with the primary
 * constructor, or, when a field is absent, with a reflective constructor that applies the class's
 * default values. toJson writes all five fields in a fixed order. The only mutable state is the
 * cached constructor reference, filled on the first read that lacks a field.
 */
package com.weather.Weather.startup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.staticassets.features.NewRelicFeature
import com.weather.corgikit.staticassets.features.NewRelicTargetedUserLogCollectionFeature
import java.lang.reflect.Constructor

class NewRelicStartupJob_NewRelicInitConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<NewRelicStartupJob.NewRelicInitConfig>() {
  /**
   * Each name's position in this list is the index selectName returns, so the order must match
   * cases 0 to 4 in fromJson; reordering names without reordering the cases would store values in
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "lastNewRelicFeatureConfig", "lastNewRelicTargetedUserLogCollectionFeatureConfig",
      "isEnabledForUser", "isNewRelicEnabled", "additionalAttributes")

  private val configAdapter: JsonAdapter<NewRelicFeature.Config> =
      moshi.adapter(NewRelicFeature.Config::class.java, emptySet(), "lastNewRelicFeatureConfig")

  private val configAdapter_: JsonAdapter<NewRelicTargetedUserLogCollectionFeature.Config> =
      moshi.adapter(NewRelicTargetedUserLogCollectionFeature.Config::class.java, emptySet(),
      "lastNewRelicTargetedUserLogCollectionFeatureConfig")

  /**
   * Both boolean fields share this adapter; the name passed here only labels it.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isEnabledForUser")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "additionalAttributes")

  @Volatile
  private var constructorRef: Constructor<NewRelicStartupJob.NewRelicInitConfig>? = null

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("NewRelicStartupJob.NewRelicInitConfig").append(')') }

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader): NewRelicStartupJob.NewRelicInitConfig {
    var lastNewRelicFeatureConfig: NewRelicFeature.Config? = null
    var lastNewRelicTargetedUserLogCollectionFeatureConfig:
        NewRelicTargetedUserLogCollectionFeature.Config? = null
    // These starting values are only placeholders: when a field is missing, its mask bit stays set
    // and the defaults constructor replaces the placeholder with the declared default.
    var isEnabledForUser: Boolean = false
    var isNewRelicEnabled: Boolean = false
    var additionalAttributes: Map<String, String>? = null
    // Each cleared bit marks a parameter that was read and must not take its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected rather than defaulted, as in every case below; only
          // an absent name leads to a default value.
          lastNewRelicFeatureConfig = configAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("lastNewRelicFeatureConfig", "lastNewRelicFeatureConfig", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          lastNewRelicTargetedUserLogCollectionFeatureConfig = configAdapter_.fromJson(reader)
              ?: throw Util.unexpectedNull("lastNewRelicTargetedUserLogCollectionFeatureConfig",
              "lastNewRelicTargetedUserLogCollectionFeatureConfig", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          isEnabledForUser = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isEnabledForUser", "isEnabledForUser", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          isNewRelicEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isNewRelicEnabled", "isNewRelicEnabled", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          additionalAttributes = mapOfStringStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("additionalAttributes", "additionalAttributes", reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1, clearing the five low bits gives -32. A missing field leaves its bit set:
    // missing only isEnabledForUser leaves bit value 4, giving -28, which sends control to the
    // constructor path below.
    if (mask0 == -32) {
      // All parameters were read, so the primary constructor can be called directly.
      return NewRelicStartupJob.NewRelicInitConfig(
          lastNewRelicFeatureConfig = lastNewRelicFeatureConfig as NewRelicFeature.Config,
          lastNewRelicTargetedUserLogCollectionFeatureConfig =
              lastNewRelicTargetedUserLogCollectionFeatureConfig as
              NewRelicTargetedUserLogCollectionFeature.Config,
          isEnabledForUser = isEnabledForUser,
          isNewRelicEnabled = isNewRelicEnabled,
          additionalAttributes = additionalAttributes as Map<String, String>
      )
    }
    // Otherwise use the synthetic defaults constructor, which fills in the missing parameters.
    val localConstructor: Constructor<NewRelicStartupJob.NewRelicInitConfig> =
        this.constructorRef ?: NewRelicStartupJob.NewRelicInitConfig::class.java.getDeclaredConstructor(
            NewRelicFeature.Config::class.java,
            NewRelicTargetedUserLogCollectionFeature.Config::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Map::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The mask is passed unchanged so its set bits tell the constructor which arguments to
    // replace; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        lastNewRelicFeatureConfig,
        lastNewRelicTargetedUserLogCollectionFeatureConfig,
        isEnabledForUser,
        isNewRelicEnabled,
        additionalAttributes,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewRelicStartupJob.NewRelicInitConfig?) {
    // A null config cannot be written here; a caller that needs JSON null must wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written even when it equals its default, so reading this output back with
    // fromJson clears all five mask bits and takes the primary-constructor path.
    writer.beginObject()
    writer.name("lastNewRelicFeatureConfig")
    configAdapter.toJson(writer, value_.lastNewRelicFeatureConfig)
    writer.name("lastNewRelicTargetedUserLogCollectionFeatureConfig")
    configAdapter_.toJson(writer, value_.lastNewRelicTargetedUserLogCollectionFeatureConfig)
    writer.name("isEnabledForUser")
    booleanAdapter.toJson(writer, value_.isEnabledForUser)
    writer.name("isNewRelicEnabled")
    booleanAdapter.toJson(writer, value_.isNewRelicEnabled)
    writer.name("additionalAttributes")
    mapOfStringStringAdapter.toJson(writer, value_.additionalAttributes)
    writer.endObject()
  }
}
