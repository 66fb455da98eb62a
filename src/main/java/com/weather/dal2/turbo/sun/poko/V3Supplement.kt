/*
 * A mutable JSON model in which every property is nullable and defaults to null, so
 * `V3Supplement()` builds an empty instance that a parser can fill field by field. Each property
 * carries matching Moshi, LoganSquare and Gson annotations with the same key, so all three
 * libraries read and write one JSON shape whose keys equal the property names. The LoganSquare
 * mapper in the same package hard-codes these keys again. Three parallel groups are stored: severe
 * box lists, spc lists with an issue time, and precipitation and snow strings.
 */
package com.weather.dal2.turbo.sun.poko

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonObject
@JsonClass(generateAdapter = true)
class V3Supplement(
    @Json(name = "severeStartHour")
    @JsonField(name = ["severeStartHour"])
    @SerializedName("severeStartHour")
    var severeStartHour: Int? = null,
    @Json(name = "spcIssueTimeUTC")
    @JsonField(name = ["spcIssueTimeUTC"])
    @SerializedName("spcIssueTimeUTC")
    var spcIssueTimeUTC: Long? = null,
    @Json(name = "severeSource")
    @JsonField(name = ["severeSource"])
    @SerializedName("severeSource")
    var severeSource: Int? = null,
    @Json(name = "severeBoxKey")
    @JsonField(name = ["severeBoxKey"])
    @SerializedName("severeBoxKey")
    var severeBoxKey: List<String>? = null,
    @Json(name = "severeBoxValue")
    @JsonField(name = ["severeBoxValue"])
    @SerializedName("severeBoxValue")
    var severeBoxValue: List<String>? = null,
    @Json(name = "severeBoxLabel")
    @JsonField(name = ["severeBoxLabel"])
    @SerializedName("severeBoxLabel")
    var severeBoxLabel: List<String>? = null,
    @Json(name = "spcKey")
    @JsonField(name = ["spcKey"])
    @SerializedName("spcKey")
    var spcKey: List<String>? = null,
    @Json(name = "spcValue")
    @JsonField(name = ["spcValue"])
    @SerializedName("spcValue")
    var spcValue: List<String>? = null,
    @Json(name = "spcLabel")
    @JsonField(name = ["spcLabel"])
    @SerializedName("spcLabel")
    var spcLabel: List<String>? = null,
    @Json(name = "precipStartTime")
    @JsonField(name = ["precipStartTime"])
    @SerializedName("precipStartTime")
    var precipStartTime: String? = null,
    @Json(name = "precipType")
    @JsonField(name = ["precipType"])
    @SerializedName("precipType")
    var precipType: String? = null,
    @Json(name = "precipSource")
    @JsonField(name = ["precipSource"])
    @SerializedName("precipSource")
    var precipSource: String? = null,
    @Json(name = "snowPast24")
    @JsonField(name = ["snowPast24"])
    @SerializedName("snowPast24")
    var snowPast24: String? = null,
    @Json(name = "snowNext1")
    @JsonField(name = ["snowNext1"])
    @SerializedName("snowNext1")
    var snowNext1: String? = null,
    @Json(name = "snowNext6")
    @JsonField(name = ["snowNext6"])
    @SerializedName("snowNext6")
    var snowNext6: String? = null,
    @Json(name = "snowNext12")
    @JsonField(name = ["snowNext12"])
    @SerializedName("snowNext12")
    var snowNext12: String? = null,
    @Json(name = "snowNext24")
    @JsonField(name = ["snowNext24"])
    @SerializedName("snowNext24")
    var snowNext24: String? = null,
    @Json(name = "snowNext48")
    @JsonField(name = ["snowNext48"])
    @SerializedName("snowNext48")
    var snowNext48: String? = null
) {
    // This is a plain class, not a data class, so no toString is generated; any new property must
    // be added to this string by hand.
    override fun toString(): String {
        // String concatenation prints null properties as "null", and lists use their own toString,
        // so two keys print as "severeBoxKey=[a, b]".
        return "V3Supplement(severeStartHour=" + severeStartHour + ", spcIssueTimeUTC=" + spcIssueTimeUTC +
            ", severeSource=" + severeSource + ", severeBoxKey=" + severeBoxKey + ", severeBoxValue=" +
            severeBoxValue + ", severeBoxLabel=" + severeBoxLabel + ", spcKey=" + spcKey + ", spcValue=" +
            spcValue + ", spcLabel=" + spcLabel + ", precipStartTime=" + precipStartTime + ", precipType=" +
            precipType + ", precipSource=" + precipSource + ", snowPast24=" + snowPast24 + ", snowNext1=" +
            snowNext1 + ", snowNext6=" + snowNext6 + ", snowNext12=" + snowNext12 + ", snowNext24=" + snowNext24 +
            ", snowNext48=" + snowNext48 + ")"
    }
}
