/*
 * Turns ZonedDateTime values and epoch-second timestamps into text through formatter instances
 * that are built once per pattern and kept in two nested singletons. In Localized, each formatter
 * gets a primary pattern, a fallback pattern and, for some, an update lambda that passes the
 * pattern on with day-name, am/pm or zone settings. The public functions only pick a formatter and
 * call toText on it. Epoch-second inputs become an Instant and then a ZonedDateTime, in either the
 * system default zone or a zone the caller gives. US holds fixed numeric patterns for timestamps.
 */
package com.weather.util.datetime

import com.weather.util.locale.LocaleProvider
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.TextStyle
import java.util.Locale

object DateFormatters {


    /**
     * Each LocalizedDateFormatter gets a primary pattern and a fallback pattern. In the time
     * pairs, the primary uses the 12-hour h, often with the a marker, and the fallback uses the
     * 24-hour H; LocalizedDateFormatter decides which one applies. Formatters are vals, so each is
     * built once, when the object is first used.
     */
    object Localized {

        fun formatE(date: ZonedDateTime): String {
            return e_capitalized.toText(date)
        }

        /**
         * The update lambda receives the pattern and passes it to appendPatternWithDayUpdate
         * together with the capitalizedShortenedDays() day set.
         */
        private val e_capitalized = LocalizedDateFormatter("e", "e") { pattern ->
            appendPatternWithDayUpdate(
                pattern, capitalizedShortenedDays()
            )
        }

        /**
         * Reads the instant in the device's system default zone, so the same epochSeconds can give
         * different clock text on different devices: 3600 is 01:00 in UTC but 02:00 in a zone one
         * hour ahead.
         */
        fun formatHourMinute(epochSeconds: Long): String {
            val instant = Instant.ofEpochSecond(epochSeconds)
            val zoneId = ZoneId.systemDefault()
            val date = ZonedDateTime.ofInstant(instant, zoneId)
            return Hmm_or_hmma_lowerCaseShort.toText(date)
        }

        private val Hmm_or_hmma_lowerCaseShort = LocalizedDateFormatter("h:mma", "H:mm") { pattern ->
            appendPatternWithAmPmUpdate(
                pattern, lowerAndShortenCaseAmPmSymbols()
            )
        }

        fun formatHourMinuteNoAmPm(date: ZonedDateTime): String {
            return h_mm_or_H_mm.toText(date)
        }

        private val h_mm_or_H_mm = LocalizedDateFormatter("h:mm", "H:mm")

        fun formatDayShort(date: ZonedDateTime): String {
            return EEE.toText(date)
        }

        private val EEE = LocalizedDateFormatter("EEE", "EEE")

        fun formatDayMonthDayOfMonthHoursMinutesTimezone(
            date: ZonedDateTime,
            timeZoneLocal: String?
        ): String {
            // A null timeZoneLocal reuses the cached formatter. Any other value builds a new
            // formatter on every call, because the update lambda has to capture that zone string.
            if (timeZoneLocal == null) {
                return formatEEE_MMM_dd_h_mm_a_z(date)
            }
            val formatter = LocalizedDateFormatter(
                "EEE, MMM dd, h:mm a z",
                "EEE, MMM dd, HH:mm z",
            ) { pattern ->
                appendTimeZoneUpdate(pattern, timeZoneLocal)
            }
            return formatter.toText(date)
        }

        private val EEE_MMM_dd_h_mm_a_z =
            LocalizedDateFormatter(
                pattern = "EEE, MMM dd, h:mm a z",
                fallbackPattern = "EEE, MMM dd, H:mm z"
            )

        /**
         * Returns an empty string for a null date. Its only caller in this object passes a
         * non-null date.
         */
        private fun formatEEE_MMM_dd_h_mm_a_z(date: ZonedDateTime?): String {
            return date?.let { EEE_MMM_dd_h_mm_a_z.toText(it) } ?: ""
        }

        fun formatMMMdd(date: ZonedDateTime): String {
            return MMM_dd.toText(date)
        }

        private val MMM_dd = LocalizedDateFormatter("MMM dd", "MMM dd")

        fun formatMMMd(date: ZonedDateTime): String {
            return MMM_d.toText(date)
        }

        private val MMM_d = LocalizedDateFormatter("MMM d", "MMM d")

        fun formatMonthDayYear(date: ZonedDateTime): String {
            return MMM_d_yyyy.toText(date)
        }

        private val MMM_d_yyyy = LocalizedDateFormatter("MMM d, yyyy", "MMM d, yyyy")

        fun formatHourShort(date: ZonedDateTime): String {
            return H_ha_lowerCaseShort.toText(date)
        }

        /**
         * Hour only: ha gives the hour with a marker and H gives the bare 24-hour hour. Here the
         * lambda uses the implicit it instead of a named parameter.
         */
        private val H_ha_lowerCaseShort = LocalizedDateFormatter("ha", "H") {
            appendPatternWithAmPmUpdate(
                it, lowerAndShortenCaseAmPmSymbols()
            )
        }

        fun formatHourLong(date: ZonedDateTime): String {
            return Hmm_or_hmm_a_lowerCase.toText(date)
        }

        /**
         * Public, unlike most of its neighbours, so other code can call toText on it directly. It
         * uses lowerCaseAmPmSymbols, while the formatter at 33 uses
         * lowerAndShortenCaseAmPmSymbols.
         */
        val Hmm_or_hmm_a_lowerCase =
            LocalizedDateFormatter("h:mma", fallbackPattern = "H:mm") { pattern ->
                appendPatternWithAmPmUpdate(
                    pattern, lowerCaseAmPmSymbols()
                )
            }

        fun formatHoursMinutesTimezoneDayOfWeekUppercase(
            date: ZonedDateTime,
            timeZoneLocal: String?
        ): String {
            if (timeZoneLocal == null) {
                // This goes to the private one-argument overload of the same name, not back into
                // this function, so there is no recursion.
                return formatHoursMinutesTimezoneDayOfWeekUppercase(date)
            }
            // Whole hours drop the minutes. At 15:00, date.minute is 0 and the ha z e pattern is
            // chosen; at 15:20 it is 20 and h:mma z e is chosen. Both branches build a new
            // formatter per call, because the lambda captures timeZoneLocal.
            val formatter: LocalizedDateFormatter =
                if (date.minute == 0) {
                    LocalizedDateFormatter(
                        "ha z e",
                        fallbackPattern = "Hz e"
                    ) { pattern ->
                        appendPatternWithDayAndZoneUpdate(pattern, upperCaseDays(), timeZoneLocal)
                    }
                } else {
                    LocalizedDateFormatter(
                        "h:mma z e",
                        fallbackPattern = "H:mm z e"
                    ) { pattern ->
                        appendPatternWithDayAndZoneUpdate(pattern, upperCaseDays(), timeZoneLocal)
                    }
                }

            return formatter.toText(date)
        }

        private val h_a_z_e_uppercase = LocalizedDateFormatter(
            "ha z e",
            fallbackPattern = "Hz e",
            updateFunction = { pattern ->
                appendPatternWithDayUpdate(pattern, upperCaseDays())
            })

        private val h_mm_a_z_e_uppercase = LocalizedDateFormatter(
            "h:mma z e",
            fallbackPattern = "H:mm z e",
            updateFunction = { pattern ->
                appendPatternWithDayUpdate(
                    pattern, upperCaseDays()
                )
            })

        /**
         * Applies the same minute rule as the public overload, but uses the two cached formatters.
         * Their lambdas apply only the uppercase day update and get no zone string.
         */
        private fun formatHoursMinutesTimezoneDayOfWeekUppercase(date: ZonedDateTime): String {
            return if (date.minute == 0) {
                h_a_z_e_uppercase.toText(date)
            } else {
                h_mm_a_z_e_uppercase.toText(date)
            }
        }

        private val MMMM_dd_hh_mm_a_zzz = LocalizedDateFormatter("MMMM dd, hh:mm a zzz", "MMMM dd, hh:mm a zzz")

        /**
         * The primary pattern adds the year and seconds. This is the formatter that
         * formatMonthDayYearHour uses.
         */
        private val MMM_dd_hh_mm_a_zzz =
            LocalizedDateFormatter("MMM dd, yyyy, h:mm:ss a", "MMM dd, yyyy, HH:mm:ss")


        fun formatMonthDayOfMonthWithTime(date: ZonedDateTime): String {
            return MMMM_dd_hh_mm_a.toText(date)
        }

        /**
         * Has the same pattern pair and update as the formatter at 33 but is a separate instance.
         * formatHourMedium takes the date in its own zone, while formatHourMinute converts to the
         * system zone.
         */
        private val Hmm_or_hmm_a_lowerCaseShort = LocalizedDateFormatter("h:mma", "H:mm") { pattern ->
            appendPatternWithAmPmUpdate(pattern, lowerAndShortenCaseAmPmSymbols())
        }

        fun formatHourMedium(date: ZonedDateTime): String {
            return Hmm_or_hmm_a_lowerCaseShort.toText(date)
        }

        fun formatMMdd(date: ZonedDateTime): String {
            return MMdd.toText(date)
        }

        private val MMdd = LocalizedDateFormatter("MM/dd", "MM/dd")

        fun formatE_MMM_d(date: ZonedDateTime): String {
            return E_MMM_d.toText(date)
        }

        /**
         * Takes a single pattern and no fallback or update lambda, unlike its Localized
         * neighbours.
         */
        private val E_MMM_d = USLocaleDateFormatter("E MMM d")

        fun formatM_d(date: ZonedDateTime): String {
            return M_d.toText(date)
        }

        private val M_d = LocalizedDateFormatter("M/d", "M/d")

        fun formatEdd(date: ZonedDateTime): String {
            return E_dd.toText(date)
        }

        private val E_dd = LocalizedDateFormatter("E dd", "E dd")

        fun formatEEEEEdd(date: ZonedDateTime): String {
            return EEEEE_dd.toText(date)
        }

        /**
         * In java.time pattern letters, EEEEE is the narrow weekday form.
         */
        private val EEEEE_dd = LocalizedDateFormatter("EEEEE dd", "EEEEE dd")

        fun formatEEEE(date: ZonedDateTime): String {
            return EEEE.toText(date)
        }

        private val EEEE = LocalizedDateFormatter("EEEE", "EEEE")

        /**
         * Shares the EEE instance with formatDayShort, so both functions return the same text for
         * the same date.
         */
        fun formatWeekDayShort(date: ZonedDateTime): String {
            return EEE.toText(date)
        }

        /**
         * A null date yields an empty string, and so does formatEEEE_MMM_d below.
         */
        fun formatEEEE_MMMM_d(date: ZonedDateTime?): String {
            return date?.let { EEEE_MMMM_d.toText(it) } ?: ""
        }

        private val EEEE_MMMM_d = LocalizedDateFormatter("EEEE, MMMM d", "EEEE, MMMM d")

        fun formatEEEE_MMM_d(date: ZonedDateTime?): String {
            return date?.let { EEEE_MMM_d.toText(it) } ?: ""
        }

        private val EEEE_MMM_d = LocalizedDateFormatter("EEEE, MMM d", "EEEE, MMM d")

        private val MM_dd_yy = LocalizedDateFormatter("MM.dd.yy", "MM.dd.yy")

        /**
         * Month and day as the almanac's record dates write them ("MMdd", e.g. "0704").
         */
        fun formatMM_dd(date: ZonedDateTime): String {
            return MM_dd.toText(date)
        }

        private val MM_dd = LocalizedDateFormatter("MMdd", "MMdd")

        fun formatMM_dd_yy(date: ZonedDateTime): String {
            return MM_dd_yy.toText(date)
        }

        fun formatDateWithoutTime(date: ZonedDateTime): String {
            return yyyy_MM_dd.toText(date)
        }

        private val yyyy_MM_dd = LocalizedDateFormatter("yyyy-MM-dd", "yyyy-MM-dd")

        fun formatZonedDateTimeWithZone(date: ZonedDateTime): String {
            return MM_dd_hh_mm_a.toText(date)
        }

        private val MM_dd_hh_mm_a = LocalizedDateFormatter(
            "MMM dd, hh:mm a",
            "MMM dd, HH:mm"
        )

        /**
         * Converts in the zone the caller gives instead of the system default, then formats with
         * the same MM_dd_hh_mm_a instance as formatZonedDateTimeWithZone.
         */
        fun formatMonthWithTimeAndZone(
            epochSeconds: Long,
            zoneId: ZoneId
        ): String {
            val instant = Instant.ofEpochSecond(epochSeconds)
            val toZonedDateTime = ZonedDateTime.ofInstant(instant, zoneId)
            return MM_dd_hh_mm_a.toText(toZonedDateTime)
        }

        private val MMMM_dd_hh_mm_a = LocalizedDateFormatter("MMMM dd, hh:mm a", "MMMM dd, hh:mm a")

        fun formatMonthDayOfMonthWithTimeAndZone(
            epochSeconds: Long?
        ): String {
            // A null epochSeconds yields the two-dash placeholder. Otherwise the time is read in
            // the system default zone.
            return epochSeconds?.let { seconds ->
                val instant = Instant.ofEpochSecond(seconds)
                val zoneId = ZoneId.systemDefault()
                val toZonedDateTime = ZonedDateTime.ofInstant(instant, zoneId)
                MMMM_dd_hh_mm_a_zzz.toText(toZonedDateTime)
            } ?: "--"
        }

        fun formatMMMMd(date: ZonedDateTime): String {
            return MMMM_d.toText(date)
        }

        private val MMMM_d = LocalizedDateFormatter("MMMM d", "MMMM d")

        fun formatMMddyyyy(date: ZonedDateTime): String {
            return MMddyyyy.toText(date)
        }

        private val MMddyyyy = LocalizedDateFormatter("MM/dd/yyyy", "MM/dd/yyyy")

        fun formatMonthDayYearHour(date: ZonedDateTime): String {
            return MMM_dd_hh_mm_a_zzz.toText(date)
        }

        fun format_z(date: ZonedDateTime): String {
            return z.toText(date)
        }

        private val z = LocalizedDateFormatter("z", "z")

        /**
         * Public, with no wrapping format function, so callers use its toText directly.
         */
        val dd = LocalizedDateFormatter("dd", "dd")

        fun format_yyyy_MM_dd_HH_mm_ss_SSS(date: ZonedDateTime): String {
            return yyyy_MM_dd_HH_mm_ss_SSS.toText(date)
        }

        /**
         * Both patterns are the same 24-hour layout with milliseconds, so the choice between them
         * does not change the output.
         */
        private val yyyy_MM_dd_HH_mm_ss_SSS = LocalizedDateFormatter(
            "yyyy-MM-dd HH:mm:ss.SSS",
            "yyyy-MM-dd HH:mm:ss.SSS"
        )

        fun formatHourMinuteAmPm(date: ZonedDateTime): String {
            return h_mm_a_or_H_mm.toText(date)
        }

        private val h_mm_a_or_H_mm = LocalizedDateFormatter("h:mm a", fallbackPattern = "H:mm")

        fun format12HourLong(date: ZonedDateTime): String {
            return HH_mm_or_hh_mm_a_lowercase.toText(date)
        }

        val HH_mm_or_hh_mm_a_lowercase =
            LocalizedDateFormatter("hh:mm a", fallbackPattern = "HH:mm") { pattern ->
                appendPatternWithAmPmUpdate(
                    pattern, lowerCaseAmPmSymbols()
                )
            }

        fun formatAMPMLowercaseShort(date: ZonedDateTime): String {
            return a_lowerCaseShort.toText(date)
        }

        /**
         * Formats only the am/pm marker, using the shortened lowercase symbol set.
         */
        private val a_lowerCaseShort = LocalizedDateFormatter("a", "") { pattern ->
            appendPatternWithAmPmUpdate(
                pattern, lowerAndShortenCaseAmPmSymbols()
            )
        }

        /**
         * Maps a full or partial weekday name to the short EEE form in the current locale. It
         * first searches the day names of LocaleProvider's locale, then the English names, so an
         * English input still works under another locale. The matched date is only used to carry
         * the day of the week into EEE. If neither locale matches, the result is an empty string.
         */
        fun transformWeekDayFormatShort(weekdayName: String): String {
            val locale = LocaleProvider.locale
            // try to find in the weekdays locale
            var dateFound = weekDayIsValidForLocale(weekdayName, locale)
            if (dateFound == null) {
                // not found, try in English locale
                dateFound = weekDayIsValidForLocale(weekdayName, Locale.ENGLISH)
            }
            if (dateFound != null) {
                var result = EEE.toText(dateFound)
                // The empty check keeps result[0] from throwing. Only the first character changes,
                // using the locale's title case: "mon" becomes "Mon", and text that already starts
                // with a capital is left as it is.
                if (result.isNotEmpty()) {
                    val firstChar = result[0]
                    result = (if (firstChar.isLowerCase()) firstChar.titlecase(locale)
                    else firstChar.toString()) + result.substring(1)
                }
                return result
            }
            return ""
        }

        /**
         * Walks seven consecutive days, starting today in the system zone, and returns the first
         * day whose full display name contains weekdayName, ignoring case. Because contains is
         * used, abbreviations match. With today a Wednesday and weekdayName "fri", the loop checks
         * Wednesday, Thursday and then Friday, and returns the date two days ahead. If a fragment
         * fits several names, the first one counting from today wins.
         */
        private fun weekDayIsValidForLocale(
            weekdayName: String,
            locale: Locale
        ): ZonedDateTime? {
            var dateIterator = ZonedDateTime.now(ZoneId.systemDefault())
            for (i in 0..6) {
                val dayName = dateIterator.dayOfWeek.getDisplayName(
                    TextStyle.FULL,
                    locale
                )
                if (dayName.contains(weekdayName, ignoreCase = true)) {
                    return dateIterator
                }
                dateIterator = dateIterator.plusDays(1)
            }
            return null
        }
    }

    object US {

        fun formatISODateWithoutTime(date: ZonedDateTime): String {
            return ISOFormatNoTime.format(date)
        }

        /**
         * Built directly with java.time and Locale.US, so the output does not follow the device
         * locale. yyyy-MM-dd gives zero-padded year, month and day fields.
         */
        private val ISOFormatNoTime = java.time.format.DateTimeFormatter.ofPattern(
            "yyyy-MM-dd",
            Locale.US
        )

        /**
         * In java.time pattern letters, ZZ prints the offset without a colon, such as +0000.
         */
        val ISOFormat = USLocaleDateFormatter("yyyy-MM-dd'T'HH:mm:ssZZ")

        val ISOFormatZZ = USLocaleDateFormatter("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

        val RuleFormatDateHourWithSystemDefaultZoneId =
            USLocaleDateFormatter("yyyy-MM-dd'T'HH")

        /**
         * The quoted 'Z' is literal text, not an offset field, so the pattern itself prints no
         * offset. The Etc/GMT zone is passed alongside it.
         */
        val ISO8601UtcZ = USLocaleDateFormatter("yyyy-MM-dd'T'HH:mm:ss'Z'", ZoneId.of("Etc/GMT"))

        val ISO8601Utc = USLocaleDateFormatter("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", ZoneId.of("Etc/GMT"))

        /**
         * Nine S letters print the full nanosecond fraction. Z adds the numeric offset and z the
         * zone name.
         */
        val GoTimestamp =
            USLocaleDateFormatter("yyyy-MM-dd HH:mm:ss.SSSSSSSSS Z z")

    }


}
