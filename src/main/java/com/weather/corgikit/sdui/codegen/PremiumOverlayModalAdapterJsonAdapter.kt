/*
 * Moshi adapter for [PremiumOverlayModalAdapter], in the form of the generated node adapters beside it (none was
 * generated into the tree for this node): the seven node fields take the data class's defaults
 * when absent, the five texts are required.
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

public class PremiumOverlayModalAdapterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PremiumOverlayModalAdapter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "title", "buttonText", "description", "loginPageKey", "signUpPageKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  @Volatile
  private var constructorRef: Constructor<PremiumOverlayModalAdapter>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PremiumOverlayModalAdapter)"

  override fun fromJson(reader: JsonReader): PremiumOverlayModalAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
    var title: String? = null
    var buttonText: String? = null
    var description: String? = null
    var loginPageKey: String? = null
    var signUpPageKey: String? = null
    // Each of the seven defaulted properties owns one bit; reading it clears the bit.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        }
        8 -> {
          buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonText", "buttonText", reader)
        }
        9 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
        }
        10 -> {
          loginPageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginPageKey", "loginPageKey", reader)
        }
        11 -> {
          signUpPageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signUpPageKey", "signUpPageKey", reader)
        }
        else -> {
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xffffff80.toInt()) {
      return PremiumOverlayModalAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = _viewData,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        buttonText = buttonText ?: throw Util.missingProperty("buttonText", "buttonText", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        loginPageKey = loginPageKey ?: throw Util.missingProperty("loginPageKey", "loginPageKey", reader),
        signUpPageKey = signUpPageKey ?: throw Util.missingProperty("signUpPageKey", "signUpPageKey", reader)
      )
    } else {
      // Set bits in the mask tell the synthetic constructor which parameters take their defaults.
      val constructorRef: Constructor<PremiumOverlayModalAdapter> = this.constructorRef
      ?: PremiumOverlayModalAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return constructorRef.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        title ?: throw Util.missingProperty("title", "title", reader),
        buttonText ?: throw Util.missingProperty("buttonText", "buttonText", reader),
        description ?: throw Util.missingProperty("description", "description", reader),
        loginPageKey ?: throw Util.missingProperty("loginPageKey", "loginPageKey", reader),
        signUpPageKey ?: throw Util.missingProperty("signUpPageKey", "signUpPageKey", reader),
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PremiumOverlayModalAdapter?) {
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
    nullableImmutableMapOfStringImmutableMapOfStringStringAdapter.toJson(writer, value_._viewData)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("buttonText")
    stringAdapter.toJson(writer, value_.buttonText)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("loginPageKey")
    stringAdapter.toJson(writer, value_.loginPageKey)
    writer.name("signUpPageKey")
    stringAdapter.toJson(writer, value_.signUpPageKey)
    writer.endObject()
  }
}
