/*
 * Converts BucketingExperimentsResponse to and from JSON with Moshi, reading ok, error and
 * experiments in any order and skipping other names. Every field has a default, so fromJson tracks
 * in a mask which fields were present. It then chooses between the plain constructor and a cached
 * reflective defaults constructor. toJson writes the three fields in a fixed order.
 */
package com.weather.corgikit.diagnostics.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BucketingExperimentsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BucketingExperimentsResponse>() {
  /**
   * selectName returns 0, 1 or 2 for ok, error and experiments, following this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ok", "error", "experiments")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "ok")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "error")

  private val listOfBucketingExperimentAdapter: JsonAdapter<List<BucketingExperiment>> =
      moshi.adapter<List<BucketingExperiment>>(Types.newParameterizedType(List::class.java,
      BucketingExperiment::class.java), emptySet(), "experiments")

  /**
   * Looked up only when some field is missing, then reused on later calls.
   */
  @Volatile
  private var constructorRef: Constructor<BucketingExperimentsResponse>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("BucketingExperimentsResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): BucketingExperimentsResponse {
    var ok: Boolean = false
    var error: String? = null
    var experiments: List<BucketingExperiment>? = null
    // Each field that is read clears its bit (1, 2 or 4); a missing field leaves its bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ok = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("ok", "ok", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // Unlike ok and experiments, an explicit JSON null is accepted here and still counts as
          // present.
          error = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // An explicit null list is rejected; only an absent key falls back to the empty-list
          // default.
          experiments = listOfBucketingExperimentAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("experiments", "experiments", reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is ~7, meaning all three bits are cleared. For input {"ok":true} the mask is -2, so the
    // reflective path runs and error and experiments get their defaults, null and an empty list.
    if (mask0 == -8) {
      // All parameters with defaults are set, invoke the constructor directly
      return BucketingExperimentsResponse(
          ok = ok,
          error = error,
          experiments = experiments as List<BucketingExperiment>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "DEPRECATION")
      val localConstructor: Constructor<BucketingExperimentsResponse> =
          constructorRef ?:
          BucketingExperimentsResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // Arguments follow the declared parameter order, followed by the mask and a null marker.
      return localConstructor.newInstance(
          ok,
          error,
          experiments,
          mask0,
          null
      )
    }
  }

  /**
   * Writes ok, error and experiments in declaration order.
   */
  override fun toJson(writer: JsonWriter, value_: BucketingExperimentsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ok")
    booleanAdapter.toJson(writer, value_.ok)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.name("experiments")
    listOfBucketingExperimentAdapter.toJson(writer, value_.experiments)
    writer.endObject()
  }
}
