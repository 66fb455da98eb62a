package com.weather.corgikit.sdui.rendernodes.routines

/*
 * Text configuration for repeat modal strings
 * Defaults are localization keys
 */
data class RoutinesRepeatModalTexts(
    val saveButton: String = "Common:save",
    val doesNotRepeat: String = "Routines:repeatDoesNotRepeat",
    val daily: String = "Routines:repeatDaily",
    val weekly: String = "Routines:repeatWeekly",
    val sundayAbbrev: String = "Routines:sundayAbrv",
    val mondayAbbrev: String = "Routines:mondayAbrv",
    val tuesdayAbbrev: String = "Routines:tuesdayAbrv",
    val wednesdayAbbrev: String = "Routines:wednesdayAbrv",
    val thursdayAbbrev: String = "Routines:thursdayAbrv",
    val fridayAbbrev: String = "Routines:fridayAbrv",
    val saturdayAbbrev: String = "Routines:saturdayAbrv",
    val sundayShort: String = "Routines:sundayShort",
    val mondayShort: String = "Routines:mondayShort",
    val tuesdayShort: String = "Routines:tuesdayShort",
    val wednesdayShort: String = "Routines:wednesdayShort",
    val thursdayShort: String = "Routines:thursdayShort",
    val fridayShort: String = "Routines:fridayShort",
    val saturdayShort: String = "Routines:saturdayShort",
    val noRepeat: String = "Routines:repeatNoRepeat",
    val weeklyOnPrefix: String = "Routines:repeatWeeklyOnPrefix",
)
