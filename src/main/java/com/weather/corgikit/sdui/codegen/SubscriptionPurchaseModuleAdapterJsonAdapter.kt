/*
 * Converts SubscriptionPurchaseModuleAdapter objects to and from JSON objects with Moshi, one JSON
 * key per constructor property. Reading walks the object once and matches each key against a fixed
 * option table. Each value is decoded by a per-type delegate adapter built in the constructor, and
 * the delegates are shared between reading and writing. While reading, a bit mask records which
 * defaultable properties were present. The mask then picks between a direct constructor call and a
 * cached reflective call to Kotlin's defaults constructor, which fills in the absent ones. Writing
 * emits every property, in the same order as the option table.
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
import com.weather.corgikit.sdui.rendernodes.subscription.PremiumFeature
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

public class SubscriptionPurchaseModuleAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionPurchaseModuleAdapter>() {
  public override fun toString(): String = "GeneratedJsonAdapter(SubscriptionPurchaseModuleAdapter)"

  /**
   * selectName returns a key's position in this list, so the order here fixes the case numbers in
   * fromJson and the bit positions in mask0; reordering entries without updating both would attach
   * values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
      "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas",
      "annualProductId", "monthlyProductId", "loginPageKey", "capabilityList", "subscriptionText",
      "pageKeyAfterPurchase", "premiumOnboardingPageKey", "postSubscriptionActions")

  /**
   * Shared by every non-nullable String property, both the required ones and the defaultable
   * underscore-prefixed ones; it yields null for a JSON null, which fromJson turns into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
      Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * The inner map's values are declared nullable here, while the direct constructor path casts the
   * result to a map with non-null values.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      String::class.java), emptySet(), "_nativeViewDatas")

  private val immutableListOfPremiumFeatureAdapter: JsonAdapter<ImmutableList<PremiumFeature>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      PremiumFeature::class.java), emptySet(), "capabilityList")

  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      Action::class.java), emptySet(), "postSubscriptionActions")

  /**
   * Caches the reflective defaults constructor after its first lookup. Volatile makes a stored
   * reference visible to other threads, and concurrent first calls may each look it up and store
   * an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SubscriptionPurchaseModuleAdapter>? = null

  public override fun fromJson(reader: JsonReader): SubscriptionPurchaseModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var annualProductId: String? = null
    var monthlyProductId: String? = null
    var loginPageKey: String? = null
    var capabilityList: ImmutableList<PremiumFeature>? = null
    var subscriptionText: String? = null
    var pageKeyAfterPurchase: String? = null
    var premiumOnboardingPageKey: String? = null
    var postSubscriptionActions: ImmutableList<Action>? = null
    // Starts with all 32 bits set; each of the first eight options clears its own bit when its key
    // is read, and a bit that is still set tells the defaults constructor to use that parameter's
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for any key not in options, and otherwise the index of the matching key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the payload do
          // not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key that is present with a JSON null throws here, while a key that is absent leaves
          // the variable null and lets the constructor default apply.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // Clears bit 0; for example, -1 becomes 0xfffffffe, and the later options clear bits 1
          // through 7 in the same way.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // The bit is cleared even when the value is JSON null, so an explicit null replaces the
          // default instead of falling back to it.
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        // Required properties without defaults have no mask bit; a JSON null throws at once, and
        // an absent key is caught by missingProperty when the object is built.
        8 -> annualProductId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("annualProductId", "annualProductId", reader)
        9 -> monthlyProductId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("monthlyProductId", "monthlyProductId", reader)
        10 -> loginPageKey = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("loginPageKey", "loginPageKey", reader)
        11 -> capabilityList = immutableListOfPremiumFeatureAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("capabilityList", "capabilityList", reader)
        12 -> subscriptionText = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subscriptionText", "subscriptionText", reader)
        13 -> pageKeyAfterPurchase = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pageKeyAfterPurchase", "pageKeyAfterPurchase", reader)
        14 -> premiumOnboardingPageKey = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("premiumOnboardingPageKey", "premiumOnboardingPageKey", reader)
        // This property has no mask bit and accepts null, so an absent key and an explicit null
        // both pass null to the constructor.
        15 -> postSubscriptionActions = nullableImmutableListOfActionAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    // Consumes the closing brace; it must run before construction so that the reader is left
    // positioned after the object.
    reader.endObject()
    // Only true when all eight defaultable keys were present, leaving bits 0–7 cleared. If only
    // _nativeViewDatas was missing, mask0 is 0xffffff80 and the reflective branch runs instead.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return SubscriptionPurchaseModuleAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        _nativeViewDatas = _nativeViewDatas,
        annualProductId = annualProductId ?: throw Util.missingProperty("annualProductId",
            "annualProductId", reader),
        monthlyProductId = monthlyProductId ?: throw Util.missingProperty("monthlyProductId",
            "monthlyProductId", reader),
        loginPageKey = loginPageKey ?: throw Util.missingProperty("loginPageKey", "loginPageKey",
            reader),
        capabilityList = capabilityList ?: throw Util.missingProperty("capabilityList",
            "capabilityList", reader),
        subscriptionText = subscriptionText ?: throw Util.missingProperty("subscriptionText",
            "subscriptionText", reader),
        pageKeyAfterPurchase = pageKeyAfterPurchase ?: throw
            Util.missingProperty("pageKeyAfterPurchase", "pageKeyAfterPurchase", reader),
        premiumOnboardingPageKey = premiumOnboardingPageKey ?: throw
            Util.missingProperty("premiumOnboardingPageKey", "premiumOnboardingPageKey", reader),
        postSubscriptionActions = postSubscriptionActions
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SubscriptionPurchaseModuleAdapter> =
          this.constructorRef ?: SubscriptionPurchaseModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
          String::class.java, String::class.java, String::class.java, ImmutableList::class.java,
          String::class.java, String::class.java, String::class.java, ImmutableList::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The argument list mirrors the constructor's parameters, followed by the mask and a null
      // marker. Null arguments whose mask bit is still set are replaced by their defaults, and a
      // missing required value throws before the call is made.
      return localConstructor.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        _nativeViewDatas,
        annualProductId ?: throw Util.missingProperty("annualProductId", "annualProductId", reader),
        monthlyProductId ?: throw Util.missingProperty("monthlyProductId", "monthlyProductId",
            reader),
        loginPageKey ?: throw Util.missingProperty("loginPageKey", "loginPageKey", reader),
        capabilityList ?: throw Util.missingProperty("capabilityList", "capabilityList", reader),
        subscriptionText ?: throw Util.missingProperty("subscriptionText", "subscriptionText",
            reader),
        pageKeyAfterPurchase ?: throw Util.missingProperty("pageKeyAfterPurchase",
            "pageKeyAfterPurchase", reader),
        premiumOnboardingPageKey ?: throw Util.missingProperty("premiumOnboardingPageKey",
            "premiumOnboardingPageKey", reader),
        postSubscriptionActions,
        mask0,
        null
      )
    }
  }

  /**
   * Writes the object with fixed key names, using the same delegate adapters that fromJson reads
   * with.
   */
  public override fun toJson(writer: JsonWriter, value_: SubscriptionPurchaseModuleAdapter?) {
    // This adapter does not handle a null value itself; callers must wrap it in nullSafe() to
    // write nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether the nullable properties appear as explicit nulls or are left out depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("_type")
    // Keys are written in the same order as the options table, so a written object can be read
    // back through the same case numbers.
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
    writer.name("annualProductId")
    stringAdapter.toJson(writer, value_.annualProductId)
    writer.name("monthlyProductId")
    stringAdapter.toJson(writer, value_.monthlyProductId)
    writer.name("loginPageKey")
    stringAdapter.toJson(writer, value_.loginPageKey)
    writer.name("capabilityList")
    immutableListOfPremiumFeatureAdapter.toJson(writer, value_.capabilityList)
    writer.name("subscriptionText")
    stringAdapter.toJson(writer, value_.subscriptionText)
    writer.name("pageKeyAfterPurchase")
    stringAdapter.toJson(writer, value_.pageKeyAfterPurchase)
    writer.name("premiumOnboardingPageKey")
    stringAdapter.toJson(writer, value_.premiumOnboardingPageKey)
    writer.name("postSubscriptionActions")
    // A null action list is passed through the nullable adapter rather than rejected, which
    // matches how fromJson accepts it.
    nullableImmutableListOfActionAdapter.toJson(writer, value_.postSubscriptionActions)
    writer.endObject()
  }

}
