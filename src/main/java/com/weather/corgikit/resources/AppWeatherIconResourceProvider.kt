/*
 * Maps numeric weather icon codes and wind direction codes to Android resource ids. Static
 * drawables are found by name: a base name chosen from the code plus a light or dark suffix,
 * resolved through the injected ResourceProvider. Retro animations skip the provider and return
 * compiled R.raw ids directly. Wind direction codes are bucketed into sixteen compass-point
 * drawable names. The provider is the only state held, so the methods need no call order.
 */
package com.weather.corgikit.resources

import com.weather.corgikit.R
import com.weather.util.ui.ResourceProvider

/**
 * The drawable for this code is also the fallback for null and unmapped codes in drawable, while
 * retroDrawable has no entry for it and returns null.
 */
val WEATHER_ICON_NO_DATA = 44

class AppWeatherIconResourceProvider(
    private val resourceProvider: ResourceProvider
) : WeatherIconResourceProvider {

    /**
     * Some codes share one image whose name lists both codes, e.g. 5 and 7 both resolve
     * "wxicon_05rainsnow_07wintrymix" plus the suffix.
     */
    override fun drawable(
        iconCode: Int?,
        style: WeatherIconResourceProvider.Style
    ): Int {
        // As an expression over the enum with no else, this when stops compiling if a Style value
        // is added without a suffix; e.g. DARK with code 12 resolves "wxicon_12rain_dark".
        val modifier = when (style) {
            WeatherIconResourceProvider.Style.LIGHT -> "_light"
            WeatherIconResourceProvider.Style.DARK -> "_dark"
        }
        // A null code matches no numeric branch and takes the else branch. All branch values are
        // distinct, so the order of the branches does not change the result.
        return when (iconCode) {
            0 -> resourceProvider.drawable("wxicon_00tornado$modifier")
            1 -> resourceProvider.drawable("wxicon_01tropstorm$modifier")
            2 -> resourceProvider.drawable("wxicon_02hurricane$modifier")
            3 -> resourceProvider.drawable("wxicon_03strongstorm$modifier")
            4 -> resourceProvider.drawable("wxicon_04thunderstorm$modifier")
            5, 7 -> resourceProvider.drawable("wxicon_05rainsnow_07wintrymix$modifier")
            6 -> resourceProvider.drawable("wxicon_06rainsleet$modifier")
            10, 8 -> resourceProvider.drawable("wxicon_08freezdrizz_10freezrain$modifier")
            9 -> resourceProvider.drawable("wxicon_09drizzle$modifier")
            11, 39 -> resourceProvider.drawable("wxicon_11showers_39scttrdshowerday$modifier")
            12 -> resourceProvider.drawable("wxicon_12rain$modifier")
            13 -> resourceProvider.drawable("wxicon_13flurries$modifier")
            14 -> resourceProvider.drawable("wxicon_14snowshowers$modifier")
            17 -> resourceProvider.drawable("wxicon_17hail$modifier")
            18 -> resourceProvider.drawable("wxicon_18sleet$modifier")
            16 -> resourceProvider.drawable("wxicon_16snow$modifier")
            25, 15 -> resourceProvider.drawable("wxicon_15blowsnow_25frigidice$modifier")
            26 -> resourceProvider.drawable("wxicon_26cloudy$modifier")
            27 -> resourceProvider.drawable("wxicon_27mostcloudynight$modifier")
            28 -> resourceProvider.drawable("wxicon_28mostcloudyday$modifier")
            29 -> resourceProvider.drawable("wxicon_29partcloudynight$modifier")
            30 -> resourceProvider.drawable("wxicon_30partlycloudy$modifier")
            31 -> resourceProvider.drawable("wxicon_31clearnight$modifier")
            32, 36 -> resourceProvider.drawable("wxicon_32sunny_36hotday$modifier")
            34 -> resourceProvider.drawable("wxicon_34fairmostclearday$modifier")
            33 -> resourceProvider.drawable("wxicon_33fairmostclearnight$modifier")
            23 -> resourceProvider.drawable("wxicon_23breezy$modifier")
            19 -> resourceProvider.drawable("wxicon_19blowdustsandstorm$modifier")
            20 -> resourceProvider.drawable("wxicon_20foggy$modifier")
            21 -> resourceProvider.drawable("wxicon_21haze$modifier")
            22 -> resourceProvider.drawable("wxicon_22smoke$modifier")
            24 -> resourceProvider.drawable("wxicon_24windy$modifier")
            40 -> resourceProvider.drawable("wxicon_40heavyrain$modifier")
            // Resolves the same name as the else branch, so code 44, null and unknown codes such
            // as 48 or -1 all give the no-data image in the requested style.
            WEATHER_ICON_NO_DATA -> resourceProvider.drawable("wxicon_44nodata$modifier")
            37 -> resourceProvider.drawable("wxicon_37isoltstormday$modifier")
            38 -> resourceProvider.drawable("wxicon_38scttrdtstormday$modifier")
            35 -> resourceProvider.drawable("wxicon_35mixrainhailday$modifier")
            42, 43 -> resourceProvider.drawable("wxicon_42heavysnow_43blizzrd$modifier")
            41 -> resourceProvider.drawable("wxicon_41scttrdsnowshowerday$modifier")
            47 -> resourceProvider.drawable("wxicon_47scttrdtstormnight$modifier")
            45 -> resourceProvider.drawable("wxicon_45scttrdshowernight$modifier")
            46 -> resourceProvider.drawable("wxicon_46scttrdsnowshowernight$modifier")
            else -> resourceProvider.drawable("wxicon_44nodata$modifier")
        }
    }

    /**
     * Ids come straight from R.raw with no style suffix and no ResourceProvider lookup. Codes 0 to
     * 2 and 44 have no branch here, so callers must handle a null result even for codes that
     * drawable maps.
     */
    override fun retroDrawable(iconCode: Int?): Int? = when (iconCode) {
        3 -> R.raw.wxicon_retro_03
        4 -> R.raw.wxicon_retro_04
        5 -> R.raw.wxicon_retro_05
        6 -> R.raw.wxicon_retro_06
        7 -> R.raw.wxicon_retro_07
        8 -> R.raw.wxicon_retro_08
        9 -> R.raw.wxicon_retro_09
        10 -> R.raw.wxicon_retro_10
        11 -> R.raw.wxicon_retro_11
        12 -> R.raw.wxicon_retro_12
        13 -> R.raw.wxicon_retro_13
        14 -> R.raw.wxicon_retro_14
        15 -> R.raw.wxicon_retro_15
        16 -> R.raw.wxicon_retro_16
        17 -> R.raw.wxicon_retro_17
        18 -> R.raw.wxicon_retro_18
        19 -> R.raw.wxicon_retro_19
        20 -> R.raw.wxicon_retro_20
        21 -> R.raw.wxicon_retro_21
        22 -> R.raw.wxicon_retro_22
        23 -> R.raw.wxicon_retro_23
        24 -> R.raw.wxicon_retro_24
        25 -> R.raw.wxicon_retro_25
        26 -> R.raw.wxicon_retro_26
        27 -> R.raw.wxicon_retro_27
        28 -> R.raw.wxicon_retro_28
        29 -> R.raw.wxicon_retro_29
        30 -> R.raw.wxicon_retro_30
        31 -> R.raw.wxicon_retro_31
        32 -> R.raw.wxicon_retro_32
        33 -> R.raw.wxicon_retro_33
        34 -> R.raw.wxicon_retro_34
        35 -> R.raw.wxicon_retro_35
        36 -> R.raw.wxicon_retro_36
        37 -> R.raw.wxicon_retro_37
        38 -> R.raw.wxicon_retro_38
        39 -> R.raw.wxicon_retro_39
        40 -> R.raw.wxicon_retro_40
        41 -> R.raw.wxicon_retro_41
        42 -> R.raw.wxicon_retro_42
        43 -> R.raw.wxicon_retro_43
        45 -> R.raw.wxicon_retro_45
        46 -> R.raw.wxicon_retro_46
        47 -> R.raw.wxicon_retro_47
        //null and codes without a retro animation give no resource
        else -> null
    }

    /**
     * Unlike retroDrawable, this always performs a lookup, and its N image doubles as the fallback
     * for null and out-of-range input.
     */
    override fun windDirectionDrawableRes(windDirectionCode: Int?): Int {
        // The ranges are inclusive and contiguous, e.g. 33 gives NNE and 34 gives NE. North is the
        // else branch, so 349 and above, 0 to 11, negatives and null all give "wind-direction-N";
        // for example, 355 and 5 both land there.
        val directionName = when (windDirectionCode) {
            in 12..33 -> "wind-direction-NNE"
            in 34..56 -> "wind-direction-NE"
            in 57..78 -> "wind-direction-ENE"
            in 79..101 -> "wind-direction-E"
            in 102..123 -> "wind-direction-ESE"
            in 124..146 -> "wind-direction-SE"
            in 147..168 -> "wind-direction-SSE"
            in 169..191 -> "wind-direction-S"
            in 192..213 -> "wind-direction-SSW"
            in 214..236 -> "wind-direction-SW"
            in 237..258 -> "wind-direction-WSW"
            in 259..281 -> "wind-direction-W"
            in 282..303 -> "wind-direction-WNW"
            in 304..326 -> "wind-direction-NW"
            in 327..348 -> "wind-direction-NNW"
            else -> "wind-direction-N"
        }
        // The name carries no light or dark suffix, so the same drawable is returned whatever
        // style drawable callers use elsewhere.
        return resourceProvider.drawable(directionName)
    }
}
