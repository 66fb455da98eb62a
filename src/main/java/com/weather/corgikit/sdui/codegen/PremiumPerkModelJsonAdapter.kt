/*
 * Converts PremiumPerkModel to and from a JSON object with Moshi, using one key per constructor
 * parameter. fromJson reads keys in any order into local variables, rejects a JSON null for image,
 * name and title, and clears one bit of mask0 for each key it reads. If every key was read, the
 * primary constructor is called directly. Otherwise the defaults constructor is found by
 * reflection once, cached in constructorRef, and passed the mask so that missing fields take their
 * declared defaults. toJson writes all fourteen keys in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

public class PremiumPerkModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PremiumPerkModel>() {
  /**
   * The order of these names sets the index that selectName returns, and both the when branches 0
   * to 13 and the bit positions in mask0 depend on it, so any reordering must be made in all three
   * places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "name", "title",
      "description", "seeDetails", "detailHeaderText", "detailTitle", "offerDetailsText",
      "offerDetailsValue", "termsOfUseText", "termsOfUseValue", "unlockText", "seeAllPerksText",
      "links")

  /**
   * Shared by image, name and title; a JSON null comes back from it as null, so each of those
   * reads is checked right after the call.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "image")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  private val nullableImmutableMapOfStringStringAdapter:
      JsonAdapter<ImmutableMap<String, String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "links")

  /**
   * Volatile so a constructor cached by one thread is visible to others; if two threads race, both
   * look up the same constructor and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<PremiumPerkModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PremiumPerkModel)"

  override fun fromJson(reader: JsonReader): PremiumPerkModel = reader.run {
    var image: String? = null
    var name: String? = null
    var title: String? = null
    var description: String? = null
    var seeDetails: String? = null
    var detailHeaderText: String? = null
    var detailTitle: String? = null
    var offerDetailsText: String? = null
    var offerDetailsValue: String? = null
    var termsOfUseText: String? = null
    var termsOfUseValue: String? = null
    var unlockText: String? = null
    var seeAllPerksText: String? = null
    var links: ImmutableMap<String, String>? = null
    // Starts with all 32 bits set, and bit i is cleared when key i is read, even if its value is
    // null. For example, if only "image" and "links" appear, the mask is -1 with 0x1 and 0x2000
    // cleared, which is 0xFFFFDFFE.
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          image = stringAdapter.fromJson(this)
          // A present but null required key throws the exception from Util.unexpectedNull, which
          // names the field and the reader path, instead of falling back to the default.
          if (image == null) {
            throw Util.unexpectedNull("image", "image", this)
          }
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(this)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", this)
          }
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          title = stringAdapter.fromJson(this)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", this)
          }
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // Nullable fields accept null, and reading the key still clears its bit, so an explicit
          // null replaces the declared default.
          description = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          seeDetails = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          detailHeaderText = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          detailTitle = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          offerDetailsText = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          offerDetailsValue = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          termsOfUseText = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          termsOfUseValue = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          unlockText = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          seeAllPerksText = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          links = nullableImmutableMapOfStringStringAdapter.fromJson(this)
          mask0 = mask0 and 0x2000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          // Both the name and the value of an unknown key are consumed so the reader stays
          // positioned on the next entry.
          skipValue()
        }
      }
    }
    endObject()
    // The value 0xffffc000 means only the low 14 bits are cleared, so every key was read. This is
    // why the !! on the three required fields cannot fail here, since a null would already have
    // thrown.
    if (mask0 == 0xffffc000.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return PremiumPerkModel(
        image = image!!,
        name = name!!,
        title = title!!,
        description = description,
        seeDetails = seeDetails,
        detailHeaderText = detailHeaderText,
        detailTitle = detailTitle,
        offerDetailsText = offerDetailsText,
        offerDetailsValue = offerDetailsValue,
        termsOfUseText = termsOfUseText,
        termsOfUseValue = termsOfUseValue,
        unlockText = unlockText,
        seeAllPerksText = seeAllPerksText,
        links = links,
      )
    } else {
      // The defaults constructor takes the 14 fields plus an Int mask and a marker, and each set
      // bit tells it to use that parameter's default. For example, if "image" is missing, bit 0
      // stays set and image becomes an empty string.
      val localConstructor: Constructor<PremiumPerkModel> = this@PremiumPerkModelJsonAdapter.constructorRef ?:
          PremiumPerkModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@PremiumPerkModelJsonAdapter.constructorRef = it }
      // The trailing null fills the marker parameter slot.
      return localConstructor.newInstance(
          image,
          name,
          title,
          description,
          seeDetails,
          detailHeaderText,
          detailTitle,
          offerDetailsText,
          offerDetailsValue,
          termsOfUseText,
          termsOfUseValue,
          unlockText,
          seeAllPerksText,
          links,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PremiumPerkModel?) {
    // A null model is refused at the top level, while null field values inside the model are
    // passed on to their adapters.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      // Keys are written in the same order as options, and each value goes through the adapter
      // that matches its declared type.
      beginObject()
      name("image")
      stringAdapter.toJson(writer, value_.image)
      name("name")
      stringAdapter.toJson(writer, value_.name)
      name("title")
      stringAdapter.toJson(writer, value_.title)
      name("description")
      nullableStringAdapter.toJson(writer, value_.description)
      name("seeDetails")
      nullableStringAdapter.toJson(writer, value_.seeDetails)
      name("detailHeaderText")
      nullableStringAdapter.toJson(writer, value_.detailHeaderText)
      name("detailTitle")
      nullableStringAdapter.toJson(writer, value_.detailTitle)
      name("offerDetailsText")
      nullableStringAdapter.toJson(writer, value_.offerDetailsText)
      name("offerDetailsValue")
      nullableStringAdapter.toJson(writer, value_.offerDetailsValue)
      name("termsOfUseText")
      nullableStringAdapter.toJson(writer, value_.termsOfUseText)
      name("termsOfUseValue")
      nullableStringAdapter.toJson(writer, value_.termsOfUseValue)
      name("unlockText")
      nullableStringAdapter.toJson(writer, value_.unlockText)
      name("seeAllPerksText")
      nullableStringAdapter.toJson(writer, value_.seeAllPerksText)
      name("links")
      nullableImmutableMapOfStringStringAdapter.toJson(writer, value_.links)
      endObject()
    }
  }
}
