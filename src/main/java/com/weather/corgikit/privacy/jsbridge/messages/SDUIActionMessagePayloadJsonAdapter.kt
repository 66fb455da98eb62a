/*
 * Converts SDUIActionMessagePayload to and from a JSON object with an optional "action" array,
 * using a Moshi adapter for List<Action>. Parsing records in a bitmask whether "action" was seen.
 * If it was, the class is constructed directly; otherwise Kotlin's default-argument constructor is
 * called by reflection so the default empty list applies.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import java.lang.reflect.Constructor

public class SDUIActionMessagePayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<SDUIActionMessagePayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("action")

  /**
   * Built with a parameterized List<Action> type so that Moshi resolves an adapter for the Action
   * elements.
   */
  private val listOfActionAdapter: JsonAdapter<List<Action>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Action::class.java), emptySet(),
      "action")

  @Volatile
  private var constructorRef: Constructor<SDUIActionMessagePayload>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(SDUIActionMessagePayload)") }

  override fun fromJson(reader: JsonReader): SDUIActionMessagePayload {
    var result: SDUIActionMessagePayload
    reader.beginObject()
    var mask0 = -1
    var action: List<Action>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present key with a null value throws rather than falling back to the empty default.
          action = listOfActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
              "action", reader)
          mask0 = mask0 and 0x0001.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"action":[]} clears bit 0 and gives mask0 == 0xfffffffe, so action is non-null
    // here. {} keeps mask0 at -1 and takes the reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      result = SDUIActionMessagePayload(
        action = action!!
      )
    }
    else {
      @Suppress("UNCHECKED_CAST")
      this.constructorRef =
          (this.constructorRef ?: SDUIActionMessagePayload::class.java.getDeclaredConstructor(
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)).also {
          this.constructorRef = it }
      // The arguments match the default-argument constructor's shape: the possibly null list, the
      // mask saying which parameters take defaults, and a null marker.
      result = constructorRef!!.newInstance(
          action,
          mask0,
          null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: SDUIActionMessagePayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    listOfActionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }
}
