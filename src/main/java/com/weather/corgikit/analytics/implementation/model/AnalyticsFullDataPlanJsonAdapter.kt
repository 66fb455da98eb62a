/*
 * Converts AnalyticsFullDataPlan to and from a JSON object with five keys, passing each field to a
 * Moshi adapter obtained once when this adapter is built. fromJson accepts keys in any order
 * through selectName, skips unknown keys, and records which of the five keys it read in a bit
 * mask. When all five were read it calls the normal constructor; otherwise it calls the synthetic
 * defaults constructor by reflection with that mask, caching the Constructor across calls. toJson
 * writes all five keys in a fixed order and rejects a null value.
 */
package com.weather.corgikit.analytics.implementation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AnalyticsFullDataPlanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AnalyticsFullDataPlan>() {
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AnalyticsFullDataPlan").append(')')
    }

    /**
     * The position of each name here is the index selectName returns, so it must stay in step with
     * the numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "dataPlan", "events",
      "itte", "dataPlanJson")

    /**
     * One String adapter serves both the _id and dataPlan fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "_id")

    private val listOfEventAdapter: JsonAdapter<List<AnalyticsFullDataPlan.Event>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        AnalyticsFullDataPlan.Event::class.java), emptySet(), "events")

    private val mapOfStringListOfITTEAdapter: JsonAdapter<Map<String,
        List<AnalyticsFullDataPlan.ITTE>>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
        String::class.java, Types.newParameterizedType(List::class.java,
        AnalyticsFullDataPlan.ITTE::class.java)), emptySet(), "itte")

    private val dataPlanAdapter: JsonAdapter<AnalyticsFullDataPlan.DataPlan> =
        moshi.adapter(AnalyticsFullDataPlan.DataPlan::class.java, emptySet(), "dataPlanJson")

    /**
     * Volatile so a constructor cached by one thread is visible to others; concurrent first calls
     * may each look it up, and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<AnalyticsFullDataPlan>? = null

    override fun fromJson(reader: JsonReader): AnalyticsFullDataPlan {
      var _id: String? = null
      var dataPlan: String? = null
      var events: List<AnalyticsFullDataPlan.Event>? = null
      var itte: Map<String, List<AnalyticsFullDataPlan.ITTE>>? = null
      var dataPlanJson: AnalyticsFullDataPlan.DataPlan? = null
      // Starts with all 32 bits set; reading a key clears its bit: _id bit 0, dataPlan bit 1,
      // events bit 2, itte bit 3, dataPlanJson bit 4.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
              // An explicit JSON null is an error here rather than being treated as a missing key.
              _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
              mask0 = mask0 and 0xfffffffe.toInt()
          }
          1 -> {
              dataPlan = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataPlan",
                  "dataPlan", reader)
              mask0 = mask0 and 0xfffffffd.toInt()
          }
          2 -> {
              events = listOfEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events",
                  "events", reader)
              mask0 = mask0 and 0xfffffffb.toInt()
          }
          3 -> {
              itte = mapOfStringListOfITTEAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itte",
                  "itte", reader)
              mask0 = mask0 and 0xfffffff7.toInt()
          }
          4 -> {
              dataPlanJson = dataPlanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataPlanJson",
                  "dataPlanJson", reader)
              mask0 = mask0 and 0xffffffef.toInt()
          }
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // The name must be skipped before its value so the reader stays positioned on the
              // next key.
              reader.skipValue()
          }
        }
      }
      reader.endObject()
      // 0xffffffe0 means bits 0 to 4 are all cleared; for example, if only itte is absent the mask
      // is 0xffffffe8 and the reflective path below is taken.
      if (mask0 == 0xffffffe0.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        return AnalyticsFullDataPlan(
            _id = _id!!,
            dataPlan = dataPlan!!,
            events = events!!,
            itte = itte!!,
            dataPlanJson = dataPlanJson!!)
      }
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<AnalyticsFullDataPlan> = this.constructorRef ?:
          AnalyticsFullDataPlan::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, List::class.java, Map::class.java, AnalyticsFullDataPlan.DataPlan::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      // Still-set bits in mask0 tell the constructor which parameters to fill from their defaults;
      // the trailing null fills the marker parameter.
      return localConstructor.newInstance(_id, dataPlan, events, itte, dataPlanJson, mask0,
          null)
    }

    override fun toJson(writer: JsonWriter, value_: AnalyticsFullDataPlan?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Every key is written regardless of its value.
      writer.beginObject()
      writer.name("_id")
      stringAdapter.toJson(writer, value_._id)
      writer.name("dataPlan")
      stringAdapter.toJson(writer, value_.dataPlan)
      writer.name("events")
      listOfEventAdapter.toJson(writer, value_.events)
      writer.name("itte")
      mapOfStringListOfITTEAdapter.toJson(writer, value_.itte)
      writer.name("dataPlanJson")
      dataPlanAdapter.toJson(writer, value_.dataPlanJson)
      writer.endObject()
    }
}
