/*
 * Moshi adapter methods that map between date-hour text and DateRuleFormat, reading parsed text in
 * the device's default time zone.
 */
package com.weather.corgikit.staticassets.features.rules

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.weather.util.datetime.DateFormatters
import java.time.ZoneId

class DateRuleFormatAdapter {
    @FromJson fun fromJson(date: String?): DateRuleFormat? {
        // Null input, or text for which the formatter returns null, gives a null DateRuleFormat.
        date ?: return null
        return DateFormatters.US.RuleFormatDateHourWithSystemDefaultZoneId.toDate(date, ZoneId.systemDefault())
            ?.let { DateRuleFormat(date = it) }
    }
    @ToJson fun toJson(writer: JsonWriter, date: DateRuleFormat?) {
        writer.jsonValue(
            date?.run {
                DateFormatters.US.RuleFormatDateHourWithSystemDefaultZoneId.toText(this.date)
            }
        )
    }
}
