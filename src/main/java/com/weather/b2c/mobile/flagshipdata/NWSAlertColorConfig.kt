/*
 * Holds the built-in color table for weather alerts, plus the small config type that reads it.
 * Each row of defaultNWSAlertColorRules is a call to rule(), which turns six positional strings
 * into a WeatherLookupTable.Rule. That rule is keyed by three strings and carries a ColorTreatment
 * of three color names. NWSAlertColorConfig wraps a WeatherLookupTable. Its colorsFor packs
 * product identifier, phenomena and significance into a list in the same order rule() uses and
 * passes that list to lookup. default() pairs the built-in rows with a fallback treatment, so a
 * caller gets a working config without building its own table.
 */
package com.weather.b2c.mobile.flagshipdata

/**
 * The list keeps its rows in written order and is built once, when the file's top-level properties
 * are initialized. Because it is internal, other code in the module can reuse these rows, for
 * example to build a table with a different fallback. Example: colorsFor("TOR", "TO", "W") sends
 * the key ["TOR", "TO", "W"], which equals the match fields of the first row, whose treatment is
 * White/Red/Red. Nothing in this file trims or changes case, so each row's text must be spelled
 * exactly as callers pass it. A row holding "Status Quo / Yellow", "Black/clear", "-" yields a
 * ColorTreatment equal to the fallback in default().
 */
internal val defaultNWSAlertColorRules: List<WeatherLookupTable.Rule<NWSAlertColorConfig.ColorTreatment>> = listOf(
    rule("TOR"          , "TO" , "W", "White",            "Red",                "Red"          ),
    rule("EWW"          , "EW" , "W", "White",            "Red",                "Red"          ),
    rule("SVS"          , "TO" , "W", "White",            "Red",                "Red"          ),
    rule("SVS"          , "EW" , "W", "White",            "Red",                "Red"          ),
    rule("NUW"          , "TNU", "W", "Orange",           "Black/clear",        "-"            ),
    rule("RHW"          , "TRH", "W", "Orange",           "Black/clear",        "-"            ),
    rule("EVI"          , "TEV", "L", "Red",              "Black/clear",        "-"            ),
    rule("SPW"          , "TSP", "W", "Orange",           "Black/clear",        "-"            ),
    rule("TSU"          , "TS" , "W", "White",            "Red",                "Red"          ),
    rule("SVR"          , "SV" , "W", "White",            "Red",                "Red"          ),
    rule("SVS"          , "SV" , "W", "White",            "Red",                "Red"          ),
    rule("TCV"          , "HU" , "W", "White",            "Red",                "-"            ),
    rule("HLS"          , "HU" , "W", "White",            "Red",                "-"            ),
    rule("MWW"          , "HU" , "W", "White",            "Red",                "-"            ),
    rule("TCV"          , "TY" , "W", "White",            "Red",                "-"            ),
    rule("HLS"          , "TY" , "W", "White",            "Red",                "-"            ),
    rule("MWW"          , "TY" , "W", "White",            "Red",                "-"            ),
    rule("TCV"          , "TR" , "W", "White",            "Red",                "-"            ),
    rule("HLS"          , "TR" , "W", "White",            "Red",                "-"            ),
    rule("MWW"          , "TR" , "W", "White",            "Red",                "-"            ),
    rule("TCV"          , "SS" , "W", "White",            "Red",                "-"            ),
    rule("HLS"          , "SS" , "W", "White",            "Red",                "-"            ),
    rule("WSW"          , "BZ" , "W", "White",            "Red",                "Red"          ),
    rule("WSW"          , "IS" , "W", "White",            "Red",                "Red"          ),
    rule("WSW"          , "LE" , "W", "White",            "Red",                "-"            ),
    rule("MWW"          , "HF" , "W", "Red",              "Black/clear",        "-"            ),
    rule("FFS"          , "FF" , "W", "White",            "Red",                "Red"          ),
    rule("FFW"          , "FF" , "W", "White",            "Red",                "Red"          ),
    rule("FFS"          , "FF" , "S", "White",            "Red",                "-"            ),
    rule("SQW"          , "SQ" , "W", "White",            "Red",                "-"            ),
    rule("TCV"          , "HU" , "A", "White",            "Red",                "-"            ),
    rule("HLS"          , "HU" , "A", "White",            "Red",                "-"            ),
    rule("MWW"          , "HU" , "A", "White",            "Red",                "-"            ),
    rule("TCV"          , "TY" , "A", "White",            "Red",                "-"            ),
    rule("HLS"          , "TY" , "A", "White",            "Red",                "-"            ),
    rule("MWW"          , "TY" , "A", "White",            "Red",                "-"            ),
    rule("WCN"          , "TO" , "A", "Red",              "Black/clear",        "-"            ),
    rule("WOU"          , "TO" , "A", "Red",              "Black/clear",        "-"            ),
    rule("TCV"          , "TR" , "A", "White",            "Red",                "-"            ),
    rule("HLS"          , "TR" , "A", "White",            "Red",                "-"            ),
    rule("MWW"          , "TR" , "A", "White",            "Red",                "-"            ),
    rule("TCV"          , "SS" , "A", "White",            "Red",                "-"            ),
    rule("HLS"          , "SS" , "A", "White",            "Red",                "-"            ),
    rule("WCN"          , "SV" , "A", "Red",              "Black/clear",        "-"            ),
    rule("WOU"          , "SV" , "A", "Red",              "Black/clear",        "-"            ),
    rule("MWW"          , "HF" , "A", "Red",              "Black/clear",        "-"            ),
    rule("WSW"          , "WS" , "W", "White",            "Red",                "Red"          ),
    rule("TSU"          , "TS" , "A", "Red",              "Black/clear",        "-"            ),
    rule("FLS"          , "FA" , "W", "Red",              "Black/clear",        "-"            ),
    rule("FLW"          , "FA" , "W", "Red",              "Black/clear",        "-"            ),
    rule("NPW"          , "HW" , "W", "Red",              "Black/clear",        "-"            ),
    rule("NPW"          , "DS" , "W", "Red",              "Black/clear",        "-"            ),
    rule("DSW"          , "DS" , "W", "Red",              "Black/clear",        "-"            ),
    rule("NPW"          , "DU" , "W", "Red",              "Black/clear",        "-"            ),
    rule("MWS"          , "MA" , "W", "Orange",           "Black/clear",        "-"            ),
    rule("SMW"          , "MA" , "W", "Orange",           "Black/clear",        "-"            ),
    rule("AVW"          , "TAV", "W", "Red",              "Black/clear",        "-"            ),
    rule("EQW"          , "TEQ", "W", "Red",              "Black/clear",        "-"            ),
    rule("VOW"          , "TVO", "W", "Orange",           "Black/clear",        "-"            ),
    rule("NPW"          , "AF" , "W", "Orange",           "Black/clear",        "-"            ),
    rule("MWW"          , "MH" , "W", "Orange",           "Black/clear",        "-"            ),
    rule("RFW"          , "FW" , "W", "Orange",           "Black/clear",        "-"            ),
    rule("WSW"          , "WS" , "A", "Orange",           "Black/clear",        "-"            ),
    rule("FRW"          , "TFI", "W", "Orange",           "Black/clear",        "-"            ),
    rule("HLS"          , "HU" , "S", "Yellow",           "Black/clear",        "-"            ),
    rule("HLS"          , "TTP", "S", "Yellow",           "Black/clear",        "-"            ),
    rule("HLS"          , "TY" , "S", "Yellow",           "Black/clear",        "-"            ),
    rule("TCV"          , "HU" , "S", "Yellow",           "Black/clear",        "-"            ),
    rule("TCV"          , "TY" , "S", "Yellow",           "Black/clear",        "-"            ),
    rule("FLS"          , "FL" , "W", "Red",              "Black/clear",        "-"            ),
    rule("FLW"          , "FL" , "W", "Red",              "Black/clear",        "-"            ),
    rule("CFW"          , "CF" , "W", "Red",              "Black/clear",        "-"            ),
    rule("CFW"          , "LS" , "W", "Red",              "Black/clear",        "-"            ),
    rule("MWW"          , "SR" , "W", "Red",              "Black/clear",        "-"            ),
    rule("NPW"          , "EC" , "W", "Red",              "Black/clear",        "-"            ),
    rule("NPW"          , "XH" , "W", "Red",              "Black/clear",        "-"            ),
    rule("SPS"          , "TSL", "S", "Yellow",           "Black/clear",        "-"            ),
    rule("SVS"          , "TSA", "W", "Red",              "Black/clear",        "-"            ),
    rule("MWW"          , "UP" , "W", "Red",              "Black/clear",        "-"            ),
    rule("NPW"          , "HW" , "A", "Orange",           "Black/clear",        "-"            ),
    rule("MWW"          , "SR" , "A", "Orange",           "Black/clear",        "-"            ),
    rule("WSW"          , "WW" , "Y", "Yellow",           "Black/clear",        "-"            ),
    rule("NPW"          , "ZF" , "Y", "Yellow",           "Black/clear",        "-"            ),
    rule("NPW"          , "DU" , "Y", "Yellow",           "Black/clear",        "-"            ),
    rule("NPW"          , "FG" , "Y", "Yellow",           "Black/clear",        "-"            ),
    rule("MWW"          , "MF" , "Y", "Yellow",           "Black/clear",        "-"            ),
    rule("NPW"          , "SM" , "Y", "Yellow",           "Black/clear",        "-"            ),
    rule("MWW"          , "MS" , "Y", "Yellow",           "Black/clear",        "-"            ),
    rule("MWW"          , "GL" , "W", "Orange",           "Black/clear",        "-"            ),
    rule("MWW"          , "SE" , "W", "Orange",           "Black/clear",        "-"            ),
    rule("AQA"          , "TAQ", "W", "Orange",           "Black/clear",        "-"            ),
    rule("AQA"          , "TOZ", "W", "Orange",           "Black/clear",        "-"            ),
    rule("AWW"          , "TAW", "W", "Orange",           "Black/clear",        "-"            ),
    rule("AQA"          , "TAP", "W", "Orange",           "Black/clear",        "-"            ),
    rule("NPW"          , "FZ" , "W", "Orange",           "Black/clear",        "-"            ),
    rule("NPW"          , "CW" , "Y", "Orange",           "Black/clear",        "-"            ),
    rule("TSU"          , "TS" , "Y", "Yellow",           "Black/clear",        "-"            ),
    rule("MWW"          , "ZY" , "Y", "Yellow",           "Black/clear",        "-"            ),
    rule("NPW"          , "HT" , "Y", "Yellow",           "Black/clear",        "-"            ),
    rule("NPW"          , "WI" , "Y", "Yellow",           "Black/clear",        "-"            ),
    rule("FLS"          , "FA" , "Y", "Yellow",           "Black/clear",        "-"            ),
    rule("FLS"          , "FL" , "Y", "Yellow",           "Black/clear",        "-"            ),
    rule("FFA"          , "FF" , "A", "Yellow",           "Black/clear",        "-"            ),
    rule("FFA"          , "FA" , "A", "Yellow",           "Black/clear",        "-"            ),
    rule("FFA"          , "FL" , "A", "Yellow",           "Black/clear",        "-"            ),
    rule("CFW"          , "CF" , "A", "Yellow",           "Black/clear",        "-"            ),
    rule("CFW"          , "LS" , "A", "Yellow",           "Black/clear",        "-"            ),
    rule("AVA"          , "TAV", "A", "Yellow",           "Black/clear",        "-"            ),
    rule("MWW"          , "GL" , "A", "Yellow",           "Black/clear",        "-"            ),
    rule("RFW"          , "FW" , "A", "Yellow",           "Black/clear",        "-"            ),
    rule("NPW"          , "EC" , "A", "Yellow",           "Black/clear",        "-"            ),
    rule("NPW"          , "XH" , "A", "Yellow",           "Black/clear",        "-"            ),
    rule("NPW"          , "FZ" , "A", "Yellow",           "Black/clear",        "-"            ),
    rule("MWW"          , "SE" , "A", "Yellow",           "Black/clear",        "-"            ),
    rule("MWW"          , "UP" , "A", "Yellow",           "Black/clear",        "-"            ),
    rule("WCN"          , "TSA", "A", "Yellow",           "Black/clear",        "-"            ),
    rule("SLS"          , "TSA", "A", "Yellow",           "Black/clear",        "-"            ),
    rule("WOU"          , "TSA", "A", "Yellow",           "Black/clear",        "-"            ),
    rule("NPW"          , "LW" , "Y", "Yellow",           "Black/clear",        "-"            ),
    rule("TSU"          , "TS" , "B", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("WSW"          , "WW" , "B", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("CFW"          , "TCL", "B", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("CFW"          , "SU" , "W", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("CFW"          , "RP" , "S", "Yellow",           "Black/clear",        "-"            ),
    rule("NPW"          , "TWX", "B", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("FLS"          , "HY" , "S", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("FLS"          , "FA" , "B", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("FLW"          , "HY" , "S", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("SAB"          , "TAV", "M", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("CFW"          , "CF" , "Y", "Yellow",           "Black/clear",        "-"            ),
    rule("CFW"          , "BH" , "S", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("CFW"          , "LS" , "Y", "Yellow",           "Black/clear",        "-"            ),
    rule("MWW"          , "MH" , "Y", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("NPW"          , "AF" , "Y", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("NPW"          , "FR" , "Y", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("AQA"          , "TOZ", "A", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("AQA"          , "TAQ", "L", "Yellow",           "Black/clear",        "-"            ),
    rule("AQA"          , "TAQ", "Y", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("DSW"          , "DS" , "Y", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("NPW"          , "AS" , "Y", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("AQA"          , "TOZ", "L", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("NPW"          , "AS" , "O", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("CFW"          , "SU" , "Y", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("CDW"          , "TCD", "W", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("LAE"          , "TLC", "L", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("CEM"          , "TCE", "M", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("HMW"          , "THM", "W", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("LEW"          , "TLA", "W", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("TOE"          , "TNO", "L", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("MWW"          , "SC" , "Y", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("MWW"          , "LO" , "Y", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("CFW"          , "CF" , "S", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("CFW"          , "LS" , "S", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("MWS"          , "MA" , "S", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("AQA"          , "TAQ", "A", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("AQA"          , "TAP", "A", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("CWF"          , "MA" , "F", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("MWW"          , "MA" , "S", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("RFW"          , "FW" , "B", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("MWW"          , "BW" , "Y", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("NMN"          , "TNM", "L", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("ADR"          , "TAD", "M", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("CAE"          , "TCA", "L", "Status Quo / Yellow","Black/clear",      "-"            ),
    rule("IWW"          , "TCW", "W", "Red",              "Black/clear",        "-"            ),
    rule("IWW"          , "TTS", "W", "Red",              "Black/clear",        "-"            ),
    rule("IWW"          , "TRF", "W", "Red",              "Black/clear",        "-"            ),
    rule("IWW"          , "TFL", "W", "Red",              "Black/clear",        "-"            ),
    rule("IWW"          , "TSI", "W", "Red",              "Black/clear",        "-"            ),
    rule("IWW"          , "TFF", "W", "Red",              "Black/clear",        "-"            ),
    rule("IWW"          , "TWA", "W", "Red",              "Black/clear",        "-"            ),
    rule("IWW"          , "TRA", "W", "Red",              "Black/clear",        "-"            ),
    rule("IWW"          , "TAA", "W", "Red",              "Black/clear",        "-"            ),
    rule("IWW"          , "TFA", "W", "Red",              "Black/clear",        "-"            ),
    rule("IWW"          , "TLT", "W", "Red",              "Black/clear",        "-"            ),
    rule("IWW"          , "THT", "W", "Red",              "Black/clear",        "-"            ),
    rule("IWW"          , "TCW", "A", "Orange",           "Black/clear",        "-"            ),
    rule("IWW"          , "TTS", "A", "Orange",           "Black/clear",        "-"            ),
    rule("IWW"          , "TRF", "A", "Orange",           "Black/clear",        "-"            ),
    rule("IWW"          , "TFL", "A", "Orange",           "Black/clear",        "-"            ),
    rule("IWW"          , "TSI", "A", "Orange",           "Black/clear",        "-"            ),
    rule("IWW"          , "TFF", "A", "Orange",           "Black/clear",        "-"            ),
    rule("IWW"          , "TWA", "A", "Orange",           "Black/clear",        "-"            ),
    rule("IWW"          , "TRA", "A", "Orange",           "Black/clear",        "-"            ),
    rule("IWW"          , "TAA", "A", "Orange",           "Black/clear",        "-"            ),
    rule("IWW"          , "TFA", "A", "Orange",           "Black/clear",        "-"            ),
    rule("IWW"          , "TLT", "A", "Orange",           "Black/clear",        "-"            ),
    rule("IWW"          , "THT", "A", "Orange",           "Black/clear",        "-"            ),
    rule("IWW"          , "TCW", "S", "Yellow",           "Black/clear",        "-"            ),
    rule("IWW"          , "TTS", "S", "Yellow",           "Black/clear",        "-"            ),
    rule("IWW"          , "TRF", "S", "Yellow",           "Black/clear",        "-"            ),
    rule("IWW"          , "TFL", "S", "Yellow",           "Black/clear",        "-"            ),
    rule("IWW"          , "TSI", "S", "Yellow",           "Black/clear",        "-"            ),
    rule("IWW"          , "TFF", "S", "Yellow",           "Black/clear",        "-"            ),
    rule("IWW"          , "TWA", "S", "Yellow",           "Black/clear",        "-"            ),
    rule("IWW"          , "TRA", "S", "Yellow",           "Black/clear",        "-"            ),
    rule("IWW"          , "TAA", "S", "Yellow",           "Black/clear",        "-"            ),
    rule("IWW"          , "TFA", "S", "Yellow",           "Black/clear",        "-"            ),
    rule("IWW"          , "TLT", "S", "Yellow",           "Black/clear",        "-"            ),
    rule("IWW"          , "THT", "S", "Yellow",           "Black/clear",        "-"            ),
    rule("ECA"          , "tornado", "W", "White",        "Red",                "Red"          ),
    rule("ECA"          , "tsunami", "W", "White",        "Red",                "Red"          ),
    rule("ECA"          , "thunderstorm", "W", "White",   "Red",                "Red"          ),
    rule("ECA"          , "hurricane", "W", "White",      "Red",                "Red"          ),
    rule("ECA"          , "tropStorm", "W", "White",      "Red",                "Red"          ),
    rule("ECA"          , "stormSurge", "W", "White",     "Red",                "Red"          ),
    rule("ECA"          , "blizzard", "W", "White",       "Red",                "Red"          ),
    rule("ECA"          , "snowSquall", "W", "White",     "Red",                "-"            ),
    rule("ECA"          , "winterStorm", "W", "White",    "Red",                "-"            ),
    rule("ECA"          , "freezeRain", "W", "White",     "Red",                "-"            ),
    rule("ECA"          , "hurricane", "A", "White",      "Red",                "-"            ),
    rule("ECA"          , "tropStorm", "A", "White",      "Red",                "-"            ),
    rule("ECA"          , "tropStorm", "S", "White",      "Red",                "-"            ),
    rule("ECA"          , "snowfall", "W", "Red",         "Black/clear",        "-"            ),
    rule("ECA"          , "rainfall", "W", "Red",         "Black/clear",        "-"            ),
    rule("ECA"          , "wind", "W", "Red",             "Black/clear",        "-"            ),
    rule("ECA"          , "lsWind", "W", "Red",           "Black/clear",        "-"            ),
    rule("ECA"          , "whWind", "W", "Red",           "Black/clear",        "-"            ),
    rule("ECA"          , "dustStorm", "W", "Red",        "Black/clear",        "-"            ),
    rule("ECA"          , "flashFreeze", "W", "Red",      "Black/clear",        "-"            ),
    rule("ECA"          , "tornado", "A", "Red",          "Black/clear",        "-"            ),
    rule("ECA"          , "thunderstorm", "A", "Red",     "Black/clear",        "-"            ),
    rule("ECA"          , "tsunami", "A", "Red",          "Black/clear",        "-"            ),
    rule("ECA"          , "tsunami", "Y", "Yellow",       "Black/clear",        "-"            ),
    rule("ECA"          , "blowingSnow", "Y", "Yellow",   "Black/clear",        "-"            ),
    rule("ECA"          , "winterStorm", "A", "Orange",   "Black/clear",        "-"            ),
    rule("ECA"          , "hurricFrcWnd", "W", "White",   "Red",                "-"            ),
    rule("ECA"          , "stormFrcWnd", "W", "Red",      "Black/clear",        "-"            ),
    rule("ECA"          , "other", "Y", "Yellow",         "Black/clear",        "-"            ),
    rule("ECA"          , "freezeDrzl", "Y", "Yellow",    "Black/clear",        "-"            ),
    rule("ECA"          , "snowSquall", "A", "Orange",    "Black/clear",        "-"            ),
    rule("ECA"          , "extremeCold", "W", "Red",      "Black/clear",        "-"            ),
    rule("ECA"          , "extremeHeat", "W", "Red",      "Black/clear",        "-"            ),
    rule("ECA"          , "arcticOut", "W", "Red",        "Black/clear",        "-"            ),
    rule("ECA"          , "squall", "W", "Red",           "Black/clear",        "-"            ),
    rule("ECA"          , "galeWind", "W", "Red",         "Black/clear",        "-"            ),
    rule("ECA"          , "strongWind", "W", "Red",       "Black/clear",        "-"            ),
    rule("ECA"          , "waterspout", "W", "Red",       "Black/clear",        "-"            ),
    rule("ECA"          , "rpdCloseLead", "W", "Red",     "Black/clear",        "-"            ),
    rule("ECA"          , "icePressure", "W", "Red",      "Black/clear",        "-"            ),
    rule("ECA"          , "freezngSpray", "W", "Red",     "Black/clear",        "-"            ),
    rule("ECA"          , "spclIce", "W", "Red",          "Black/clear",        "-"            ),
    rule("ECA"          , "spclMarine", "W", "Red",       "Black/clear",        "-"            ),
    rule("ECA"          , "highWater", "W", "Red",        "Black/clear",        "-"            ),
    rule("ECA"          , "frost", "Y", "Yellow",         "Black/clear",        "-"            ),
    rule("ECA"          , "airQuality", "W", "Orange",    "Black/clear",        "-"            ),
    rule("ECA"          , "smog", "W", "Orange",          "Black/clear",        "-"            ),
    rule("ECA"          , "airQuality", "Y", "Yellow",    "Black/clear",        "-"            ),
    rule("ECA"          , "airQuality", "S", "Yellow",    "Black/clear",        "-"            ),
    rule("ECA"          , "weather", "W", "Red",          "Black/clear",        "-"            ),
    rule("ECA"          , "weather", "Y", "Yellow",       "Black/clear",        "-"            ),
    rule("ECA"          , "squall", "A", "Orange",        "Black/clear",        "-"            ),
    rule("ECA"          , "waterspout", "A", "Orange",    "Black/clear",        "-"            ),
    rule("ECA"          , "spclMarine", "A", "Orange",    "Black/clear",        "-"            ),
    rule("ECA"          , "spclMarine", "Y", "Yellow",    "Black/clear",        "-"            ),
    rule("ECA"          , "weather", "S", "Yellow",       "Black/clear",        "-"            ),
    // JAPANESE ADVISORIES
    rule("JMA"          , "SSG", "E", "White",            "Purple",             "Red"          ),
    rule("JMA"          , "SNS", "E", "White",            "Purple",             "Red"          ),
    rule("JMA"          , "WS", "E", "White",             "Purple",             "Red"          ),
    rule("JMA"          , "RF", "E", "White",             "Purple",             "Red"          ),
    rule("JMA"          , "SNF", "E", "White",            "Purple",             "Red"          ),
    rule("JMA"          , "HW", "E", "White",             "Purple",             "Red"          ),
    rule("JMA"          , "SSG", "W", "White",            "Red",                "-"            ),
    rule("JMA"          , "FL", "W", "White",             "Red",                "-"            ),
    rule("JMA"          , "WS", "W", "White",             "Red",                "-"            ),
    rule("JMA"          , "RF", "W", "White",             "Red",                "-"            ),
    rule("JMA"          , "SNS", "W", "White",            "Red",                "-"            ),
    rule("JMA"          , "SNF", "W", "White",            "Red",                "-"            ),
    rule("JMA"          , "HW", "W", "White",             "Red",                "-"            ),
    rule("JMA"          , "SSG", "Y", "Orange",           "Black/Clear",        "-"            ),
    rule("JMA"          , "TDS", "Y", "Orange",           "Black/Clear",        "-"            ),
    rule("JMA"          , "FL", "Y", "Orange",            "Black/Clear",        "-"            ),
    rule("JMA"          , "RF", "Y", "Orange",            "Black/Clear",        "-"            ),
    rule("JMA"          , "ICA", "Y", "Orange",           "Black/Clear",        "-"            ),
    rule("JMA"          , "SNF", "Y", "Orange",           "Black/Clear",        "-"            ),
    rule("JMA"          , "SNA", "Y", "Orange",           "Black/Clear",        "-"            ),
    rule("JMA"          , "AVL", "Y", "Orange",           "Black/Clear",        "-"            ),
    rule("JMA"          , "DFG", "Y", "Orange",           "Black/Clear",        "-"            ),
    rule("JMA"          , "HW", "Y", "Orange",            "Black/Clear",        "-"            ),
    rule("JMA"          , "SNG", "Y", "Orange",           "Black/Clear",        "-"            ),
    rule("JMA"          , "GA", "Y", "Orange",            "Black/Clear",        "-"            ),
    rule("JMA"          , "FR", "Y", "Orange",            "Black/Clear",        "-"            ),
    rule("JMA"          , "SNM", "Y", "Orange",           "Black/Clear",        "-"            ),
    rule("JMA"          , "LT", "Y", "Orange",            "Black/Clear",        "-"            ),
    rule("JMA"          , "DAR", "Y", "Yellow",           "Black/Clear",        "-"            ),
    rule("JMA"          , "OT", "Y", "Yellow",            "Black/Clear",        "-"            ),
    rule("TSUNAMI"      , "TSUNAMI-WARN", "W", "White",   "Red",                "Red"          ), // Tsunami Warning
    rule("TROPCYCLONE"  , "TROPCYCLONE-WARN", "W", "White","Red",               "Red"          ), // Typhoon Warning
    rule("STW"          , "STW-TO-STD", "W", "White",     "Red",                "Red"          ), // Tornado Warning
    rule("SWW"          , "SWW-TO-STD", "W", "White",     "Red",                "Red"          ), // Tornado Warning
    rule("STW"          , "STW-GH-STD", "W", "White",     "Red",                "Red"          ), // Severe Thunderstorm Warning (for Wind or Hail)
    rule("STW"          , "STW-W+-STD", "W", "White",     "Red",                "Red"          ), // Severe Thunderstorm Warning (for Wind or Hail)
    rule("SWW"          , "SWW-W+-STD", "W", "White",     "Red",                "Red"          ), // Severe Thunderstorm Warning (for Wind or Hail)
    rule("STW"          , "STW-R+-STD", "W", "White",     "Red",                "Red"          ), // Severe Thunderstorm Warning (considerable risk of rain or flooding)
    rule("SWW"          , "SWW-R+-STD", "W", "White",     "Red",                "Red"          ), // Severe Thunderstorm Warning (considerable risk of rain or flooding)
    rule("FWW"          , "FWW-CAT", "W", "White",        "Red",                "Red"          ), // Catastrophic Fire Warning
    rule("FWW"          , "FWW-EXT", "W", "White",        "Red",                "Red"          ), // Extreme Fire Warning
    rule("STW"          , "STW-STD", "W", "White",        "Red",                "-"            ), // Severe Thunderstorm Warning
    rule("STW"          , "STW-LH-STD", "W", "White",     "Red",                "-"            ), // Severe Thunderstorm Warning (with little rain, hail or wind)
    rule("SWW"          , "SWW-LH-STD", "W", "White",     "Red",                "-"            ), // Severe Thunderstorm Warning (with little rain, hail or wind)
    rule("SWW"          , "SWW-STD", "W", "White",        "Red",                "-"            ), // Severe Thunderstorm Warning
    rule("STW"          , "STW-FF-STD", "W", "White",     "Red",                "-"            ), // Severe Thunderstorm Warning (including Flash Flooding)
    rule("SWW"          , "SWW-FF-STD", "W", "White",     "Red",                "-"            ), // Severe Thunderstorm Warning (including Flash Flooding)
    rule("STW"          , "STW-R-STD", "W", "White",      "Red",                "-"            ), // Severe Thunderstorm Warning (including heavy rain or potential flooding)
    rule("SWW"          , "SWW-R-STD", "W", "White",      "Red",                "-"            ), // Severe Thunderstorm Warning (including heavy rain or potential flooding)
    rule("FLW"          , "FLW-MAJ", "W", "White",        "Red",                "-"            ), // Major Flood Warning
    rule("MWW"          , "MWW-HURR", "W", "Red",         "Black/Clear",        "-"            ), // Hurricane Force Wind - High Wind or Combined Seas Warnings
    rule("STW"          , "STW-W-STD", "W", "Red",        "Black/Clear",        "-"            ), // Severe Thunderstorm Warning
    rule("SWW"          , "SWW-W-STD", "W", "Red",        "Black/Clear",        "-"            ), // Severe Thunderstorm Warning
    rule("SWW"          , "SWW-BZ-STD", "W", "White",     "Red",                "-"            ), // Blizzard Warning
    rule("FWW"          , "FWW-SEV", "W", "Red",          "Black/Clear",        "-"            ), // Severe Fire Warning
    rule("FRW"          , "FRW-SEV", "W", "Red",          "Black/Clear",        "-"            ), // Severe Fire Warning
    rule("MWW"          , "MWW-STO", "W", "Red",          "Black/Clear",        "-"            ), // Storm Warnings - Strong Warnings or Storm Force Low
    rule("FWW"          , "FWW-VH", "W", "Red",           "Black/Clear",        "-"            ), // Very High Fire Warning
    rule("TSUNAMI"      , "TSUNAMI-WATCH", "A", "Red",    "Black/Clear",        "-"            ), // Tsunami Watch
    rule("FLA"          , "FLA-MAJ", "A", "Red",          "Black/Clear",        "-"            ), // Major Flood Watch
    rule("FLA"          , "FLA-MODMAJ", "A", "Red",       "Black/Clear",        "-"            ), // Major Flood Watch
    rule("RWA"          , "RWA-FL-STD", "W", "Red",       "Black/Clear",        "-"            ), // Road Weather Advisory (flood, ice, dense fog, strong crosswinds, black ice, etc)
    rule("RWA"          , "RWA-IC-STD", "W", "Red",       "Black/Clear",        "-"            ), // Road Weather Advisory (flood, ice, dense fog, strong crosswinds, black ice, etc)
    rule("RWA"          , "RWA-SL-STD", "W", "Red",       "Black/Clear",        "-"            ), // Road Weather Advisory (flood, ice, dense fog, strong crosswinds, black ice, etc)
    rule("RWA"          , "RWA-FG-STD", "W", "Red",       "Black/Clear",        "-"            ), // Road Weather Advisory (flood, ice, dense fog, strong crosswinds, black ice, etc)
    rule("RWA"          , "RWA-SM-STD", "W", "Red",       "Black/Clear",        "-"            ), // Road Weather Advisory (flood, ice, dense fog, strong crosswinds, black ice, etc)
    rule("RWA"          , "RWA-DU-STD", "W", "Red",       "Black/Clear",        "-"            ), // Road Weather Advisory (flood, ice, dense fog, strong crosswinds, black ice, etc)
    rule("RWA"          , "RWA-W+-STD", "W", "Red",       "Black/Clear",        "-"            ), // Road Weather Advisory (flood, ice, dense fog, strong crosswinds, black ice, etc)
    rule("RWA"          , "RWA-SN-STD", "W", "Red",       "Black/Clear",        "-"            ), // Road Weather Advisory (flood, ice, dense fog, strong crosswinds, black ice, etc)
    rule("RWA"          , "RWA-RA-STD", "W", "Red",       "Black/Clear",        "-"            ), // Road Weather Advisory (flood, ice, dense fog, strong crosswinds, black ice, etc)
    rule("RWA"          , "RWA-W-STD", "W", "Red",        "Black/Clear",        "-"            ), // Road Weather Advisory (flood, ice, dense fog, strong crosswinds, black ice, etc)
    rule("FLA"          , "FLA-MINMAJ", "A", "Red",       "Black/Clear",        "-"            ), // Major Flood Watch
    rule("HSW"          , "HSW-STD", "W", "Red",          "Black/Clear",        "-"            ), // Hazardous Seas Warning
    rule("SHW"          , "SHW-SEV", "W", "Red",          "Black/Clear",        "-"            ), // Severe Snow Warning
    rule("BRA"          , "BRA-SEV", "W", "Red",          "Black/Clear",        "-"            ), // Severe Blowing and Drifting Snow Warning
    rule("DMA"          , "DMA-SEV", "W", "Red",          "Black/Clear",        "-"            ), // Severe Dust Storm Warning
    rule("FLW"          , "FLW-UNCL", "W", "Orange",      "Black/Clear",        "-"            ), // Unclassified Flood Warning
    rule("FLW"          , "FLW-MOD", "W", "Orange",       "Black/Clear",        "-"            ), // Moderate Flood Warning
    rule("TROPCYCLONE"  , "TROPCYCLONE-WATCH", "A", "Orange","Black/Clear",     "-"            ), // Tropical Cyclone Watch
    rule("FLW"          , "FLW-FINAL", "W", "Orange",     "Black/Clear",        "-"            ), // Flood Warning (final bulletin indicating flooding has ended)
    rule("SWW"          , "SWW-HT-STD", "W", "Orange",    "Black/Clear",        "-"            ),
    rule("SWW"          , "SWW-DS-STD", "W", "Orange",    "Black/Clear",        "-"            ), // Severe Dust Storm Warning
    rule("FWW"          , "FWW-STD", "W", "Orange",       "Black/Clear",        "-"            ), // Fire Warning
    rule("MWW"          , "MWW-STR", "W", "Orange",       "Black/Clear",        "-"            ), // Strong Wind Warning
    rule("MWW"          , "MWW-GALE", "W", "Orange",      "Black/Clear",        "-"            ), // Gale Warning
    rule("MWW"          , "MWW", "W", "Orange",           "Black/Clear",        "-"            ), // Wind Warning
    rule("FWW"          , "FWW-MARG", "W", "Orange",      "Black/Clear",        "-"            ), // Marginal Fire Warning
    rule("FRW"          , "FRW-STD", "W", "Orange",       "Black/Clear",        "-"            ), // Red Flag Fire Warning
    rule("FLW"          , "FLW-MIN", "W", "Orange",       "Black/Clear",        "-"            ), // Minor Flood Warning
    rule("FLW"          , "FLW-BLWMIN", "W", "Orange",    "Black/Clear",        "-"            ), // Minor Flood Warning
    rule("RWA"          , "RWA-STD", "W", "Orange",       "Black/Clear",        "-"            ),
    rule("BWA"          , "BWA-STD", "W", "Orange",       "Black/Clear",        "-"            ), // Wind Advisory for Blowing Debris
    rule("BWA"          , "BWA-SN-STD", "W", "Orange",    "Black/Clear",        "-"            ), // Wind Advisory for Blowing Debris
    rule("BWA"          , "BWA-CH-STD", "W", "Orange",    "Black/Clear",        "-"            ), // Wind Advisory for Blowing Debris
    rule("SHW"          , "SHW-STD", "W", "Orange",       "Black/Clear",        "-"            ), // Snow Warning
    rule("MWW"          , "MWW-SMCRFT", "W", "Orange",    "Black/Clear",        "-"            ), // Small Craft Advisory (wind)
    rule("BRA"          , "BRA-STD", "W", "Orange",       "Black/Clear",        "-"            ), // Blowing Snow Warning
    rule("DMA"          , "DMA-STD", "W", "Orange",       "Black/Clear",        "-"            ), // Dust Storm Warning
    rule("FLA"          , "FLA-WATCH", "A", "Yellow",     "Black/Clear",        "-"            ), // Flood Watch
    rule("FLA"          , "FLA-UNK", "A", "Yellow",       "Black/Clear",        "-"            ), // Unknown Flood Watch
    rule("FLA"          , "FLA-MOD", "A", "Yellow",       "Black/Clear",        "-"            ), // Moderate Flood Watch
    rule("FLA"          , "FLA-MINMOD", "A", "Yellow",    "Black/Clear",        "-"            ), // Moderate Flood Watch
    rule("FLA"          , "FLA-MIN", "A", "Yellow",       "Black/Clear",        "-"            ), // Flood Watch
    rule("FLA"          , "FLA-BLWMIN", "A", "Yellow",    "Black/Clear",        "-"            ), // Flood Watch
    rule("FLA"          , "FLA-FINAL", "A", "Yellow",     "Black/Clear",        "-"            ), // Flood Watch
    rule("TSUNAMI"      , "TSUNAMI-STD", "S", "Yellow",   "Black/Clear",        "-"            ), // Tsunami Advisory
    rule("TROPCYCLONE"  , "TROPCYCLONE-STD", "S", "Yellow","Black/Clear",       "-"            ), // Tropical Cyclone Forecast
    rule("TSUNAMI"      , "TSUNAMI-NOTHRT", "S", "Yellow","Black/Clear",        "-"            )  // Tsunami Advisory for Impacted Coastal Areas
)

/**
 * The parameters line up one to one with colorsFor: alertType goes with productIdentifier,
 * alertSubType with phenomena, and significance with significance. Example: rule("ECA", "tornado",
 * "W", "White", "Red", "Red") gives match fields ["ECA", "tornado", "W"] and
 * ColorTreatment(bgColor = "White", bdyColor = "Red", bdyBorderColor = "Red"). A later
 * colorsFor("ECA", "tornado", "W") builds exactly that list. No argument is checked, so empty or
 * arbitrary text becomes a row as written. Because the function is private, rules built outside
 * this file have to construct WeatherLookupTable.Rule directly.
 */
private fun rule(
    alertType       : String,
    alertSubType    : String,
    significance    : String,
    bgColor         : String,
    bdyColor        : String,
    bdyBorderColor  : String,
) : WeatherLookupTable.Rule<NWSAlertColorConfig.ColorTreatment> {
    // The match fields are always built in the order alertType, alertSubType, significance, so
    // every rule from this file has exactly three criteria in the same positions. Anything
    // matching against these rules has to supply its keys in that order. Reordering the listOf
    // arguments here would re-key every row at once, and nothing would fail to compile. The three
    // colors go into ColorTreatment by name, so they cannot change places if ColorTreatment's
    // parameter order changes. That does not protect the call sites in the table, which are
    // positional. Each call creates a new criteria list and a new ColorTreatment, so no two rows
    // share an instance, even when their values are equal.
    return WeatherLookupTable.Rule(
        matchFields = listOf(alertType, alertSubType, significance),
        result = NWSAlertColorConfig.ColorTreatment(
            bgColor         = bgColor,
            bdyColor        = bdyColor,
            bdyBorderColor  = bdyBorderColor
        )
    )
}

// Maps the second letter of a two-letter significance code to a color name.
private fun significanceLetterColor(significance: String): String? {
    if (significance.length != 2) return null
    return when (significance[1].uppercaseChar()) {
        'R' -> "Red"
        'O' -> "Orange"
        'Y' -> "Yellow"
        else -> null
    }
}

/**
 * The colors of an NWS alert, looked up by the alert's product identifier, phenomena and
 * significance (in that order) in [table]; the last matching rule wins.
 */
public data class NWSAlertColorConfig(
    public val table: WeatherLookupTable<ColorTreatment>,
) {
    /** Background, body and body border color names of one alert kind. */
    public data class ColorTreatment(
        public val bgColor: String,
        public val bdyColor: String,
        public val bdyBorderColor: String,
    )

    /** The treatment of the alert; the table's fallback when no rule matches. */
    public fun colorsFor(productIdentifier: String, phenomena: String, significance: String): ColorTreatment =
        table.lookup(listOf(productIdentifier, phenomena, significance))

    /**
     * Each call to default() builds a new NWSAlertColorConfig, WeatherLookupTable and fallback
     * ColorTreatment, but every result points at the same defaultNWSAlertColorRules list. The
     * fallback's three strings are the same text that many rows use, so an alert that no row names
     * ends up with the same treatment those rows give. Since NWSAlertColorConfig is a data class,
     * a caller can start from default() and use copy(table = …) to swap in another table while
     * keeping colorsFor's key order.
     */
    public companion object {
        /** The built-in table; an alert no rule names gets the status quo (yellow) treatment. */
        public fun default(): NWSAlertColorConfig = NWSAlertColorConfig(
            WeatherLookupTable(
                rules = defaultNWSAlertColorRules,
                fallback = ColorTreatment("Status Quo / Yellow", "Black/clear", "-"),
            ),
        )
    }
}
