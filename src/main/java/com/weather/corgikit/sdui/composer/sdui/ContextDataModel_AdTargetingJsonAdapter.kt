/*
 * Maps ContextDataModel.AdTargeting to and from a flat JSON object of 33 string values. Each JSON
 * key matches its property name. A single nullable String adapter from Moshi reads and writes all
 * of them. fromJson starts every value as null and fills only the keys it finds. It then calls the
 * primary constructor directly, so no defaults mask or reflection is involved: an absent key
 * simply leaves that property null. toJson writes all 33 keys in the same order as the options
 * list.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ContextDataModel_AdTargetingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContextDataModel.AdTargeting>() {
    /**
     * The position of each name is the index that selectName returns; "zip" is at 4, so it lands
     * in the 4 branch. Adding a field means adding a name here, a variable, a branch, a
     * constructor argument and a toJson pair, keeping the indices in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "locale",
        "lang",
        "locType",
        "loc",
        "zip",
        "ct",
        "st",
        "cc",
        "ent",
        "dma",
        "dynght",
        "hmid",
        "wind",
        "uv",
        "tmp",
        "tmpr",
        "fltmp",
        "wxExtIcon",
        "cnd",
        "snw",
        "fhi",
        "fli",
        "fhr",
        "flr",
        "fc",
        "fsnw",
        "pollen",
        "sev",
        "tmpc",
        "fcndDay",
        "fcndNight",
        "mnth",
        "dt",
    )

    /**
     * The "locale" argument only labels the lookup. The same instance handles every one of the 33
     * fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "locale")

    override fun toString(): String = "GeneratedJsonAdapter(ContextDataModel.AdTargeting)"

    override fun fromJson(reader: JsonReader): ContextDataModel.AdTargeting {
        // Each property defaults to null here, so a key missing from the JSON produces a null
        // property instead of an error.
        var locale: String? = null
        var lang: String? = null
        var locType: String? = null
        var loc: String? = null
        var zip: String? = null
        var ct: String? = null
        var st: String? = null
        var cc: String? = null
        var ent: String? = null
        var dma: String? = null
        var dynght: String? = null
        var hmid: String? = null
        var wind: String? = null
        var uv: String? = null
        var tmp: String? = null
        var tmpr: String? = null
        var fltmp: String? = null
        var wxExtIcon: String? = null
        var cnd: String? = null
        var snw: String? = null
        var fhi: String? = null
        var fli: String? = null
        var fhr: String? = null
        var flr: String? = null
        var fc: String? = null
        var fsnw: String? = null
        var pollen: String? = null
        var sev: String? = null
        var tmpc: String? = null
        var fcndDay: String? = null
        var fcndNight: String? = null
        var mnth: String? = null
        var dt: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Returns the matching index from options, or -1 for a name not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Consumes the unknown name and its whole value, including any nested object
                    // or array, so the loop can continue with the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null yields null. If a key appears twice, the later value overwrites the
                // earlier one because each branch simply assigns.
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
            }
        }
        // Consumes the closing brace; after this the reader sits just past the object.
        reader.endObject()
        // The arguments are positional and must follow the constructor's parameter order, not the
        // order of keys in the JSON. A "dt" key that arrives first still becomes the last
        // argument.
        return ContextDataModel.AdTargeting(
            locale,
            lang,
            locType,
            loc,
            zip,
            ct,
            st,
            cc,
            ent,
            dma,
            dynght,
            hmid,
            wind,
            uv,
            tmp,
            tmpr,
            fltmp,
            wxExtIcon,
            cnd,
            snw,
            fhi,
            fli,
            fhr,
            flr,
            fc,
            fsnw,
            pollen,
            sev,
            tmpc,
            fcndDay,
            fcndNight,
            mnth,
            dt,
        )
    }

    /**
     * Reads every value from value_, so a null model cannot be written and throws instead.
     */
    override fun toJson(writer: JsonWriter, value_: ContextDataModel.AdTargeting?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Emits all 33 keys in options order, nulls included, so reading the output back yields
        // the same property values.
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
        // Closes the object, which balances the beginObject above; any early return would leave
        // the writer mid-object.
        writer.endObject()
    }
}
