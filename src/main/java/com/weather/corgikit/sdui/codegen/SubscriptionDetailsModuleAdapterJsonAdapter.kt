package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.subscription.TierInfo
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

@Suppress("DEPRECATION", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnusedImport")
public class SubscriptionDetailsModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionDetailsModuleAdapter>() {
  /**
   * selectName returns the position of a key in this list, and that position picks the matching
   * branch in fromJson, so the order of these sixteen names must stay in step with the branch
   * numbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "subscriptionPageKey",
      "switchAccountPageKey", "manageSubscriptionURL", "tierInfo", "seeingIncorrectAccountLabel",
      "switchLabel", "loginLabel", "loginPageKey")

  /**
   * One non-null String adapter is shared by every required string property; the name passed here
   * is only the one Moshi attaches to its own diagnostics.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boxed Boolean is used because generic type arguments cannot be primitives.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val
      nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  private val immutableListOfTierInfoAdapter: JsonAdapter<ImmutableList<TierInfo>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, TierInfo::class.java),
      emptySet(), "tierInfo")

  /**
   * Holds the constructor that takes a defaults bitmask, looked up once by reflection and reused.
   * Volatile makes a stored reference visible to other threads; concurrent first calls may each
   * look it up and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SubscriptionDetailsModuleAdapter>? = null

  /**
   * The capacity of 54 is exactly the length of the fixed text appended below.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(SubscriptionDetailsModuleAdapter)") }

  /**
   * Reads the JSON object into locals, then builds the module after the object closes, so keys may
   * arrive in any order and a key seen twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): SubscriptionDetailsModuleAdapter {
    reader.beginObject()
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var subscriptionPageKey: String? = null
    var switchAccountPageKey: String? = null
    var manageSubscriptionURL: String? = null
    var tierInfo: ImmutableList<TierInfo>? = null
    var seeingIncorrectAccountLabel: String? = null
    var switchLabel: String? = null
    var loginLabel: String? = null
    var loginPageKey: String? = null
    // Starts with every bit set. Each parameter that has a constructor default clears its own bit
    // when its key is read, so a set bit means "absent, use the default". Bits 8 to 11 are never
    // cleared because those four properties are required and have no default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
            // A JSON null for a required string fails here with the key name, rather than later as
            // a missing property.
            _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
                reader)

            mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
            _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)

            mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
            _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
                reader)

            mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
            _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
                reader)

            mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          // An explicit JSON null still clears the bit, so a null in the input yields null, while
          // an absent key yields the constructor's default.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          _viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          // Required without a default: a null fails here, and absence is caught after endObject
          // by missingProperty.
          subscriptionPageKey = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("subscriptionPageKey", "subscriptionPageKey", reader)
        }
        9 -> {
          switchAccountPageKey = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("switchAccountPageKey", "switchAccountPageKey", reader)
        }
        10 -> {
          manageSubscriptionURL = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("manageSubscriptionURL", "manageSubscriptionURL", reader)
        }
        11 -> {
          tierInfo = immutableListOfTierInfoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("tierInfo", "tierInfo", reader)
        }
        12 -> {
          seeingIncorrectAccountLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          switchLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        14 -> {
          loginLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00004000.inv()
        }
        15 -> {
          loginPageKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00008000.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Equal only when every defaultable key appeared, leaving just bits 8 to 11 and the high half
    // set. Example: if only _analyticsName is absent, bit 0x10 stays set, mask0 is 0xffff0f10, and
    // the reflective path below is taken.
    if (mask0 == 0xffff0f00.toInt()) {
      // Arguments in order
      return SubscriptionDetailsModuleAdapter(
          _type as String,
          _id as String,
          _name as String,
          _impl as String,
          _analyticsName as String?,
          _analyticsEvents as ImmutableMap<String, Boolean>?,
          _viewData as ImmutableMap<String, ImmutableMap<String, String>>?,
          _nativeViewDatas as ImmutableList<String>?,
          subscriptionPageKey ?: throw Util.missingProperty("subscriptionPageKey",
              "subscriptionPageKey", reader),
          switchAccountPageKey ?: throw Util.missingProperty("switchAccountPageKey",
              "switchAccountPageKey", reader),
          manageSubscriptionURL ?: throw Util.missingProperty("manageSubscriptionURL",
              "manageSubscriptionURL", reader),
          tierInfo ?: throw Util.missingProperty("tierInfo", "tierInfo", reader),
          seeingIncorrectAccountLabel as String?,
          switchLabel as String?,
          loginLabel as String?,
          loginPageKey as String?
      )
    } else {
      // This signature is Kotlin's default-arguments constructor: the sixteen properties, then the
      // Int mask telling it which parameters to fill from their defaults, then the marker
      // argument.
      val localConstructor = this.constructorRef ?:
          SubscriptionDetailsModuleAdapter::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          ImmutableMap::class.java,
          ImmutableMap::class.java,
          ImmutableList::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          ImmutableList::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
          }
      // Absent defaultable parameters are passed as null here; the constructor replaces them with
      // their defaults according to mask0, and the trailing null fills the marker slot.
      return localConstructor.newInstance(
          _type,
          _id,
          _name,
          _impl,
          _analyticsName,
          _analyticsEvents,
          _viewData,
          _nativeViewDatas,
          subscriptionPageKey ?: throw Util.missingProperty("subscriptionPageKey",
              "subscriptionPageKey", reader),
          switchAccountPageKey ?: throw Util.missingProperty("switchAccountPageKey",
              "switchAccountPageKey", reader),
          manageSubscriptionURL ?: throw Util.missingProperty("manageSubscriptionURL",
              "manageSubscriptionURL", reader),
          tierInfo ?: throw Util.missingProperty("tierInfo", "tierInfo", reader),
          seeingIncorrectAccountLabel,
          switchLabel,
          loginLabel,
          loginPageKey,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all sixteen keys in a fixed order, always as a full object; there is no per-field
   * omission logic here.
   */
  override fun toJson(writer: JsonWriter, value_: SubscriptionDetailsModuleAdapter?) {
    // A null module is refused rather than written as JSON null; callers wanting null support must
    // wrap this adapter with nullSafe().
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
    // Whether a null optional value is written as null or dropped with its name depends on the
    // writer's serializeNulls setting, not on this adapter.
    nullableStringAdapter.toJson(writer, value_._analyticsName)
    writer.name("_analyticsEvents")
    nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
    writer.name("_viewData")
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("_nativeViewDatas")
    nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    writer.name("subscriptionPageKey")
    // The four required properties are written with the non-null adapter, mirroring how fromJson
    // rejects nulls for them.
    stringAdapter.toJson(writer, value_.subscriptionPageKey)
    writer.name("switchAccountPageKey")
    stringAdapter.toJson(writer, value_.switchAccountPageKey)
    writer.name("manageSubscriptionURL")
    stringAdapter.toJson(writer, value_.manageSubscriptionURL)
    writer.name("tierInfo")
    // Each TierInfo element is written by the list adapter Moshi resolved for TierInfo.
    immutableListOfTierInfoAdapter.toJson(writer, value_.tierInfo)
    writer.name("seeingIncorrectAccountLabel")
    nullableStringAdapter.toJson(writer, value_.seeingIncorrectAccountLabel)
    writer.name("switchLabel")
    nullableStringAdapter.toJson(writer, value_.switchLabel)
    writer.name("loginLabel")
    nullableStringAdapter.toJson(writer, value_.loginLabel)
    writer.name("loginPageKey")
    nullableStringAdapter.toJson(writer, value_.loginPageKey)
    // Closing the object here balances beginObject; fromJson expects this same single-object shape
    // back.
    writer.endObject()
  }
}
