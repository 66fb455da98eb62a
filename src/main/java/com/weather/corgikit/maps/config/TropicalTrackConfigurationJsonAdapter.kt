/*
 * Converts TropicalTrackConfiguration to and from a JSON object with the same eight property names
 * as the storm cell adapter. fromJson accepts the names in any order, skips unknown ones and
 * tracks present defaulted properties in a bit mask. The mask chooses between a direct constructor
 * call and a reflective call to the defaults-filling constructor, which is looked up once and kept
 * in constructorRef. toJson emits every property in a fixed order. A missing productId throws,
 * while any other missing property takes its declared default.
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.internal.Util

@kotlin.Suppress()
/**
 * JsonAdapter for [TropicalTrackConfiguration].
 */
public class TropicalTrackConfigurationJsonAdapter : com.squareup.moshi.JsonAdapter<com.weather.corgikit.maps.config.TropicalTrackConfiguration> {
  private val options: com.squareup.moshi.JsonReader.Options
  private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String>
  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?>
  private val intAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int>
  /**
   * Volatile so a constructor cached by one thread is seen by others; two threads racing here can
   * each perform the lookup, and the later write replaces the earlier.
   */
  @Volatile
  private var constructorRef: java.lang.reflect.Constructor<com.weather.corgikit.maps.config.TropicalTrackConfiguration>? = null
  /**
   * 48 matches the result exactly: 21 characters of prefix, 26 for the class name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(").append("TropicalTrackConfiguration").append(')') }
  
  public constructor(moshi: com.squareup.moshi.Moshi) {
    // The position of each name is the index selectName returns and the when in fromJson branches
    // on, so this order and those branches must change together.
    this.options = com.squareup.moshi.JsonReader.Options.of("productId", "id", "descriptionTKey", "icon", "preview", "zIndex", "legend", "analyticsName")
    this.stringAdapter = moshi.adapter(kotlin.String::class.java, emptySet(), "productId")
    this.nullableStringAdapter = moshi.adapter(kotlin.String::class.java, emptySet(), "descriptionTKey")
    this.intAdapter = moshi.adapter(kotlin.Int::class.java, emptySet(), "zIndex")
  }
  
  public override fun fromJson(reader: com.squareup.moshi.JsonReader): com.weather.corgikit.maps.config.TropicalTrackConfiguration {
    var productId: kotlin.String? = null
    var id: kotlin.String? = null
    var descriptionTKey: kotlin.String? = null
    var icon: kotlin.String? = null
    var preview: kotlin.String? = null
    // Initialised to 0 so the reflective call can pass a non-null value to the primitive int slot;
    // with bit 5 still set that value is discarded for the default.
    var zIndex: kotlin.Int? = 0
    var legend: kotlin.String? = null
    var analyticsName: kotlin.String? = null
    // Every bit begins set; bits 1 through 7 are cleared as id through analyticsName are read, and
    // bit 0 (productId) stays set throughout.
    var mask: kotlin.Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this@TropicalTrackConfigurationJsonAdapter.options)) {
        0 -> {
          productId = this@TropicalTrackConfigurationJsonAdapter.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
        }
        1 -> {
          // id has a default yet rejects JSON null, so its bit is cleared only after a non-null
          // read, which is why the direct path below can cast it to String.
          id = this@TropicalTrackConfigurationJsonAdapter.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          // Reading JSON null still counts as present, so the result holds null instead of the
          // default.
          descriptionTKey = this@TropicalTrackConfigurationJsonAdapter.nullableStringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          icon = this@TropicalTrackConfigurationJsonAdapter.nullableStringAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        4 -> {
          preview = this@TropicalTrackConfigurationJsonAdapter.nullableStringAdapter.fromJson(reader)
          mask = mask and 16.inv()
        }
        5 -> {
          // A JSON null is rejected with unexpectedNull, so zIndex is non-null whenever bit 5 has
          // been cleared.
          zIndex = this@TropicalTrackConfigurationJsonAdapter.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zIndex", "zIndex", reader)
          mask = mask and 32.inv()
        }
        6 -> {
          legend = this@TropicalTrackConfigurationJsonAdapter.nullableStringAdapter.fromJson(reader)
          mask = mask and 64.inv()
        }
        7 -> {
          analyticsName = this@TropicalTrackConfigurationJsonAdapter.nullableStringAdapter.fromJson(reader)
          mask = mask and 128.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes nested objects and arrays, keeping the reader aligned on the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when all seven defaulted properties appeared; for example a payload with just
    // productId and zIndex gives -1 with bit 5 cleared, 0xffffffdf, which goes to the reflective
    // path.
    if (mask == 0xffffff01.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TropicalTrackConfiguration(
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
    // The looked-up signature is the eight property types followed by the int mask and the marker,
    // the shape of the defaults-filling constructor.
    val localConstructorRef: java.lang.reflect.Constructor<com.weather.corgikit.maps.config.TropicalTrackConfiguration> =
    this.constructorRef ?: TropicalTrackConfiguration::class.java.getDeclaredConstructor(kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType, kotlin.String::class.java, kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The constructor uses the mask to decide which arguments are replaced by defaults; a missing
    // productId still throws missingProperty before the call.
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
  
  public override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.weather.corgikit.maps.config.TropicalTrackConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nullable properties are written even when null, and names follow the same order as the
    // options list.
    writer.beginObject()
    writer.name("productId")
    this@TropicalTrackConfigurationJsonAdapter.stringAdapter.toJson(writer, value_.productId)
    writer.name("id")
    this@TropicalTrackConfigurationJsonAdapter.stringAdapter.toJson(writer, value_.id)
    writer.name("descriptionTKey")
    this@TropicalTrackConfigurationJsonAdapter.nullableStringAdapter.toJson(writer, value_.descriptionTKey)
    writer.name("icon")
    this@TropicalTrackConfigurationJsonAdapter.nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("preview")
    this@TropicalTrackConfigurationJsonAdapter.nullableStringAdapter.toJson(writer, value_.preview)
    writer.name("zIndex")
    this@TropicalTrackConfigurationJsonAdapter.intAdapter.toJson(writer, value_.zIndex)
    writer.name("legend")
    this@TropicalTrackConfigurationJsonAdapter.nullableStringAdapter.toJson(writer, value_.legend)
    writer.name("analyticsName")
    this@TropicalTrackConfigurationJsonAdapter.nullableStringAdapter.toJson(writer, value_.analyticsName)
    writer.endObject()
  }
}
