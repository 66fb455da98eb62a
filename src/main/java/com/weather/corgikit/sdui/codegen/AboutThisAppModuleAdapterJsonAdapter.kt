/*
 * Converts AboutThisAppModuleAdapter to and from JSON with Moshi. fromJson reads the object once
 * and matches each key against the options table. It hands each value to one of the per-type
 * adapters and clears a bit in mask0 for each property the constructor can default. After
 * endObject it calls the primary constructor if every one of those properties was present.
 * Otherwise it calls the Kotlin defaults constructor, found by reflection and cached in
 * constructorRef, and passes mask0 so absent properties get their defaults. toJson writes every
 * property back in the same key order with the same adapters.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

/**
 * Each adapter field is built once per Moshi instance, so fromJson and toJson only delegate and do
 * no type lookups per call. The options order, the when branch indices in fromJson and the bit
 * positions in mask0 must stay in step when a property is added or moved.
 */
class AboutThisAppModuleAdapterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AboutThisAppModuleAdapter>() {
  /**
   * selectName returns the position of the matched key in this list. For example, "version" gives
   * 10 and routes to branch 10. A key not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type",
      "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData",
      "_nativeViewDatas", "logoImage", "logoText", "version", "copyright",
      "resourcesHeader", "resourcesLink", "resourcesRightIcon", "resourcesText",
      "footerResourceImage", "footerResourceLink", "footerResourceText",
      "adsTestModeTapCount", "adsTestModeResetDelayMs")

  /**
   * This single non-null String adapter serves all required string properties. The name passed is
   * used only in Moshi's error messages, so the other properties still share it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Shared by _analyticsName and logoText, the two string properties that accept JSON null and
   * keep it as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * The inner map's values are read as nullable strings, so a JSON null inside a nested _viewData
   * object is kept rather than rejected.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
      emptySet(), "_nativeViewDatas")

  /**
   * Reads both adsTestModeTapCount and adsTestModeResetDelayMs. An explicit JSON null for either
   * is rejected in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "adsTestModeTapCount")

  /**
   * Caches the reflective constructor lookup. It is marked volatile so a value stored by one
   * thread is seen by others, and later calls skip getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<AboutThisAppModuleAdapter>? = null

  /**
   * The capacity 47 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 25 for
   * the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AboutThisAppModuleAdapter").append(')') }

  /**
   * Locals start as null, or 0 for the two ints, so that absence can be told apart after the loop.
   * A repeated key overwrites the earlier value, so the last one wins. A required property given
   * as JSON null fails right away with unexpectedNull. A required property that is absent fails
   * only after the whole object is read, with missingProperty.
   */
  public override fun fromJson(reader: JsonReader): AboutThisAppModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var _nativeViewDatas: ImmutableList<String>? = null
    var logoImage: String? = null
    var logoText: String? = null
    var version: String? = null
    var copyright: String? = null
    var resourcesHeader: String? = null
    var resourcesLink: String? = null
    var resourcesRightIcon: String? = null
    var resourcesText: String? = null
    var footerResourceImage: String? = null
    var footerResourceLink: String? = null
    var footerResourceText: String? = null
    var adsTestModeTapCount: Int? = 0
    var adsTestModeResetDelayMs: Int? = 0
    // Starts with all 32 bits set, meaning every defaultable parameter is still missing. Bit n
    // stands for constructor parameter n, and reading that property clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // The branch chosen is the key's index in options, and selectName consumes the name only
      // when it matches.
      when (reader.selectName(this.options)) {
        0 -> {
          _type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // Clears bit 0, the bit for parameter 0. Branches 1 to 7 clear bits 1 to 7 in the same
          // way.
          mask0 = mask0 and (0x1u).inv().toInt()
        }
        1 -> {
          _id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
              reader)
          mask0 = mask0 and (0x2u).inv().toInt()
        }
        2 -> {
          _name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and (0x4u).inv().toInt()
        }
        3 -> {
          _impl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and (0x8u).inv().toInt()
        }
        4 -> {
          _analyticsName = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x10u).inv().toInt()
        }
        5 -> {
          _analyticsEvents = this.nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x20u).inv().toInt()
        }
        6 -> {
          _viewData =
              this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x40u).inv().toInt()
        }
        7 -> {
          _nativeViewDatas = this.nullableImmutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x80u).inv().toInt()
        }
        // Properties 8 to 18 clear no bit because the constructor has no default for them. Their
        // presence is checked when the object is built instead.
        8 -> logoImage = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoImage",
            "logoImage", reader)
        // logoText is nullable and has no mask bit, so a missing key and an explicit null both end
        // up as null.
        9 -> logoText = this.nullableStringAdapter.fromJson(reader)
        10 -> version = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        11 -> copyright = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("copyright",
            "copyright", reader)
        12 -> resourcesHeader = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourcesHeader",
            "resourcesHeader", reader)
        13 -> resourcesLink = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourcesLink",
            "resourcesLink", reader)
        14 -> resourcesRightIcon = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourcesRightIcon",
            "resourcesRightIcon", reader)
        15 -> resourcesText = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourcesText",
            "resourcesText", reader)
        16 -> footerResourceImage = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("footerResourceImage", "footerResourceImage", reader)
        17 -> footerResourceLink = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("footerResourceLink", "footerResourceLink", reader)
        18 -> footerResourceText = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("footerResourceText", "footerResourceText", reader)
        19 -> {
          adsTestModeTapCount = this.intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("adsTestModeTapCount", "adsTestModeTapCount", reader)
          // Bit 19 (0x80000) matches this property's position as the twentieth constructor
          // parameter. Branch 20 uses bit 20 (0x100000).
          mask0 = mask0 and (0x80000u).inv().toInt()
        }
        20 -> {
          adsTestModeResetDelayMs = this.intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("adsTestModeResetDelayMs", "adsTestModeResetDelayMs", reader)
          mask0 = mask0 and (0x100000u).inv().toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName is needed because selectName leaves an unmatched name unread, and skipValue
          // then drops the whole value, even a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The target value is -1 with bits 0 to 7, 19 and 20 cleared: 0xFFFFFFFF loses 0x180000 to
    // give 0xFFE7FFFF, then loses 0xFF to give 0xFFE7FF00. So the primary constructor runs only
    // when all ten defaultable keys appeared. If even one is absent, the defaults constructor is
    // used.
    if (mask0 == 0xffe7ff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return AboutThisAppModuleAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        _nativeViewDatas = _nativeViewDatas,
        logoImage = logoImage ?: throw Util.missingProperty("logoImage", "logoImage", reader),
        logoText = logoText,
        version = version ?: throw Util.missingProperty("version", "version", reader),
        copyright = copyright ?: throw Util.missingProperty("copyright", "copyright", reader),
        resourcesHeader = resourcesHeader ?: throw Util.missingProperty("resourcesHeader", "resourcesHeader", reader),
        resourcesLink = resourcesLink ?: throw Util.missingProperty("resourcesLink", "resourcesLink", reader),
        resourcesRightIcon = resourcesRightIcon ?: throw
            Util.missingProperty("resourcesRightIcon", "resourcesRightIcon", reader),
        resourcesText = resourcesText ?: throw Util.missingProperty("resourcesText", "resourcesText", reader),
        footerResourceImage = footerResourceImage ?: throw
            Util.missingProperty("footerResourceImage", "footerResourceImage", reader),
        footerResourceLink = footerResourceLink ?: throw
            Util.missingProperty("footerResourceLink", "footerResourceLink", reader),
        footerResourceText = footerResourceText ?: throw
            Util.missingProperty("footerResourceText", "footerResourceText", reader),
        adsTestModeTapCount = adsTestModeTapCount as Int,
        adsTestModeResetDelayMs = adsTestModeResetDelayMs as Int
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<AboutThisAppModuleAdapter> = this.constructorRef ?:
        AboutThisAppModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The defaults constructor takes the 21 property values, then mask0, then a null marker. The
    // Kotlin runtime uses the default for each parameter whose bit is still set, so a missing
    // int's 0 or a missing string's null is replaced.
    return localConstructor.newInstance(
      _type,
      _id,
      _name,
      _impl,
      _analyticsName,
      _analyticsEvents,
      _viewData,
      _nativeViewDatas,
      logoImage ?: throw Util.missingProperty("logoImage", "logoImage", reader),
      logoText,
      version ?: throw Util.missingProperty("version", "version", reader),
      copyright ?: throw Util.missingProperty("copyright", "copyright", reader),
      resourcesHeader ?: throw Util.missingProperty("resourcesHeader", "resourcesHeader", reader),
      resourcesLink ?: throw Util.missingProperty("resourcesLink", "resourcesLink", reader),
      resourcesRightIcon ?: throw
          Util.missingProperty("resourcesRightIcon", "resourcesRightIcon", reader),
      resourcesText ?: throw Util.missingProperty("resourcesText", "resourcesText", reader),
      footerResourceImage ?: throw
          Util.missingProperty("footerResourceImage", "footerResourceImage", reader),
      footerResourceLink ?: throw
          Util.missingProperty("footerResourceLink", "footerResourceLink", reader),
      footerResourceText ?: throw
          Util.missingProperty("footerResourceText", "footerResourceText", reader),
      adsTestModeTapCount,
      adsTestModeResetDelayMs,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Writes every one of the 21 keys in options order. Nullable properties go through nullable
   * adapters, and the writer's own null setting decides whether a null value is written.
   */
  public override fun toJson(writer: JsonWriter, value_: AboutThisAppModuleAdapter?) {
    if (value_ == null) {
      // A null root value is rejected here. Callers that need nulls use the nullSafe wrapper,
      // which handles null before reaching this method.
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
    this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("_nativeViewDatas")
    this.nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
    writer.name("logoImage")
    this.stringAdapter.toJson(writer, value_.logoImage)
    writer.name("logoText")
    this.nullableStringAdapter.toJson(writer, value_.logoText)
    writer.name("version")
    this.stringAdapter.toJson(writer, value_.version)
    writer.name("copyright")
    this.stringAdapter.toJson(writer, value_.copyright)
    writer.name("resourcesHeader")
    this.stringAdapter.toJson(writer, value_.resourcesHeader)
    writer.name("resourcesLink")
    this.stringAdapter.toJson(writer, value_.resourcesLink)
    writer.name("resourcesRightIcon")
    this.stringAdapter.toJson(writer, value_.resourcesRightIcon)
    writer.name("resourcesText")
    this.stringAdapter.toJson(writer, value_.resourcesText)
    writer.name("footerResourceImage")
    this.stringAdapter.toJson(writer, value_.footerResourceImage)
    writer.name("footerResourceLink")
    this.stringAdapter.toJson(writer, value_.footerResourceLink)
    writer.name("footerResourceText")
    this.stringAdapter.toJson(writer, value_.footerResourceText)
    writer.name("adsTestModeTapCount")
    this.intAdapter.toJson(writer, value_.adsTestModeTapCount)
    writer.name("adsTestModeResetDelayMs")
    this.intAdapter.toJson(writer, value_.adsTestModeResetDelayMs)
    // Closes the object opened at beginObject. The key order above need not match options for
    // reading, because fromJson accepts keys in any order.
    writer.endObject()
  }
}
