/*
 * Turns a JSON array of row objects into Strain values. Every field is read as a string, and
 * numbers are converted with toIntOrNull or toFloatOrNull, so a malformed number becomes null
 * instead of throwing.
 */
package com.weather.Weather.watsonmoments.strain.data

import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import org.json.JSONArray
import org.json.JSONException

class StrainDataEndpoint {
    companion object {
        fun fromJson(json: JSONArray): List<Strain> {
            val strainDataList = ArrayList<Strain>()
            val length = json.length()

            // An empty array gives an empty list, because 0..-1 has no steps. A missing object or
            // key throws JSONException, which is logged and skips only that row.
            for (i in 0..length - 1) {
                try {
                    val comboObject = json.getJSONObject(i)
                    // A WEEK of "abc" becomes null and the row is dropped, while a PERCENT A of
                    // "abc" becomes 0f. The list can therefore be shorter than the array.
                    val strain = Strain.create(
                            week = comboObject.getString("WEEK").toIntOrNull(),
                            region = comboObject.getString("REGION"),
                            percentA = comboObject.getString("PERCENT A").toFloatOrNull(),
                            percentB = comboObject.getString("PERCENT B").toFloatOrNull(),
                            percentPositive = comboObject.getString("PERCENT POSITIVE").toFloatOrNull()
                    )
                    if (strain != null) {
                        strainDataList.add(strain)
                    }

                } catch (e: JSONException) {
                    LogUtil.e("StrainDataEndpoint", LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW, "exception while parsing: " + e.toString())
                }

            }
            LogUtil.d("StrainDataEndpoint", LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW, "strainDataList: " + strainDataList.toString())
            return strainDataList
        }
    }
}
