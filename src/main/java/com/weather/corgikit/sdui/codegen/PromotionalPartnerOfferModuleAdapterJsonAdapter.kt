/*
 * Reads and writes PromotionalPartnerOfferModuleAdapter as a JSON object with Moshi. The
 * constructor builds one delegate adapter per property type, and fromJson and toJson share them.
 * fromJson matches each name against the options table and passes its value to the matching
 * delegate. It also clears a bit in mask0 for each of the first seven properties that is present.
 * At the end, the mask decides between a direct constructor call and a reflective call to the
 * defaults constructor, which is cached in constructorRef. toJson writes all nineteen names in a
 * fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

public class PromotionalPartnerOfferModuleAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<PromotionalPartnerOfferModuleAdapter>() {
  /**
   * selectName returns a name's position in this list, and the when branches in fromJson are keyed
   * by those positions. Reordering, inserting or removing a name here shifts every later branch
   * unless fromJson changes with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "postRegistrationTitleText",
      "redeemInfoText", "subTitleText", "titleText", "termAndConditionText", "promotionHeaderImg",
      "promotionHeaderConfirmationImg", "postRedeemInfoText", "partner",
      "analyticsUpsellPlacement", "launchPromotionAction", "registrationVariantTitleText")

  /**
   * One non-null String adapter serves _type, _id, _name and _impl. The trailing "_type" only
   * labels the request and does not limit which fields can use it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Shared by _analyticsName and every nullable text, image and placement field, so a null JSON
   * value becomes a Kotlin null instead of an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean::class.javaObjectType asks for the boxed Boolean type, which is the type the map's
   * values have at runtime.
   */
  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
      Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  /**
   * Boxed Integer rather than the primitive, so that a JSON null for partner can be read as a
   * Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "partner")

  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
      emptySet(), "launchPromotionAction")

  @Volatile
  private var constructorRef: Constructor<PromotionalPartnerOfferModuleAdapter>? = null

  /**
   * 58 is only an initial capacity hint for the builder and does not limit the output.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("PromotionalPartnerOfferModuleAdapter")
      append(')')
  }

  public override fun fromJson(reader: JsonReader): PromotionalPartnerOfferModuleAdapter {
    var _type1: String? = null
    var _id1: String? = null
    var _name1: String? = null
    var _impl1: String? = null
    var _analyticsName1: String? = null
    var _analyticsEvents1: ImmutableMap<String, Boolean>? = null
    var _viewData1: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var postRegistrationTitleText1: String? = null
    var redeemInfoText1: String? = null
    var subTitleText1: String? = null
    var titleText1: String? = null
    var termAndConditionText1: String? = null
    var promotionHeaderImg1: String? = null
    var promotionHeaderConfirmationImg1: String? = null
    var postRedeemInfoText1: String? = null
    var partner1: Int? = null
    var analyticsUpsellPlacement1: String? = null
    var launchPromotionAction1: ImmutableList<Action>? = null
    var registrationVariantTitleText1: String? = null
    // Starts with every bit set. Bits 0–6 stand for _type through _viewData, and each is cleared
    // when its name is read. Example: with only _type and _id present, mask0 becomes -1 and ~0x01
    // and ~0x02 = 0xFFFFFFFC. Properties 7–18 stay null when absent and never touch the mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names are dropped. Skipping both the name and its value keeps the reader lined
          // up on the next name.
          reader.skipValue()
        }
        0 -> {
          // An explicit null for a required string throws JsonDataException through
          // Util.unexpectedNull. A missing name instead leaves its bit set, so the class default
          // applies.
          _type1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          mask0 = mask0 and 0x01.inv()
        }
        1 -> {
          _id1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0x02.inv()
        }
        2 -> {
          _name1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 0x04.inv()
        }
        3 -> {
          _impl1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0x08.inv()
        }
        4 -> {
          // The bit is cleared even when the value is null, so an explicit null replaces the
          // default instead of falling back to it.
          _analyticsName1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          _analyticsEvents1 = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          _viewData1 =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          // No mask bit is cleared here or in the later branches, so a missing name simply leaves
          // the local null.
          postRegistrationTitleText1 = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          redeemInfoText1 = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          subTitleText1 = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          titleText1 = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          termAndConditionText1 = nullableStringAdapter.fromJson(reader)
        }
        12 -> {
          promotionHeaderImg1 = nullableStringAdapter.fromJson(reader)
        }
        13 -> {
          promotionHeaderConfirmationImg1 = nullableStringAdapter.fromJson(reader)
        }
        14 -> {
          postRedeemInfoText1 = nullableStringAdapter.fromJson(reader)
        }
        15 -> {
          partner1 = nullableIntAdapter.fromJson(reader)
        }
        16 -> {
          analyticsUpsellPlacement1 = nullableStringAdapter.fromJson(reader)
        }
        17 -> {
          launchPromotionAction1 = nullableImmutableListOfActionAdapter.fromJson(reader)
        }
        18 -> {
          registrationVariantTitleText1 = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is the value once bits 0–6 have all been cleared, meaning all seven defaulted
    // properties were present. The !! on the four strings cannot fail here, because each of their
    // bits is cleared only after a non-null assignment.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PromotionalPartnerOfferModuleAdapter(
        _type = _type1!!,
        _id = _id1!!,
        _name = _name1!!,
        _impl = _impl1!!,
        _analyticsName = _analyticsName1,
        _analyticsEvents = _analyticsEvents1,
        _viewData = (_viewData1 as ImmutableMap<String, ImmutableMap<String, String>>?),
        postRegistrationTitleText = postRegistrationTitleText1,
        redeemInfoText = redeemInfoText1,
        subTitleText = subTitleText1,
        titleText = titleText1,
        termAndConditionText = termAndConditionText1,
        promotionHeaderImg = promotionHeaderImg1,
        promotionHeaderConfirmationImg = promotionHeaderConfirmationImg1,
        postRedeemInfoText = postRedeemInfoText1,
        partner = partner1,
        analyticsUpsellPlacement = analyticsUpsellPlacement1,
        launchPromotionAction = launchPromotionAction1,
        registrationVariantTitleText = registrationVariantTitleText1
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST") val localConstructor:
          Constructor<PromotionalPartnerOfferModuleAdapter> =
          this.constructorRef ?:
          PromotionalPartnerOfferModuleAdapter::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaObjectType, String::class.java, ImmutableList::class.java,
              String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The parameter types must match the declaration order: the nineteen properties,
              // then an Int mask, then the marker type. Any mismatch makes getDeclaredConstructor
              // throw NoSuchMethodException.
              this.constructorRef = it
          }
      // The set bits in mask0 tell the synthetic constructor which parameters to replace with
      // their defaults. Example: 0xFFFFFFFC leaves bits 2–6 set, so _name through _viewData take
      // their defaults. The trailing null fills the marker slot.
      return localConstructor.newInstance(_type1, _id1, _name1, _impl1, _analyticsName1,
          _analyticsEvents1, _viewData1, postRegistrationTitleText1, redeemInfoText1, subTitleText1,
          titleText1, termAndConditionText1, promotionHeaderImg1, promotionHeaderConfirmationImg1,
          postRedeemInfoText1, partner1, analyticsUpsellPlacement1, launchPromotionAction1,
          registrationVariantTitleText1, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: PromotionalPartnerOfferModuleAdapter?):
      Unit {
    // A null value is rejected outright. Callers wanting null output wrap this adapter with
    // nullSafe().
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written even when its value is null. Whether a null pair actually appears in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("_type")
    stringAdapter.toJson(writer, `value`._type)
    writer.name("_id")
    stringAdapter.toJson(writer, `value`._id)
    writer.name("_name")
    stringAdapter.toJson(writer, `value`._name)
    writer.name("_impl")
    stringAdapter.toJson(writer, `value`._impl)
    writer.name("_analyticsName")
    nullableStringAdapter.toJson(writer, `value`._analyticsName)
    writer.name("_analyticsEvents")
    nullableImmutableMapOfStringBooleanAdapter.toJson(writer, `value`._analyticsEvents)
    writer.name("_viewData")
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        `value`._viewData)
    writer.name("postRegistrationTitleText")
    nullableStringAdapter.toJson(writer, `value`.postRegistrationTitleText)
    writer.name("redeemInfoText")
    nullableStringAdapter.toJson(writer, `value`.redeemInfoText)
    writer.name("subTitleText")
    nullableStringAdapter.toJson(writer, `value`.subTitleText)
    writer.name("titleText")
    nullableStringAdapter.toJson(writer, `value`.titleText)
    writer.name("termAndConditionText")
    nullableStringAdapter.toJson(writer, `value`.termAndConditionText)
    writer.name("promotionHeaderImg")
    nullableStringAdapter.toJson(writer, `value`.promotionHeaderImg)
    writer.name("promotionHeaderConfirmationImg")
    nullableStringAdapter.toJson(writer, `value`.promotionHeaderConfirmationImg)
    writer.name("postRedeemInfoText")
    nullableStringAdapter.toJson(writer, `value`.postRedeemInfoText)
    writer.name("partner")
    nullableIntAdapter.toJson(writer, `value`.partner)
    writer.name("analyticsUpsellPlacement")
    nullableStringAdapter.toJson(writer, `value`.analyticsUpsellPlacement)
    writer.name("launchPromotionAction")
    nullableImmutableListOfActionAdapter.toJson(writer, `value`.launchPromotionAction)
    writer.name("registrationVariantTitleText")
    nullableStringAdapter.toJson(writer, `value`.registrationVariantTitleText)
    writer.endObject()
  }
}
