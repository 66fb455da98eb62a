/*
 * Converts between JSON objects and VideoContentModuleAdapter values with Moshi, one property per
 * JSON key. fromJson matches each key against the options table, decodes its value with one of the
 * per-type adapter fields, and records in mask0 which of the first seven properties were present.
 * toJson writes every property back in the same key order. When all seven were present, the
 * primary constructor is called directly. Otherwise a defaults constructor is looked up by
 * reflection once, cached in constructorRef, and told through mask0 which arguments to replace
 * with their defaults.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi JSON adapter for [VideoContentModuleAdapter].
 */
public class VideoContentModuleAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VideoContentModuleAdapter>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must keep this exact order; moving or inserting a name shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "_type",
    "_id",
    "_name",
    "_impl",
    "_analyticsName",
    "_analyticsEvents",
    "_viewData",
    "adLink",
    "adTitle",
    "linkText",
    "adPosition",
    "actionTitle",
    "slotName",
    "premiumVideoUpsellPageKey",
    "additionalModules",
  )

  /**
   * Shared by every non-null string property; a JSON null read through it is turned into an
   * unexpectedNull error by the callers rather than accepted.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
    String::class.java,
    emptySet(),
    "_type",
  )

  /**
   * Used for _analyticsName and slotName, which accept JSON null and keep it as a Kotlin null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
    String::class.java,
    emptySet(),
    "_analyticsName",
  )

  private val nullableImmutableMapOfStringBooleanAdapter:
    JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(
    Types.newParameterizedType(
      ImmutableMap::class.java,
      String::class.java,
      Boolean::class.javaObjectType,
    ),
    emptySet(),
    "_analyticsEvents",
  )

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
    JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(
    Types.newParameterizedType(
      ImmutableMap::class.java,
      String::class.java,
      Types.newParameterizedType(
        ImmutableMap::class.java,
        String::class.java,
        String::class.javaObjectType,
      ),
    ),
    emptySet(),
    "_viewData",
  )

  /**
   * Backed by the primitive int type, so adPosition must be a JSON number; null is rejected in
   * fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
    Int::class.javaPrimitiveType!!,
    emptySet(),
    "adPosition",
  )

  private val nullableImmutableListOfSduiNodeDefinitionAdapter:
    JsonAdapter<ImmutableList<SduiNodeDefinition>?> =
    moshi.adapter(
      Types.newParameterizedType(
        ImmutableList::class.java,
        SduiNodeDefinition::class.java,
      ),
      emptySet(),
      "additionalModules",
    )

  /**
   * Filled lazily on the first fromJson that needs defaults. Volatile makes a stored reference
   * visible to other threads; two threads racing only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VideoContentModuleAdapter>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"VideoContentModuleAdapter"})"

  override fun fromJson(reader: JsonReader): VideoContentModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var adLink: String? = null
    var adTitle: String? = null
    var linkText: String? = null
    var adPosition: Int? = null
    var actionTitle: String? = null
    var slotName: String? = null
    var premiumVideoUpsellPageKey: String? = null
    var additionalModules:
      ImmutableList<SduiNodeDefinition>? = null
    // Starts with all 32 bits set. Bits 0 to 6 stand for the seven properties with defaults, and
    // each bit is cleared when its key is read; a bit left set means the default should be used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, or the reader would be left pointing at
          // an orphaned value.
          reader.skipValue()
        }
        // Branches 0 to 6 each clear their own bit. For example, reading _type ANDs with
        // 0xfffffffe, clearing bit 0, and reading _id ANDs with 0xfffffffd, clearing bit 1.
        0 -> {
            _type = this.stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("_type", "_type", reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            _id = this.stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("_id", "_id", reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            _name = this.stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("_name", "_name", reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            _impl = this.stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("_impl", "_impl", reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // A JSON null still counts as present here: the bit is cleared and null is passed
          // instead of the default.
          _analyticsName = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents = this.nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData = this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        // Branches 7 to 14 leave mask0 untouched because these properties have no defaults;
        // absence of a required one is caught only after the whole object is read.
        7 -> {
            adLink = this.stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("adLink", "adLink", reader)
        }
        8 -> {
            adTitle = this.stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("adTitle", "adTitle", reader)
        }
        9 -> {
            linkText = this.stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("linkText", "linkText", reader)
        }
        10 -> {
            adPosition = this.intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("adPosition", "adPosition", reader)
        }
        11 -> {
            actionTitle = this.stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("actionTitle", "actionTitle", reader)
        }
        // Optional with no default, so a missing key and a JSON null both end up as null.
        12 -> {
          slotName = this.nullableStringAdapter.fromJson(reader)
        }
        13 -> {
            premiumVideoUpsellPageKey = this.stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("premiumVideoUpsellPageKey", "premiumVideoUpsellPageKey", reader)
        }
        14 -> {
          additionalModules = this.nullableImmutableListOfSduiNodeDefinitionAdapter.fromJson(reader)
        }
      }
    }
    // Must run before construction so that the reader is positioned after this object even when a
    // missingProperty error is thrown next.
    reader.endObject()
    // 0xffffff80 has exactly bits 0 to 6 cleared, meaning all seven defaulted keys were seen.
    // Because each of those branches throws on null, the !! on _type through _impl cannot fail on
    // this path. If only _type and _id were read, mask0 is 0xfffffffc, and control takes the
    // reflective path instead.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return VideoContentModuleAdapter(
        _type = _type!!,
        _id = _id!!,
        _name = _name!!,
        _impl = _impl!!,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        adLink = adLink ?: throw Util.missingProperty("adLink", "adLink", reader),
        adTitle = adTitle ?: throw Util.missingProperty("adTitle", "adTitle", reader),
        linkText = linkText ?: throw Util.missingProperty("linkText", "linkText", reader),
        adPosition = adPosition ?: throw Util.missingProperty("adPosition", "adPosition", reader),
        actionTitle = actionTitle ?: throw Util.missingProperty("actionTitle", "actionTitle", reader),
        slotName = slotName,
        premiumVideoUpsellPageKey =
            premiumVideoUpsellPageKey ?: throw Util.missingProperty("premiumVideoUpsellPageKey", "premiumVideoUpsellPageKey", reader),
        additionalModules = additionalModules,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (generated by the Kotlin compiler)
      val constructorRef = this.constructorRef ?: VideoContentModuleAdapter::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        ImmutableMap::class.java,
        ImmutableMap::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        String::class.java,
        String::class.java,
        String::class.java,
        ImmutableList::class.java,
        Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java,
      ).also { this.constructorRef = it }
      // The arguments must line up with the parameter types passed to getDeclaredConstructor.
      // Unread defaulted properties are passed as null, and their still-set bits in mask0 make the
      // constructor substitute its defaults. The required properties are still checked here, and a
      // missing one throws missingProperty before any instance is made.
      return constructorRef.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        adLink ?: throw Util.missingProperty("adLink", "adLink", reader),
        adTitle ?: throw Util.missingProperty("adTitle", "adTitle", reader),
        linkText ?: throw Util.missingProperty("linkText", "linkText", reader),
        adPosition ?: throw Util.missingProperty("adPosition", "adPosition", reader),
        actionTitle ?: throw Util.missingProperty("actionTitle", "actionTitle", reader),
        slotName,
        premiumVideoUpsellPageKey ?: throw Util.missingProperty("premiumVideoUpsellPageKey", "premiumVideoUpsellPageKey", reader),
        additionalModules,
        mask0,
        /*DefaultConstructorMarker*/null,
      )
    }
  }

  /**
   * Writes every property, including nullable ones, with the same adapters used for reading, so
   * output read back through fromJson takes the direct-constructor path.
   */
  override fun toJson(writer: JsonWriter, value_: VideoContentModuleAdapter?) {
    // Null is refused here rather than written as a JSON null; callers that need nullable output
    // must wrap this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_type")
    this.stringAdapter.toJson(writer, value_._type)
    writer.name("_id")
    this.stringAdapter.toJson(writer, value_._id)
    writer.name("_name")
    this.stringAdapter.toJson(writer, value_._name)
    writer.name("_impl")
    this.stringAdapter.toJson(writer, value_._impl)
    writer.name("_analyticsName")
    this.nullableStringAdapter.toJson(writer, value_._analyticsName)
    writer.name("_analyticsEvents")
    this.nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
    writer.name("_viewData")
    this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
    writer.name("adLink")
    this.stringAdapter.toJson(writer, value_.adLink)
    writer.name("adTitle")
    this.stringAdapter.toJson(writer, value_.adTitle)
    writer.name("linkText")
    this.stringAdapter.toJson(writer, value_.linkText)
    writer.name("adPosition")
    this.intAdapter.toJson(writer, value_.adPosition)
    writer.name("actionTitle")
    this.stringAdapter.toJson(writer, value_.actionTitle)
    writer.name("slotName")
    this.nullableStringAdapter.toJson(writer, value_.slotName)
    writer.name("premiumVideoUpsellPageKey")
    this.stringAdapter.toJson(writer, value_.premiumVideoUpsellPageKey)
    writer.name("additionalModules")
    this.nullableImmutableListOfSduiNodeDefinitionAdapter.toJson(writer, value_.additionalModules)

    // Closes the object opened by beginObject. Every name written above must be followed by
    // exactly one value, or the writer is left in an invalid state.
    writer.endObject()
  }
}
