/*
 * Converts a JSON object with four boolean keys to and from ShowForSubscription. fromJson reads
 * the keys in any order into local variables and clears one mask bit for each key it finds. It
 * then calls the plain constructor if all four keys were present. Otherwise it calls the Kotlin
 * default-argument constructor, found by reflection and cached, so absent keys take the class's
 * defaults. toJson always writes all four keys in a fixed order, and the options table, the mask
 * bits and the constructor parameter order must stay aligned.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [ShowForSubscription], mapping the 'none', 'ad-free', 'legacy-premium'
 * and 'premium-pro' boolean fields.
 */
public class ShowForSubscriptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShowForSubscription>() {
  /**
   * The index of each name here is what selectName returns, and it fixes which mask bit the key
   * clears: 0 clears 1, 1 clears 2, 2 clears 4 and 3 clears 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("none", "ad-free",
      "legacy-premium", "premium-pro")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "none")

  /**
   * Caches the reflective lookup of the defaults constructor; if two threads race, each looks it
   * up and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<ShowForSubscription>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ShowForSubscription)"

  override fun fromJson(reader: JsonReader): ShowForSubscription {
    var none: Boolean? = false
    var adFree: Boolean? = false
    var legacyPremium: Boolean? = false
    var premiumPro: Boolean? = false
    // Starts with all bits set; each key read clears its bit, so a bit still set marks a parameter
    // the constructor fills from its default. A repeated key overwrites the earlier value and
    // clears the same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra JSON fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected here rather than replaced by the default.
          none = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("none", "none",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          adFree = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adFree",
              "ad-free", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          legacyPremium = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("legacyPremium", "legacy-premium", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          premiumPro = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premiumPro",
              "premium-pro", reader)
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // Equal only when all four low bits are cleared. For example, if only "none" and "ad-free"
    // appear, the mask is 0xfffffffc, so the reflective branch runs and bits 4 and 8 make the
    // constructor use defaults for legacyPremium and premiumPro.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ShowForSubscription(
          none!!,
          adFree!!,
          legacyPremium!!,
          premiumPro!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<ShowForSubscription> = this.constructorRef ?:
          ShowForSubscription::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the constructor order, then the mask and a null marker; a field that was
      // not read still passes its initial false, which the constructor ignores because its bit is
      // set.
      return localConstructor.newInstance(
          none,
          adFree,
          legacyPremium,
          premiumPro,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ShowForSubscription?) {
    // A null value cannot be written here; callers that need nullable output must wrap this
    // adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("none")
    booleanAdapter.toJson(writer, value_.none)
    writer.name("ad-free")
    booleanAdapter.toJson(writer, value_.adFree)
    writer.name("legacy-premium")
    booleanAdapter.toJson(writer, value_.legacyPremium)
    writer.name("premium-pro")
    booleanAdapter.toJson(writer, value_.premiumPro)
    writer.endObject()
  }
}
