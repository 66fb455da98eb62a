/*
 * Converts Push actions between JSON objects and Push instances using Moshi. fromJson matches each
 * key by its index in options, hands the value to a type-specific adapter, and records in mask0
 * which defaulted parameters were present. It then builds Push directly when all of them were
 * present, or otherwise through Push's defaults constructor, which is found by reflection and
 * cached in constructorRef. toJson writes every property back under the same key names.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

internal class PushJsonAdapter(moshi: Moshi) : JsonAdapter<Push>() {
  /**
   * Indices 0 to 6 in this list are the cases of the when in fromJson, so reordering or inserting
   * names must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pageKey", "context", "clearStack",
      "forcePush", "forceCloseAllModals", "switchTabs", "_actionType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "pageKey")

  private val nullableImmutableMapOfStringStringAdapter:
      JsonAdapter<ImmutableMap<String, String>?> = moshi.adapter(Types.newParameterizedType(
      ImmutableMap::class.java, String::class.java, String::class.java), emptySet(), "context")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "clearStack")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "forcePush")

  @Volatile
  private var constructorRef: Constructor<Push>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Push").append(')')
  }

  override fun fromJson(reader: JsonReader): Push {
    var pageKey: String? = null
    var context: ImmutableMap<String, String>? = null
    var clearStack: Boolean? = null
    // If the key is absent, this false placeholder reaches only the reflective path with its mask
    // bit still set, so Push's own default is used instead.
    var forcePush: Boolean? = false
    var forceCloseAllModals: Boolean? = false
    var switchTabs: Boolean? = null
    var _actionType: String? = null
    // Starts with every bit set, and each defaulted property that appears clears its bit: context
    // 2, clearStack 4, forcePush 8, forceCloseAllModals 16, switchTabs 32. pageKey and _actionType
    // have no bit because they are required.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          pageKey = stringAdapter.fromJson(reader)
          // An explicit JSON null fails here, naming the property and reader path, while an absent
          // key is caught only after the loop by missingProperty.
          if (pageKey == null) {
            throw Util.unexpectedNull("pageKey", "pageKey", reader)
          }
        }
        1 -> {
          context = nullableImmutableMapOfStringStringAdapter.fromJson(reader)
          // A JSON null is accepted here and still clears the bit, so null is passed on rather
          // than replaced by a default.
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          clearStack = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          forcePush = booleanAdapter.fromJson(reader)
          if (forcePush == null) {
            throw Util.unexpectedNull("forcePush", "forcePush", reader)
          }
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          forceCloseAllModals = booleanAdapter.fromJson(reader)
          if (forceCloseAllModals == null) {
            throw Util.unexpectedNull("forceCloseAllModals", "forceCloseAllModals", reader)
          }
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          switchTabs = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          _actionType = stringAdapter.fromJson(reader)
          if (_actionType == null) {
            throw Util.unexpectedNull("_actionType", "_actionType", reader)
          }
        }
      }
    }
    reader.endObject()
    // -1 with bits 2, 4, 8, 16 and 32 cleared is -63, meaning all five defaulted keys appeared;
    // omitting only forcePush leaves -55 and falls through to the reflective constructor.
    if (mask0 == -63) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return Push(
        pageKey = pageKey ?: throw Util.missingProperty("pageKey", "pageKey", reader),
        context = context, 
        clearStack = clearStack, 
        forcePush = forcePush as Boolean,
        forceCloseAllModals = forceCloseAllModals as Boolean,
        switchTabs = switchTabs,
        _actionType = _actionType ?: throw Util.missingProperty("_actionType", "_actionType", reader)
      ) 
    }
    // The defaults constructor takes the seven parameters, then the int mask and a marker
    // argument, and each parameter whose mask bit is still set gets its declared default instead
    // of the passed value.
    val localConstructor: Constructor<Push> = this.constructorRef ?:
        Push::class.java.getDeclaredConstructor(String::class.java, ImmutableMap::class.java,
        Boolean::class.javaObjectType, Boolean::class.java, Boolean::class.java,
        Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    return localConstructor.newInstance(
        pageKey ?: throw Util.missingProperty("pageKey", "pageKey", reader), 
        context, 
        clearStack, 
        forcePush, 
        forceCloseAllModals, 
        switchTabs, 
        _actionType ?: throw Util.missingProperty("_actionType", "_actionType", reader), 
        mask0, 
        /* DefaultConstructorMarker */ null)
  }

  /**
   * Writes all seven keys in fixed order, and whether keys holding null, such as context, appear
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Push?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageKey")
    stringAdapter.toJson(writer, value_.pageKey)
    writer.name("context")
    nullableImmutableMapOfStringStringAdapter.toJson(writer, value_.context)
    writer.name("clearStack")
    nullableBooleanAdapter.toJson(writer, value_.clearStack)
    writer.name("forcePush")
    booleanAdapter.toJson(writer, value_.forcePush)
    writer.name("forceCloseAllModals")
    booleanAdapter.toJson(writer, value_.forceCloseAllModals)
    writer.name("switchTabs")
    nullableBooleanAdapter.toJson(writer, value_.switchTabs)
    writer.name("_actionType")
    stringAdapter.toJson(writer, value_._actionType)
    writer.endObject()
  }
}
