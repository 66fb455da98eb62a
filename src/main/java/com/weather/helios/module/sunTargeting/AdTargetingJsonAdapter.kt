/*
 * Converts AdTargeting to and from a flat JSON object in which each of its 36 fields is an
 * optional string under a key of the same name. Reading matches each name against a prebuilt
 * options table and stores the value in a local variable. It builds the object only after the
 * whole JSON object has been consumed, and skips unknown keys. Writing emits the 36 keys in a
 * fixed order and passes every value to one shared String adapter.
 */
package com.weather.helios.module.sunTargeting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Uses the Moshi instance only to obtain the String adapter at construction, and keeps no mutable
 * fields between calls.
 */
class AdTargetingJsonAdapter(moshi: Moshi) : JsonAdapter<AdTargeting>() {
  /**
   * Each name's position in this list is the index selectName returns, so the when branches in
   * fromJson depend on this exact order. Inserting or reordering a name shifts every later index.
   * For example, "zip" is at index 4, and branch 4 stores it in zip; a new name placed before it
   * would send zip values into the wrong variable.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("locale", "lang", "locType", "loc", "zip", "ct",
      "st", "cc", "ent", "dma", "dynght", "hmid", "wind", "uv", "tmp", "tmpr", "fltmp",
      "wxExtIcon", "cnd", "snw", "fhi", "fli", "fhr", "flr", "fc", "fsnw", "pollen", "sev", "tmpc",
      "fcndDay", "fcndNight", "mnth", "dt", "dtNext", "dayNext", "mnthNext")

  /**
   * One String adapter serves all 36 fields. The "locale" argument only labels it for Moshi's
   * error reporting, even though the adapter also reads every other key.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "locale")

  /**
   * The capacity 33 is the exact length of "GeneratedJsonAdapter(AdTargeting)": 21 characters for
   * the prefix and parenthesis, 11 for the class name, and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AdTargeting").append(')')
    }

  /**
   * Every field starts as null and stays null when its key is absent, so a missing key and an
   * explicit JSON null give the same result. When a key appears twice, the last value wins because
   * each branch overwrites its variable.
   */
  override fun fromJson(reader: JsonReader): AdTargeting {
    // The next token must be the start of an object; any other token makes Moshi throw
    // JsonDataException before anything is read.
    reader.beginObject()
    var locale: String?=null
    var lang: String?=null
    var locType: String?=null
    var loc: String?=null
    var zip: String?=null
    var ct: String?=null
    var st: String?=null
    var cc: String?=null
    var ent: String?=null
    var dma: String?=null
    var dynght: String?=null
    var hmid: String?=null
    var wind: String?=null
    var uv: String?=null
    var tmp: String?=null
    var tmpr: String?=null
    var fltmp: String?=null
    var wxExtIcon: String?=null
    var cnd: String?=null
    var snw: String?=null
    var fhi: String?=null
    var fli: String?=null
    var fhr: String?=null
    var flr: String?=null
    var fc: String?=null
    var fsnw: String?=null
    var pollen: String?=null
    var sev: String?=null
    var tmpc: String?=null
    var fcndDay: String?=null
    var fcndNight: String?=null
    var mnth: String?=null
    var dt: String?=null
    var dtNext: String?=null
    var dayNext: String?=null
    var mnthNext: String?=null
    while (reader.hasNext()) {
      // When the name matches, selectName consumes it and returns its index. When it does not
      // match, selectName returns -1 and leaves the name unconsumed, which is why the -1 branch
      // has to skip both the name and its value.
      when (reader.selectName(options)) {
        // A JSON number is accepted and kept in its string form, so 72 becomes "72". An object,
        // array or boolean value makes the String adapter throw and aborts the whole read.
        0 -> locale = nullableStringAdapter.fromJson(reader)
        1 -> lang = nullableStringAdapter.fromJson(reader)
        2 -> locType = nullableStringAdapter.fromJson(reader)
        3 -> loc = nullableStringAdapter.fromJson(reader)
        4 -> zip = nullableStringAdapter.fromJson(reader)
        5 -> ct = nullableStringAdapter.fromJson(reader)
        6 -> st = nullableStringAdapter.fromJson(reader)
        7 -> cc = nullableStringAdapter.fromJson(reader)
        8 -> ent = nullableStringAdapter.fromJson(reader)
        9 -> dma = nullableStringAdapter.fromJson(reader)
        10 -> dynght = nullableStringAdapter.fromJson(reader)
        11 -> hmid = nullableStringAdapter.fromJson(reader)
        12 -> wind = nullableStringAdapter.fromJson(reader)
        13 -> uv = nullableStringAdapter.fromJson(reader)
        14 -> tmp = nullableStringAdapter.fromJson(reader)
        15 -> tmpr = nullableStringAdapter.fromJson(reader)
        16 -> fltmp = nullableStringAdapter.fromJson(reader)
        17 -> wxExtIcon = nullableStringAdapter.fromJson(reader)
        18 -> cnd = nullableStringAdapter.fromJson(reader)
        19 -> snw = nullableStringAdapter.fromJson(reader)
        20 -> fhi = nullableStringAdapter.fromJson(reader)
        21 -> fli = nullableStringAdapter.fromJson(reader)
        22 -> fhr = nullableStringAdapter.fromJson(reader)
        23 -> flr = nullableStringAdapter.fromJson(reader)
        24 -> fc = nullableStringAdapter.fromJson(reader)
        25 -> fsnw = nullableStringAdapter.fromJson(reader)
        26 -> pollen = nullableStringAdapter.fromJson(reader)
        27 -> sev = nullableStringAdapter.fromJson(reader)
        28 -> tmpc = nullableStringAdapter.fromJson(reader)
        29 -> fcndDay = nullableStringAdapter.fromJson(reader)
        30 -> fcndNight = nullableStringAdapter.fromJson(reader)
        31 -> mnth = nullableStringAdapter.fromJson(reader)
        32 -> dt = nullableStringAdapter.fromJson(reader)
        33 -> dtNext = nullableStringAdapter.fromJson(reader)
        34 -> dayNext = nullableStringAdapter.fromJson(reader)
        35 -> mnthNext = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so
          // unexpected structures under unknown keys do not break parsing.
          reader.skipValue()
        }
      }
    }
    // Runs only after hasNext reports that no names remain, and consumes the closing brace of the
    // object.
    reader.endObject()
    // The arguments are passed by name, so their order here does not have to match the options
    // table.
    return AdTargeting(
        locale = locale,
        lang = lang,
        locType = locType,
        loc = loc,
        zip = zip,
        ct = ct,
        st = st,
        cc = cc,
        ent = ent,
        dma = dma,
        dynght = dynght,
        hmid = hmid,
        wind = wind,
        uv = uv,
        tmp = tmp,
        tmpr = tmpr,
        fltmp = fltmp,
        wxExtIcon = wxExtIcon,
        cnd = cnd,
        snw = snw,
        fhi = fhi,
        fli = fli,
        fhr = fhr,
        flr = flr,
        fc = fc,
        fsnw = fsnw,
        pollen = pollen,
        sev = sev,
        tmpc = tmpc,
        fcndDay = fcndDay,
        fcndNight = fcndNight,
        mnth = mnth,
        dt = dt,
        dtNext = dtNext,
        dayNext = dayNext,
        mnthNext = mnthNext
    )
  }

  /**
   * Writes the keys in the same order as the options table. fromJson does not depend on that
   * order, because it matches keys by name.
   */
  override fun toJson(writer: JsonWriter, value_: AdTargeting?) {
    // Null is rejected here rather than written, so a nullable AdTargeting value has to go through
    // the null-safe wrapper instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name is followed by its value. For a null value, Moshi writes JSON null when the writer
    // serializes nulls; otherwise it drops the pending name as well, and the key is absent from
    // the output.
    writer.beginObject()
    writer.name("locale")
    nullableStringAdapter.toJson(writer, value_.locale)
    writer.name("lang")
    nullableStringAdapter.toJson(writer, value_.lang)
    writer.name("locType")
    nullableStringAdapter.toJson(writer, value_.locType)
    writer.name("loc")
    nullableStringAdapter.toJson(writer, value_.loc)
    writer.name("zip")
    nullableStringAdapter.toJson(writer, value_.zip)
    writer.name("ct")
    nullableStringAdapter.toJson(writer, value_.ct)
    writer.name("st")
    nullableStringAdapter.toJson(writer, value_.st)
    writer.name("cc")
    nullableStringAdapter.toJson(writer, value_.cc)
    writer.name("ent")
    nullableStringAdapter.toJson(writer, value_.ent)
    writer.name("dma")
    nullableStringAdapter.toJson(writer, value_.dma)
    writer.name("dynght")
    nullableStringAdapter.toJson(writer, value_.dynght)
    writer.name("hmid")
    nullableStringAdapter.toJson(writer, value_.hmid)
    writer.name("wind")
    nullableStringAdapter.toJson(writer, value_.wind)
    writer.name("uv")
    nullableStringAdapter.toJson(writer, value_.uv)
    writer.name("tmp")
    nullableStringAdapter.toJson(writer, value_.tmp)
    writer.name("tmpr")
    nullableStringAdapter.toJson(writer, value_.tmpr)
    writer.name("fltmp")
    nullableStringAdapter.toJson(writer, value_.fltmp)
    writer.name("wxExtIcon")
    nullableStringAdapter.toJson(writer, value_.wxExtIcon)
    writer.name("cnd")
    nullableStringAdapter.toJson(writer, value_.cnd)
    writer.name("snw")
    nullableStringAdapter.toJson(writer, value_.snw)
    writer.name("fhi")
    nullableStringAdapter.toJson(writer, value_.fhi)
    writer.name("fli")
    nullableStringAdapter.toJson(writer, value_.fli)
    writer.name("fhr")
    nullableStringAdapter.toJson(writer, value_.fhr)
    writer.name("flr")
    nullableStringAdapter.toJson(writer, value_.flr)
    writer.name("fc")
    nullableStringAdapter.toJson(writer, value_.fc)
    writer.name("fsnw")
    nullableStringAdapter.toJson(writer, value_.fsnw)
    writer.name("pollen")
    nullableStringAdapter.toJson(writer, value_.pollen)
    writer.name("sev")
    nullableStringAdapter.toJson(writer, value_.sev)
    writer.name("tmpc")
    nullableStringAdapter.toJson(writer, value_.tmpc)
    writer.name("fcndDay")
    nullableStringAdapter.toJson(writer, value_.fcndDay)
    writer.name("fcndNight")
    nullableStringAdapter.toJson(writer, value_.fcndNight)
    writer.name("mnth")
    nullableStringAdapter.toJson(writer, value_.mnth)
    writer.name("dt")
    nullableStringAdapter.toJson(writer, value_.dt)
    writer.name("dtNext")
    nullableStringAdapter.toJson(writer, value_.dtNext)
    writer.name("dayNext")
    nullableStringAdapter.toJson(writer, value_.dayNext)
    writer.name("mnthNext")
    nullableStringAdapter.toJson(writer, value_.mnthNext)
    // Closes the object opened above; a missing or extra call would leave the writer's nesting
    // unbalanced and make it throw.
    writer.endObject()
  }
}
