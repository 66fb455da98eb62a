/*
 * Converts StormCellConfiguration to and from a JSON object with eight named properties, using
 * per-type adapters that the Moshi instance supplies at construction. fromJson reads properties in
 * any order into locals and records in a bit mask which defaulted properties were present. It then
 * calls the primary constructor when all of them were present; otherwise it calls the
 * defaults-filling constructor, which it finds by reflection and caches in constructorRef. toJson
 * writes all eight properties in a fixed order. productId is the only property without a mask bit,
 * so it is the only one whose absence throws.
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.internal.Util

@kotlin.Suppress()
/**
 * JsonAdapter for [StormCellConfiguration].
 */
public class StormCellConfigurationJsonAdapter : com.squareup.moshi.JsonAdapter<com.weather.corgikit.maps.config.StormCellConfiguration> {
  private val options: com.squareup.moshi.JsonReader.Options
  private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String>
  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?>
  private val intAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int>
  /**
   * Set lazily on the first read that lacks a defaulted property; volatile so other threads see
   * the cached constructor, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: java.lang.reflect.Constructor<com.weather.corgikit.maps.config.StormCellConfiguration>? = null
  /**
   * Capacity 44 is the exact output length: 21 for the prefix, 22 for the class name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("StormCellConfiguration").append(')') }
  
  public constructor(moshi: com.squareup.moshi.Moshi) {
    // Names match by position: selectName returns 0 to 7 in this order and the when branches in
    // fromJson depend on it, so reordering this list means reordering those branches.
    this.options = com.squareup.moshi.JsonReader.Options.of("productId", "id", "descriptionTKey", "icon", "preview", "zIndex", "legend", "analyticsName")
    this.stringAdapter = moshi.adapter(kotlin.String::class.java, emptySet(), "productId")
    this.nullableStringAdapter = moshi.adapter(kotlin.String::class.java, emptySet(), "descriptionTKey")
    this.intAdapter = moshi.adapter(kotlin.Int::class.java, emptySet(), "zIndex")
  }
  
  public override fun fromJson(reader: com.squareup.moshi.JsonReader): com.weather.corgikit.maps.config.StormCellConfiguration {
    var productId: kotlin.String? = null
    var id: kotlin.String? = null
    var descriptionTKey: kotlin.String? = null
    var icon: kotlin.String? = null
    var preview: kotlin.String? = null
    // Starts at 0 rather than null because the reflective path passes it to a primitive int
    // parameter; when zIndex is absent its bit stays set and the constructor ignores this 0 in
    // favour of the default.
    var zIndex: kotlin.Int? = 0
    var legend: kotlin.String? = null
    var analyticsName: kotlin.String? = null
    // All 32 bits start set; reading a defaulted property clears its bit, from bit 1 for id up to
    // bit 7 for analyticsName, while bit 0 for productId is never cleared.
    var mask: kotlin.Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this@StormCellConfigurationJsonAdapter.options)) {
        0 -> {
          // A JSON null throws unexpectedNull here instead of being stored; no bit is cleared
          // because productId's presence is checked after the loop instead.
          productId = this@StormCellConfigurationJsonAdapter.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
        }
        1 -> {
          id = this@StormCellConfigurationJsonAdapter.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          // An explicit JSON null is stored and still clears the bit, so the property ends up null
          // rather than taking its declared default.
          descriptionTKey = this@StormCellConfigurationJsonAdapter.nullableStringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          icon = this@StormCellConfigurationJsonAdapter.nullableStringAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        4 -> {
          preview = this@StormCellConfigurationJsonAdapter.nullableStringAdapter.fromJson(reader)
          mask = mask and 16.inv()
        }
        5 -> {
          zIndex = this@StormCellConfigurationJsonAdapter.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zIndex", "zIndex", reader)
          mask = mask and 32.inv()
        }
        6 -> {
          legend = this@StormCellConfigurationJsonAdapter.nullableStringAdapter.fromJson(reader)
          mask = mask and 64.inv()
        }
        7 -> {
          analyticsName = this@StormCellConfigurationJsonAdapter.nullableStringAdapter.fromJson(reader)
          mask = mask and 128.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, so unknown structured values do not
          // throw the loop out of step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff01 is -1 with bits 1 to 7 cleared, which means all seven defaulted properties were
    // read; a payload with only productId and id leaves mask at 0xfffffffd and takes the
    // reflective path below.
    if (mask == 0xffffff01.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StormCellConfiguration(
          productId = productId ?:
              throw Util.missingProperty("productId", "productId", reader),
          id = id as String,
          descriptionTKey = descriptionTKey,
          icon = icon,
          preview = preview,
          zIndex = zIndex!!,
          legend = legend,
          analyticsName = analyticsName
      )
    }
    // The parameter list mirrors the defaults-filling constructor: the eight property types, then
    // the int mask, then the marker type.
    val localConstructorRef: java.lang.reflect.Constructor<com.weather.corgikit.maps.config.StormCellConfiguration> =
    this.constructorRef ?: StormCellConfiguration::class.java.getDeclaredConstructor(kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType, kotlin.String::class.java, kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Every argument whose bit is still set is replaced by its default inside the constructor;
    // productId has no default and throws missingProperty when it was never read.
    val result = localConstructorRef.newInstance(
        productId ?: throw Util.missingProperty("productId", "productId", reader),
        id,
        descriptionTKey,
        icon,
        preview,
        zIndex,
        legend,
        analyticsName,
        mask,
        /* DefaultConstructorMarker */null
    )
    return result
  }
  
  public override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.weather.corgikit.maps.config.StormCellConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, nullable ones included, in the same order as the options list
    // used for reading.
    writer.beginObject()
    writer.name("productId")
    this@StormCellConfigurationJsonAdapter.stringAdapter.toJson(writer, value_.productId)
    writer.name("id")
    this@StormCellConfigurationJsonAdapter.stringAdapter.toJson(writer, value_.id)
    writer.name("descriptionTKey")
    this@StormCellConfigurationJsonAdapter.nullableStringAdapter.toJson(writer, value_.descriptionTKey)
    writer.name("icon")
    this@StormCellConfigurationJsonAdapter.nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("preview")
    this@StormCellConfigurationJsonAdapter.nullableStringAdapter.toJson(writer, value_.preview)
    writer.name("zIndex")
    this@StormCellConfigurationJsonAdapter.intAdapter.toJson(writer, value_.zIndex)
    writer.name("legend")
    this@StormCellConfigurationJsonAdapter.nullableStringAdapter.toJson(writer, value_.legend)
    writer.name("analyticsName")
    this@StormCellConfigurationJsonAdapter.nullableStringAdapter.toJson(writer, value_.analyticsName)
    writer.endObject()
  }
}
