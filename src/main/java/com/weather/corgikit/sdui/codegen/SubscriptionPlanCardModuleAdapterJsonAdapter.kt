/*
 * Converts between JSON objects and SubscriptionPlanCardModuleAdapter values using Moshi. fromJson
 * reads the known keys in any order into local variables and records in a bit mask which defaulted
 * constructor parameters were seen. It then either calls the constructor directly or, when some
 * are absent, calls the synthetic defaults constructor through reflection, caching that
 * constructor in constructorRef. toJson writes every property under the same thirteen key names in
 * a fixed order. The field adapters are resolved once from the Moshi instance passed in and are
 * shared by both directions.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.serialization.SingleOrList
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

/**
 * Apart from the cached constructor, an instance keeps no state between calls, so one adapter can
 * serve repeated reads and writes.
 */
public class SubscriptionPlanCardModuleAdapterJsonAdapter(
  moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<SubscriptionPlanCardModuleAdapter>() {
  /**
   * The order here defines the indices that selectName returns and that the when branches in
   * fromJson match: "_type" is 0 and "onTapActions" is 12.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("_type", "_id", "_name", "_impl", "_analyticsName",
      "_analyticsEvents", "_viewData", "_nativeViewDatas", "title", "description", "tierNames",
      "backgroundColorStyle", "onTapActions")

  /**
   * One non-null String adapter serves the four underscore identifiers plus title and description.
   */
  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      com.squareup.moshi.JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      com.squareup.moshi.JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter:
      com.squareup.moshi.JsonAdapter<ImmutableList<String>?> = moshi.adapter(Types.newParameterizedType(
      ImmutableList::class.java, String::class.java), emptySet(), "_nativeViewDatas")

  private val nullableImmutableListOfSubscriptionCardTierNameAdapter:
      com.squareup.moshi.JsonAdapter<ImmutableList<SubscriptionCardTierName>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      SubscriptionCardTierName::class.java), emptySet(), "tierNames")

  /**
   * Looked up with the SingleOrList qualifier, so Moshi returns whatever adapter is registered for
   * that annotation on a List of Action rather than a plain list adapter.
   */
  private val nullableListOfActionAtSingleOrListAdapter: com.squareup.moshi.JsonAdapter<List<Action>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Action::class.java),
      setOf(SingleOrList()), "onTapActions")

  @Volatile
  private var constructorRef: Constructor<SubscriptionPlanCardModuleAdapter>? = null

  override fun fromJson(reader: com.squareup.moshi.JsonReader): SubscriptionPlanCardModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var title: String? = null
    var description: String? = null
    var tierNames: ImmutableList<SubscriptionCardTierName>? = null
    var backgroundColorStyle: String? = null
    var onTapActions: List<Action>? = null
    // Starts with all bits set. Each defaulted parameter clears its own bit when its key is read,
    // so a bit still set later tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped. A repeated key overwrites the earlier value and clears the same
      // bit again, so the last occurrence wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null String property is rejected here with the key name, instead
          // of being left for the missing-property check.
          _type = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("_type", "_type", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          // Nullable properties accept an explicit JSON null and still clear their bit, so a null
          // that is present replaces the constructor default with null.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        // title and description clear no bit because they have no default. If either key is
        // absent, the variable stays null and the missing-property check below throws.
        8 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        9 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        10 -> {
          tierNames = nullableImmutableListOfSubscriptionCardTierNameAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          backgroundColorStyle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          onTapActions = nullableListOfActionAtSingleOrListAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffe300 keeps bits 8 and 9 (title, description) and all bits from 13 up set, so equality
    // means all eleven defaulted keys were read. The !! on the four identifiers then cannot fail,
    // since their branches only assign non-null values. If only "_analyticsName" is absent, bit
    // 0x10 stays set, mask0 is 0xffffe310, and the reflective branch runs.
    if (mask0 == 0xffffe300.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SubscriptionPlanCardModuleAdapter(
          _type = _type!!,
          _id = _id!!,
          _name = _name!!,
          _impl = _impl!!,
          _analyticsName = _analyticsName,
          _analyticsEvents = _analyticsEvents,
          _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          _nativeViewDatas = _nativeViewDatas,
          title = title ?: throw Util.missingProperty("title", "title", reader),
          description = description ?: throw Util.missingProperty("description", "description",
              reader),
          tierNames = tierNames,
          backgroundColorStyle = backgroundColorStyle,
          onTapActions = onTapActions
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          SubscriptionPlanCardModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java, ImmutableMap::class.java,
          ImmutableMap::class.java, ImmutableList::class.java, String::class.java, String::class.java, ImmutableList::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The trailing mask tells the synthetic constructor which parameters to replace with their
      // defaults, and the null fills the DEFAULT_CONSTRUCTOR_MARKER slot. title and description
      // are checked before the call, so a missing one throws before any construction happens.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          _nativeViewDatas,
          title ?: throw Util.missingProperty("title", "title", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
          tierNames,
          backgroundColorStyle,
          onTapActions,
          mask0,
          null
      )
    }
  }

  /**
   * Every property is written, nulls included, under the same names as in options. Whether a null
   * is emitted or its name is dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: SubscriptionPlanCardModuleAdapter?) {
    // A null value is rejected outright; callers that need to write null wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_type")
    stringAdapter.toJson(writer, value_._type)
    writer.name("_id")
    stringAdapter.toJson(writer, value_._id)
    writer.name("_name")
    stringAdapter.toJson(writer, value_._name)
    writer.name("_impl")
    stringAdapter.toJson(writer, value_._impl)
    writer.name("_analyticsName")
    nullableStringAdapter.toJson(writer, value_._analyticsName)
    writer.name("_analyticsEvents")
    nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
    writer.name("_viewData")
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("_nativeViewDatas")
    nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("tierNames")
    nullableImmutableListOfSubscriptionCardTierNameAdapter.toJson(writer, value_.tierNames)
    writer.name("backgroundColorStyle")
    nullableStringAdapter.toJson(writer, value_.backgroundColorStyle)
    writer.name("onTapActions")
    nullableListOfActionAtSingleOrListAdapter.toJson(writer, value_.onTapActions)
    writer.endObject()
  }

  /**
   * 55 is only the initial StringBuilder capacity and does not limit the output.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("SubscriptionPlanCardModuleAdapter").append(')')
  }
}
