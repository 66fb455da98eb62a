/*
 * Reads and writes AmazonSlot as a JSON object with the keys "amazonEnabled", "slotname" and
 * "uuids", passing the values to Boolean, String and List<Uuid> adapters from Moshi. Reading marks
 * each key it sees in a three-bit mask. With all three present it calls the constructor directly;
 * otherwise it uses the cached default-argument constructor, so missing keys fall back to false,
 * "missing.amazon.slot" and an empty list.
 */
package com.weather.helios.ssps.amazon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AmazonSlotJsonAdapter(moshi: Moshi): JsonAdapter<AmazonSlot>(){
  /**
   * A key's position in this list is the index matched by the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amazonEnabled", "slotname", "uuids")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "enabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "slotName")

  private val listOfUuidAdapter: JsonAdapter<List<Uuid>> =
      moshi.adapter<List<Uuid>>(Types.newParameterizedType(MutableList::class.java,
      Uuid::class.java), emptySet(), "uuids")

  @Volatile
  private var constructorRef: Constructor<AmazonSlot>? = null

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AmazonSlot").append(')') }
  public override fun fromJson(reader: JsonReader): AmazonSlot {
    // This is a placeholder: if amazonEnabled is absent, bit 0x1 stays set and the constructor
    // substitutes its default of false.
    var enabled: Boolean = false
    var slotName: String? = null
    var uuids: List<Uuid>? = null
    // Each set bit marks a property absent from the JSON, left to the constructor's default
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("enabled", "amazonEnabled", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          slotName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("slotName", "slotname", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          uuids = listOfUuidAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("uuids", "uuids", reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Keys outside options are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 leaves only the low three bits clear, so all keys were read. Example: with only uuids
    // absent, mask0 is -8 or 0x4 = -4, and the reflective path supplies emptyList().
    if (mask0 == -8) {
      return AmazonSlot(
          enabled = enabled,
          slotName = slotName as String,
          uuids = uuids as List<Uuid>
      )
    }
    // The signature is the three property types, the Int mask and DefaultConstructorMarker; it is
    // looked up once and kept in constructorRef.
    val localConstructor: Constructor<AmazonSlot> = this.constructorRef ?:
        AmazonSlot::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        String::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        enabled,
        slotName,
        uuids,
        mask0,
        null
    )
  }

  /**
   * Writes all three keys every time, under the same JSON names that fromJson reads.
   */
  public override fun toJson(writer: JsonWriter, value_: AmazonSlot?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amazonEnabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("slotname")
    stringAdapter.toJson(writer, value_.slotName)
    writer.name("uuids")
    listOfUuidAdapter.toJson(writer, value_.uuids)
    writer.endObject()
  }
}
