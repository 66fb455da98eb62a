/*
 * Lists the three text alignments. Moshi matches the JSON strings center, start and end through
 * @Json, each key repeats that string, and Start is the reported default.
 */
package com.weather.corgikit.sdui.rendernodes.insight

import com.squareup.moshi.Json
import com.weather.util.enums.EnumConverter

enum class InsightTextAlignment(
    override val key : String,
) : EnumConverter<InsightTextAlignment> {
    @Json(name = "center") Center("center"),
    @Json(name = "start") Start("start"),
    @Json(name = "end") End("end");


    override val default: InsightTextAlignment
        get() = Start
}
