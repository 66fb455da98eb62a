/*
 * Converts PrecipitationAndSnowfallCarouselModuleAdapter to and from a JSON object using Moshi. It
 * resolves an adapter for each property once, from the supplied Moshi, when the adapter is built.
 * fromJson reads the object's names against a fixed options table, stores each value in a local,
 * and uses a bit mask to record which defaultable properties arrived. When all seven are present
 * it calls the primary constructor directly; otherwise it calls the defaults-aware constructor
 * found by reflection and cached in constructorRef. toJson writes every property back in one fixed
 * order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.designlib.tooltip.TooltipInfo
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

public class PrecipitationAndSnowfallCarouselModuleAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<PrecipitationAndSnowfallCarouselModuleAdapter>() {
  /**
   * The order of names here sets the indices that selectName returns, so the when branches in
   * fromJson must keep the same numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "autoSlide", "precipitationChart",
      "probabilisticSnowfall", "tooltip")

  /**
   * Reused for _type, _id, _name and _impl, each of which rejects a JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?>
      = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
      emptySet(), "_viewData")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "autoSlide")

  /**
   * One adapter instance serves both precipitationChart and probabilisticSnowfall.
   */
  private val sduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition> =
      moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "precipitationChart")

  private val nullableTooltipInfoAdapter: JsonAdapter<TooltipInfo?> =
      moshi.adapter(TooltipInfo::class.java, emptySet(), "tooltip")

  /**
   * Caches the defaults-aware constructor across calls; Volatile makes a value stored by one
   * thread visible to others, and a race only repeats the reflective lookup.
   */
  @Volatile
  private var constructorRef:
      Constructor<PrecipitationAndSnowfallCarouselModuleAdapter>? = null

  override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("PrecipitationAndSnowfallCarouselModuleAdapter")
      append(')') }

  public override fun fromJson(reader: JsonReader): PrecipitationAndSnowfallCarouselModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
    var autoSlide: Boolean? = null
    var precipitationChart: SduiNodeDefinition? = null
    var probabilisticSnowfall: SduiNodeDefinition? = null
    var tooltip: TooltipInfo? = null
    // Each cleared bit marks a parameter read from JSON; set bits fall back to constructor defaults
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are skipped together with their values, so extra JSON properties are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a non-null string throws rather than falling back to the
        // constructor default.
        0 -> { _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
            reader)
          // Clearing bit 0 marks _type as supplied; bits 0x2 through 0x40 do the same for the six
          // underscore properties that follow.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> { _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
            reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> { _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
            reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> { _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
            reader)
          mask0 = mask0 and 0x8.inv()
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
          _viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        // autoSlide and the two chart nodes change no mask bit because they have no default, so
        // their absence is caught later by missingProperty.
        7 -> { autoSlide = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoSlide",
            "autoSlide", reader)
        }
        8 -> { precipitationChart = sduiNodeDefinitionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("precipitationChart", "precipitationChart", reader)
        }
        9 -> { probabilisticSnowfall = sduiNodeDefinitionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("probabilisticSnowfall", "probabilisticSnowfall", reader)
        }
        // tooltip also leaves the mask alone; if it is absent it stays null and is passed to the
        // constructor as null.
        10 -> tooltip = nullableTooltipInfoAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // 0x7f.inv() is -128, meaning all seven low bits are cleared. For example, if only
    // _analyticsName is missing, bit 0x10 stays set, mask0 is -112, and the reflective path runs
    // so that the constructor default applies.
    if (mask0 == 0x7f.inv()) {
      return PrecipitationAndSnowfallCarouselModuleAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = _viewData,
        autoSlide = autoSlide ?: throw Util.missingProperty("autoSlide", "autoSlide", reader),
        precipitationChart = precipitationChart ?:
            throw Util.missingProperty("precipitationChart", "precipitationChart", reader),
        probabilisticSnowfall = probabilisticSnowfall ?:
            throw Util.missingProperty("probabilisticSnowfall", "probabilisticSnowfall", reader),
        tooltip = tooltip
      )
    }
    // The lookup matches the eleven declared parameters plus the Int mask and
    // Util.DEFAULT_CONSTRUCTOR_MARKER, which is the shape of Kotlin's synthetic default-argument
    // constructor.
    val localConstructor: Constructor<PrecipitationAndSnowfallCarouselModuleAdapter> =
        this.constructorRef ?: PrecipitationAndSnowfallCarouselModuleAdapter::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, ImmutableMap::class.java, ImmutableMap::class.java, Boolean::class.javaPrimitiveType, SduiNodeDefinition::class.java, SduiNodeDefinition::class.java, TooltipInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Required values are checked again here because this path needs them too. The mask tells the
    // constructor which arguments to replace with defaults, and the trailing null fills the marker
    // slot.
    return localConstructor.newInstance(
      _type,
      _id,
      _name,
      _impl,
      _analyticsName,
      _analyticsEvents,
      _viewData,
      autoSlide ?: throw Util.missingProperty("autoSlide", "autoSlide", reader),
      precipitationChart ?: throw Util.missingProperty("precipitationChart", "precipitationChart",
          reader),
      probabilisticSnowfall ?: throw Util.missingProperty("probabilisticSnowfall",
          "probabilisticSnowfall", reader),
      tooltip,
      mask0,
      null
    )
  }

  /**
   * Callers that need to handle nullable values must wrap this adapter with nullSafe, because a
   * null value throws instead of writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: PrecipitationAndSnowfallCarouselModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written on each call, including defaulted ones, in the same order as the
    // options table.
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
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("autoSlide")
    booleanAdapter.toJson(writer, value_.autoSlide)
    writer.name("precipitationChart")
    sduiNodeDefinitionAdapter.toJson(writer, value_.precipitationChart)
    writer.name("probabilisticSnowfall")
    sduiNodeDefinitionAdapter.toJson(writer, value_.probabilisticSnowfall)
    writer.name("tooltip")
    nullableTooltipInfoAdapter.toJson(writer, value_.tooltip)
    writer.endObject()
  }
}
