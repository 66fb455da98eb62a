/*
 * Reads and writes PremiumPerkModel as a JSON object with fifteen named keys using Moshi. fromJson
 * collects each recognised key into a local and tracks in a bitmask which optional keys appeared.
 * If every optional key was seen, it calls the primary constructor. Otherwise it uses a
 * reflectively found defaults constructor that fills in declared defaults for the missing keys,
 * and that constructor is looked up once and cached in constructorRef. toJson writes the same keys
 * in the same order: three required strings, eleven nullable strings and a nullable string map.
 */
package com.weather.corgikit.sdui.rendernodes.premiumperks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

public class PremiumPerkModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PremiumPerkModel>() {
  /**
   * Positions in this list are the numbers matched in fromJson's when branches and also the bit
   * positions cleared in mask0, so reordering or inserting a name means changing all three
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "name", "title",
      "description", "seeDetails", "badgeText", "detailHeaderText", "detailTitle",
      "offerDetailsText", "offerDetailsValue", "termsOfUseText", "termsOfUseValue", "unlockText",
      "seeAllPerksText", "links")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "image")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val nullableImmutableMapOfStringStringAdapter:
      JsonAdapter<ImmutableMap<String, String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "links")

  @Volatile
  private var constructorRef: Constructor<PremiumPerkModel>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PremiumPerkModel").append(')')
      }

  override fun fromJson(reader: JsonReader): PremiumPerkModel {
    var localImage: String? = null
    var localName: String? = null
    var localTitle: String? = null
    var localDescription: String? = null
    var localSeeDetails: String? = null
    var localBadgeText: String? = null
    var localDetailHeaderText: String? = null
    var localDetailTitle: String? = null
    var localOfferDetailsText: String? = null
    var localOfferDetailsValue: String? = null
    var localTermsOfUseText: String? = null
    var localTermsOfUseValue: String? = null
    var localUnlockText: String? = null
    var localSeeAllPerksText: String? = null
    var localLinks: ImmutableMap<String, String>? = null
    // Starts with every bit set; reading the optional key at options index i clears bit i, so bits
    // 3 through 14 record which of the twelve defaulted fields were present, while bits 0 to 2 for
    // the required fields are never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unrecognised key; a repeated
      // key is read again and its later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required field fails here with unexpectedNull, whereas an
        // absent key fails after the loop with missingProperty.
        0 -> localImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
            "image", reader)
        1 -> localName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> localTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        3 -> {
          // A present key clears its bit even when its value is null, so an explicit null reaches
          // the constructor instead of the field's default.
          localDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          localSeeDetails = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          localBadgeText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          localDetailHeaderText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          localDetailTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          localOfferDetailsText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          localOfferDetailsValue = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          localTermsOfUseText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          localTermsOfUseValue = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          localUnlockText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          localSeeAllPerksText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          localLinks = nullableImmutableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffff8007 has exactly bits 3 to 14 cleared, so equality means every optional key appeared;
    // if only description were missing, bit 3 stays set, mask0 is 0xffff800f and the reflective
    // path below runs.
    if (mask0 == 0xffff8007.toInt()) {
      // All parameters with defaults were read, so the primary constructor can be called.
      return PremiumPerkModel(
        localImage ?: throw Util.missingProperty("image", "image", reader),
        localName ?: throw Util.missingProperty("name", "name", reader),
        localTitle ?: throw Util.missingProperty("title", "title", reader),
        localDescription,
        localSeeDetails,
        localBadgeText,
        localDetailHeaderText,
        localDetailTitle,
        localOfferDetailsText,
        localOfferDetailsValue,
        localTermsOfUseText,
        localTermsOfUseValue,
        localUnlockText,
        localSeeAllPerksText,
        localLinks,
      )
    }
    // Reflectively invoke the synthetic defaults constructor.
    var constructor: Constructor<PremiumPerkModel>? = constructorRef
    if (constructor == null) {
      // Looks up the constructor taking the fifteen field types followed by an int mask and the
      // default-constructor marker type.
      constructor = PremiumPerkModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, ImmutableMap::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
    }
    // Set bits in mask0 tell this constructor which arguments to replace with their declared
    // defaults, and the trailing null fills the marker parameter; required fields are still
    // checked first, so a missing one throws before construction.
    return constructor.newInstance(
        localImage ?: throw Util.missingProperty("image", "image", reader),
        localName ?: throw Util.missingProperty("name", "name", reader),
        localTitle ?: throw Util.missingProperty("title", "title", reader),
        localDescription,
        localSeeDetails,
        localBadgeText,
        localDetailHeaderText,
        localDetailTitle,
        localOfferDetailsText,
        localOfferDetailsValue,
        localTermsOfUseText,
        localTermsOfUseValue,
        localUnlockText,
        localSeeAllPerksText,
        localLinks,
        mask0,
        null
    )
  }

  /**
   * Writes every field under the same names fromJson reads; whether keys with null values are
   * emitted depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PremiumPerkModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("seeDetails")
    nullableStringAdapter.toJson(writer, value_.seeDetails)
    writer.name("badgeText")
    nullableStringAdapter.toJson(writer, value_.badgeText)
    writer.name("detailHeaderText")
    nullableStringAdapter.toJson(writer, value_.detailHeaderText)
    writer.name("detailTitle")
    nullableStringAdapter.toJson(writer, value_.detailTitle)
    writer.name("offerDetailsText")
    nullableStringAdapter.toJson(writer, value_.offerDetailsText)
    writer.name("offerDetailsValue")
    nullableStringAdapter.toJson(writer, value_.offerDetailsValue)
    writer.name("termsOfUseText")
    nullableStringAdapter.toJson(writer, value_.termsOfUseText)
    writer.name("termsOfUseValue")
    nullableStringAdapter.toJson(writer, value_.termsOfUseValue)
    writer.name("unlockText")
    nullableStringAdapter.toJson(writer, value_.unlockText)
    writer.name("seeAllPerksText")
    nullableStringAdapter.toJson(writer, value_.seeAllPerksText)
    writer.name("links")
    nullableImmutableMapOfStringStringAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
