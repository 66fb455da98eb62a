/*
 * Converts RoutinesActivityStepConfig to and from a JSON object with six nullable members, handing
 * each member's value to its own Moshi adapter. fromJson reads keys in any order, stores each
 * recognised value in a local, and records in a bit mask which keys appeared. If all six appeared,
 * it calls the ordinary constructor. Otherwise it calls, through reflection, a constructor that
 * takes the mask and fills in the class defaults for the missing keys; that constructor is looked
 * up once and then cached. toJson writes the six keys in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList

/**
 * [JsonAdapter] for [RoutinesActivityStepConfig].
 */
@Suppress("unused", "KotlinConstantConditions", "RedundantUnitReturnType")
public class RoutinesActivityStepConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RoutinesActivityStepConfig>() {
  /**
   * The position of each name here is the index that selectName returns and the bit that fromJson
   * clears, so navbar is 0 and bit 1, and sections is 5 and bit 32; reordering this list means
   * changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("navbar", "location", "locationModel",
      "schedule", "alert", "sections")

  private val nullableRoutinesNavbarConfigAdapter: JsonAdapter<RoutinesNavbarConfig?> =
      moshi.adapter(RoutinesNavbarConfig::class.java, emptySet(), "navbar")

  private val nullableRoutinesTitleConfigAdapter: JsonAdapter<RoutinesTitleConfig?> =
      moshi.adapter(RoutinesTitleConfig::class.java, emptySet(), "location")

  private val nullableRoutinesLocationModelConfigAdapter: JsonAdapter<RoutinesLocationModelConfig?> =
      moshi.adapter(RoutinesLocationModelConfig::class.java, emptySet(), "locationModel")

  private val nullableRoutinesScheduleConfigAdapter: JsonAdapter<RoutinesScheduleConfig?> =
      moshi.adapter(RoutinesScheduleConfig::class.java, emptySet(), "schedule")

  private val nullableRoutinesAlertConfigAdapter: JsonAdapter<RoutinesAlertConfig?> =
      moshi.adapter(RoutinesAlertConfig::class.java, emptySet(), "alert")

  /**
   * Builds the parameterized type ImmutableList<RoutinesSectionConfig> so Moshi resolves an
   * adapter for that element type rather than for a raw list.
   */
  private val nullableImmutableListOfRoutinesSectionConfigAdapter: JsonAdapter<ImmutableList<RoutinesSectionConfig>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      RoutinesSectionConfig::class.java), emptySet(), "sections")

  /**
   * Volatile makes a constructor cached by one thread visible to the others; if two threads race
   * on the first lookup, both find an equivalent constructor and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<RoutinesActivityStepConfig>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RoutinesActivityStepConfig)"

  override fun fromJson(reader: JsonReader): RoutinesActivityStepConfig {
    var navbar: RoutinesNavbarConfig? = null
    var location: RoutinesTitleConfig? = null
    var locationModel: RoutinesLocationModelConfig? = null
    var schedule: RoutinesScheduleConfig? = null
    var alert: RoutinesAlertConfig? = null
    var sections: ImmutableList<RoutinesSectionConfig>? = null
    // Starts with every bit set; each key that is read clears its own bit, so any bit still set
    // marks a parameter that was absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          navbar = nullableRoutinesNavbarConfigAdapter.fromJson(reader)
          // A key present with an explicit null still clears its bit, so the null replaces the
          // constructor default instead of falling back to it.
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          location = nullableRoutinesTitleConfigAdapter.fromJson(reader)
          mask0 = mask0 and (2).inv()
        }
        2 -> {
          locationModel = nullableRoutinesLocationModelConfigAdapter.fromJson(reader)
          mask0 = mask0 and (4).inv()
        }
        3 -> {
          schedule = nullableRoutinesScheduleConfigAdapter.fromJson(reader)
          mask0 = mask0 and (8).inv()
        }
        4 -> {
          alert = nullableRoutinesAlertConfigAdapter.fromJson(reader)
          mask0 = mask0 and (16).inv()
        }
        5 -> {
          sections = nullableImmutableListOfRoutinesSectionConfigAdapter.fromJson(reader)
          mask0 = mask0 and (32).inv()
        }
        -1 -> {
          // selectName returns -1 without consuming an unrecognised name, so both the name and its
          // value must be skipped before the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All six keys read gives -1 and not 63, which is -64; any absent key leaves its bit set and
    // takes the reflective branch.
    return if (mask0 == -64) {
      RoutinesActivityStepConfig(
        navbar = navbar,
        location = location,
        locationModel = locationModel,
        schedule = schedule,
        alert = alert,
        sections = sections
      )
    } else {
      // Some fields were absent: use the synthetic defaults constructor with the presence mask.
      val localConstructor = this.constructorRef
          ?: RoutinesActivityStepConfig::class.java.getDeclaredConstructor(
              RoutinesNavbarConfig::class.java,
              RoutinesTitleConfig::class.java,
              RoutinesLocationModelConfig::class.java,
              RoutinesScheduleConfig::class.java,
              RoutinesAlertConfig::class.java,
              ImmutableList::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also {
              // Cached so the reflective lookup happens only on the first object that lacks a key.
              this.constructorRef = it
          }
      val defaultsMask0 = mask0
      // The mask tells this constructor which arguments to replace with their defaults; the
      // trailing null fills the marker parameter.
      localConstructor.newInstance(navbar, location, locationModel,
          schedule, alert, sections, defaultsMask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: RoutinesActivityStepConfig?) {
    if (value_ == null) {
      // Nullable values must be handled by wrapping this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All six names are written on every call; Moshi's writer drops a name whose value is null
    // unless serializeNulls is enabled.
    writer.name("navbar")
    nullableRoutinesNavbarConfigAdapter.toJson(writer, value_.navbar)
    writer.name("location")
    nullableRoutinesTitleConfigAdapter.toJson(writer, value_.location)
    writer.name("locationModel")
    nullableRoutinesLocationModelConfigAdapter.toJson(writer, value_.locationModel)
    writer.name("schedule")
    nullableRoutinesScheduleConfigAdapter.toJson(writer, value_.schedule)
    writer.name("alert")
    nullableRoutinesAlertConfigAdapter.toJson(writer, value_.alert)
    writer.name("sections")
    nullableImmutableListOfRoutinesSectionConfigAdapter.toJson(writer, value_.sections)
    writer.endObject()
  }
}
