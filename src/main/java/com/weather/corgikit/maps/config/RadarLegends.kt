/*
 * Holds fixed legend definitions for map layers as a single Kotlin object and hands them out by
 * layer id. Each Legend is built from LegendPart entries, and each part pairs a list of
 * GradientStop values (an ascending fraction between 0 and 1 plus a colour) with label or
 * icon-text strings. The lists are persistent, so nothing here can change them in place once the
 * object is built. The private byLayerId map points layer id strings at these values, with several
 * ids sharing one legend. forLayer returns null both for a null id and for any id not in the map.
 * Object properties initialize in textual order, so the map must stay below every legend it names.
 */
package com.weather.corgikit.maps.config

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.sdui.utils.GradientStop
import kotlinx.collections.immutable.persistentListOf

/**
 * Hardcoded [Legend] definitions for the map layers, keyed by layer ID.
 */
internal object RadarLegends {

    /**
     * Mapped to four layer ids: radar-6Hrs, radar-24Hrs, radar-72Hrs and radar_clouds-2Hrs. Its
     * rain part carries seven stops running from 0.0561 to 0.9416, so neither end of the fraction
     * range has a stop of its own. Ice, mix and snow carry two stops each, and snow ends at 0.7382
     * rather than 1.0. The rain part and cloudCover's only part are the only parts here that set
     * mepDiamondColor, and both use the same colour.
     */
    val precip = Legend(
        344,
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0.0561f, Color(0xFF63EB62)),
                    GradientStop(0.254f, Color(0xFF1E9F34)),
                    GradientStop(0.4468f, Color(0xFF003F00)),
                    GradientStop(0.478f, Color(0xFFFAE900)),
                    GradientStop(0.6916f, Color(0xFFBB0804)),
                    GradientStop(0.8634f, Color(0xFF810000)),
                    GradientStop(0.9416f, Color(0xFFFFFFFF)),
                ),
                labelsNoUnits = persistentListOf("Weather:rain"),
                barWidth = 70.0,
                mepDiamondColor = Color(0xFFBCB3A6),
            ),
            LegendPart(
                persistentListOf(
                    GradientStop(0.0f, Color(0xFFBCA5F0)),
                    GradientStop(1.0f, Color(0xFF52358C)),
                ),
                labelsNoUnits = persistentListOf("Weather:ice"),
                barWidth = 70.0,
            ),
            LegendPart(
                persistentListOf(
                    GradientStop(0.0f, Color(0xFFFFA0CF)),
                    GradientStop(1.0f, Color(0xFF920D4F)),
                ),
                labelsNoUnits = persistentListOf("Weather:mix"),
                barWidth = 70.0,
            ),
            LegendPart(
                persistentListOf(
                    GradientStop(0.0f, Color(0xFF8AF7FF)),
                    GradientStop(0.7382f, Color(0xFF0D303F)),
                ),
                labelsNoUnits = persistentListOf("Weather:snow"),
                barWidth = 70.0,
            ),
        ),
        "Weather:precip",
        Color(0xFFFFFFFF),
    )

    /**
     * Used for radar_clouds-24Hrs and radar_clouds-72Hrs instead of precip, and adds a fog part.
     * Rain and snow build bands from stop pairs a tiny fraction apart. Rain steps near 0.24, 0.51
     * and 0.76, and both stops from 0.2396 to 0.5114 hold one colour, giving a flat band. Snow
     * steps at 0.3107/0.3108 and 0.6711/0.6712, splitting the range roughly into thirds with a
     * flat middle. Ice and fog have a single stop each. Every part uses barWidth 56, where
     * precip uses 70.
     */
    val radar72Hour = Legend(
        344,
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0.2378f, Color(0xFF5EC13D)),
                    GradientStop(0.2396f, Color(0xFF48932E)),
                    GradientStop(0.5114f, Color(0xFF48932E)),
                    GradientStop(0.5124f, Color(0xFF397124)),
                    GradientStop(0.7636f, Color(0xFF3A7325)),
                    GradientStop(0.7638f, Color(0xFFEA3626)),
                ),
                labelsNoUnits = persistentListOf("Weather:rain"),
                barWidth = 56.0,
            ),
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFF704FC4))),
                labelsNoUnits = persistentListOf("Weather:ice"),
                barWidth = 56.0,
            ),
            LegendPart(
                persistentListOf(
                    GradientStop(0.5075f, Color(0xFFEB51CC)),
                    GradientStop(0.5076f, Color(0xFF59BFA1)),
                ),
                labelsNoUnits = persistentListOf("Weather:mix"),
                barWidth = 56.0,
            ),
            LegendPart(
                persistentListOf(
                    GradientStop(0.3107f, Color(0xFF1EC0F0)),
                    GradientStop(0.3108f, Color(0xFF059BB4)),
                    GradientStop(0.6711f, Color(0xFF059BB4)),
                    GradientStop(0.6712f, Color(0xFF097B99)),
                ),
                labelsNoUnits = persistentListOf("Weather:snow"),
                barWidth = 56.0,
            ),
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFFE8DB6F))),
                labelsNoUnits = persistentListOf("Weather:fog"),
                barWidth = 56.0,
            ),
        ),
        "Weather:precip",
        Color(0xFFFFFFFF),
    )

    /**
     * Layer precip_24hr. A single part with eight stops spanning 0.0 to 1.0 and no labels.
     * Instead, labelsImperial and labelsMetric hold six keys each: the first list ends in an In key, the
     * second in the matching Mm key, and Maps:legends1 sits beside Maps:legends25.4. The two lists
     * line up entry for entry, so keep their lengths and order in step when editing.
     * hybridMapping is m, as in every two-list legend except wind.
     */
    val pastPrecip = Legend(
        344,
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0.0f, Color(0xFF90F47C)),
                    GradientStop(0.2082f, Color(0xFF55A349)),
                    GradientStop(0.4075f, Color(0xFF517F31)),
                    GradientStop(0.5132f, Color(0xFFD3D85F)),
                    GradientStop(0.5974f, Color(0xFFDCAC53)),
                    GradientStop(0.7911f, Color(0xFFD2533D)),
                    GradientStop(0.8969f, Color(0xFFEAA8CC)),
                    GradientStop(1.0f, Color(0xFFF6E9F3)),
                ),
                labelsImperial = persistentListOf(
                    "Maps:legends.01", "Maps:legends.5", "Maps:legends1",
                    "Maps:legends2", "Maps:legends3", "Maps:legends5In",
                ),
                labelsMetric = persistentListOf(
                    "Maps:legends.25", "Maps:legends12.7", "Maps:legends25.4",
                    "Maps:legends50.8", "Maps:legends76.2", "Maps:legends127Mm",
                ),
                hybridMapping = "m",
            ),
        ),
        "Weather:past24HrPrecip",
        Color(0xFFFFFFFF),
    )

    /**
     * Layer snow_24hr_past. The first two stops sit 0.0001 apart with nearly the same colour, and
     * the remaining seven follow at gaps of about 0.13 to 0.15 up to 1.0. Eight inch ranges in
     * labelsImperial, from less than 1 In to greater than 24 In, pair with eight centimetre ranges in
     * labelsMetric. The whole part is written out again in futureSnowfall rather than shared, so a
     * change to one does not reach the other.
     */
    val pastSnowfall = Legend(
        344,
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0.0f, Color(0xFF57BDE1)),
                    GradientStop(0.0001f, Color(0xFF58BDE1)),
                    GradientStop(0.1376f, Color(0xFF4699B7)),
                    GradientStop(0.2693f, Color(0xFF377B98)),
                    GradientStop(0.4155f, Color(0xFF818BE2)),
                    GradientStop(0.5613f, Color(0xFF9160F6)),
                    GradientStop(0.7072f, Color(0xFF6D36C8)),
                    GradientStop(0.853f, Color(0xFFD65194)),
                    GradientStop(1.0f, Color(0xFFE0A7DD)),
                ),
                labelsImperial = persistentListOf(
                    "Maps:legendsLessThan1In", "Maps:legendsRange1-3", "Maps:legendsRange3-5",
                    "Maps:legendsRange5-8", "Maps:legendsRange8-12", "Maps:legendsRange12-18",
                    "Maps:legendsRange18-24", "Maps:legendsGreaterThan24In",
                ),
                labelsMetric = persistentListOf(
                    "Maps:legendsLessThan2.5CM", "Maps:legendsRange2.5-7.6", "Maps:legendsRange7.6-12.7",
                    "Maps:legendsRange12.7-20.3", "Maps:legendsRange20.3-30.5", "Maps:legendsRange30.5-45.7",
                    "Maps:legendsRange45.7-61", "Maps:legendGreaterThan61CM",
                ),
                hybridMapping = "m",
            ),
        ),
        "Weather:past24HrSnowfall",
        Color(0xFFFFFFFF),
    )

    /**
     * Layer snow_48hr_future. Its part repeats pastSnowfall's stops and keys exactly. Only two
     * things differ: the string after the part list (Weather:future48HrSnowfall) and the closing
     * colour, which is 0xFFF7F1E9 instead of 0xFFFFFFFF.
     */
    val futureSnowfall = Legend(
        344,
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0.0f, Color(0xFF57BDE1)),
                    GradientStop(0.0001f, Color(0xFF58BDE1)),
                    GradientStop(0.1376f, Color(0xFF4699B7)),
                    GradientStop(0.2693f, Color(0xFF377B98)),
                    GradientStop(0.4155f, Color(0xFF818BE2)),
                    GradientStop(0.5613f, Color(0xFF9160F6)),
                    GradientStop(0.7072f, Color(0xFF6D36C8)),
                    GradientStop(0.853f, Color(0xFFD65194)),
                    GradientStop(1.0f, Color(0xFFE0A7DD)),
                ),
                labelsImperial = persistentListOf(
                    "Maps:legendsLessThan1In", "Maps:legendsRange1-3", "Maps:legendsRange3-5",
                    "Maps:legendsRange5-8", "Maps:legendsRange8-12", "Maps:legendsRange12-18",
                    "Maps:legendsRange18-24", "Maps:legendsGreaterThan24In",
                ),
                labelsMetric = persistentListOf(
                    "Maps:legendsLessThan2.5CM", "Maps:legendsRange2.5-7.6", "Maps:legendsRange7.6-12.7",
                    "Maps:legendsRange12.7-20.3", "Maps:legendsRange20.3-30.5", "Maps:legendsRange30.5-45.7",
                    "Maps:legendsRange45.7-61", "Maps:legendGreaterThan61CM",
                ),
                hybridMapping = "m",
            ),
        ),
        "Weather:future48HrSnowfall",
        Color(0xFFF7F1E9),
    )

    /**
     * Layer severe_outlook. Five single-stop parts, so each part is one flat colour, ordered from
     * marginal to extreme. barWidth drops from 56 to 54 for the last two parts, veryLikely and
     * extreme.
     */
    val severe = Legend(
        344,
        persistentListOf(
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFFEB8532))),
                labelsNoUnits = persistentListOf("Weather:marginal"),
                barWidth = 56.0,
            ),
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFFFF7B0F))),
                labelsNoUnits = persistentListOf("Weather:possible"),
                barWidth = 56.0,
            ),
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFFFF4C00))),
                labelsNoUnits = persistentListOf("Weather:likely"),
                barWidth = 56.0,
            ),
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFFBA0D00))),
                labelsNoUnits = persistentListOf("Weather:veryLikely"),
                barWidth = 54.0,
            ),
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFF860001))),
                labelsNoUnits = persistentListOf("Weather:extreme"),
                barWidth = 54.0,
            ),
        ),
        "Weather:severeOutlook",
        Color(0xFFFFFFFF),
    )

    /**
     * Layer clouds. One part with two labels, heavy then light, and three stops that all fall
     * within the first tenth of the range. The stops at 0.0 and 0.001 carry almost the same grey,
     * and the last stop sits at 0.1. No barWidth is passed, so this part takes LegendPart's
     * default for it.
     */
    val cloudCover = Legend(
        344,
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0.0f, Color(0xFF9E9E9E)),
                    GradientStop(0.001f, Color(0xFF9F9F9F)),
                    GradientStop(0.1f, Color(0xFFECECEC)),
                ),
                labelsNoUnits = persistentListOf("Weather:heavy", "Weather:light"),
                mepDiamondColor = Color(0xFFBCB3A6),
            ),
        ),
        "Weather:cloudCover",
        Color(0xFFFFFFFF),
    )

    /**
     * Layer temp. One part with seventeen stops from 0.0 to 1.0; the first two sit 0.001 apart
     * with colours that differ by one step. Five labelsImperial keys from -70 to 130F pair with five
     * labelsMetric keys from -57 to 54C. feelsLike reuses these same ten keys but splits them across
     * two parts.
     */
    val temperature = Legend(
        344,
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0.0f, Color(0xFF240E44)),
                    GradientStop(0.001f, Color(0xFF240E43)),
                    GradientStop(0.0815f, Color(0xFF3B266F)),
                    GradientStop(0.2021f, Color(0xFF77619C)),
                    GradientStop(0.2606f, Color(0xFFBEA7D3)),
                    GradientStop(0.3312f, Color(0xFF651546)),
                    GradientStop(0.4042f, Color(0xFFAE5AAD)),
                    GradientStop(0.4845f, Color(0xFF95B5DA)),
                    GradientStop(0.5741f, Color(0xFF444377)),
                    GradientStop(0.6499f, Color(0xFFD0CE5D)),
                    GradientStop(0.7136f, Color(0xFFCD8B3B)),
                    GradientStop(0.7722f, Color(0xFFC84D2B)),
                    GradientStop(0.8204f, Color(0xFF871B16)),
                    GradientStop(0.8686f, Color(0xFFE18BC3)),
                    GradientStop(0.9169f, Color(0xFFD1CFD0)),
                    GradientStop(0.9582f, Color(0xFFD73E75)),
                    GradientStop(1.0f, Color(0xFF96203F)),
                ),
                labelsImperial = persistentListOf(
                    "Maps:legends-70", "Maps:legends-20", "Maps:legends30", "Maps:legends80", "Maps:legends130F",
                ),
                labelsMetric = persistentListOf(
                    "Maps:legends-57", "Maps:legends-29", "Maps:legends-1", "Maps:legends27", "Maps:legends54C",
                ),
                hybridMapping = "m",
            ),
        ),
        "Weather:airTemperature",
        Color(0xFFFFFFFF),
    )

    /**
     * Layer feels_like. Unlike temperature, the scale is split into two parts. The first holds
     * seven stops and the keys -70, -20 and 30 at barWidth 180; the second holds six stops and
     * the keys 80 and 130F at barWidth 102, so the five keys span 282 in total. The first part's
     * stop positions match precip's rain part except for 0.5646 in place of 0.478, and each part
     * restarts its own positions from 0.0561.
     */
    val feelsLike = Legend(
        344,
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0.0561f, Color(0xFF240F4A)),
                    GradientStop(0.254f, Color(0xFF78619A)),
                    GradientStop(0.4468f, Color(0xFFBCA6D2)),
                    GradientStop(0.5646f, Color(0xFF6A194C)),
                    GradientStop(0.6916f, Color(0xFFAE5BAD)),
                    GradientStop(0.8634f, Color(0xFFB2DAF2)),
                    GradientStop(0.9416f, Color(0xFF20278F)),
                ),
                labelsImperial = persistentListOf("Maps:legends-70", "Maps:legends-20", "Maps:legends30"),
                labelsMetric = persistentListOf("Maps:legends-57", "Maps:legends-29", "Maps:legends-1"),
                hybridMapping = "m",
                barWidth = 180.0,
            ),
            LegendPart(
                persistentListOf(
                    GradientStop(0.0561f, Color(0xFFBE3826)),
                    GradientStop(0.3133f, Color(0xFF861B16)),
                    GradientStop(0.5391f, Color(0xFFD97BB0)),
                    GradientStop(0.6961f, Color(0xFFD0CACE)),
                    GradientStop(0.8335f, Color(0xFFD5376E)),
                    GradientStop(0.9562f, Color(0xFF810000)),
                ),
                labelsImperial = persistentListOf("Maps:legends80", "Maps:legends130F"),
                labelsMetric = persistentListOf("Maps:legends27", "Maps:legends54C"),
                hybridMapping = "m",
                barWidth = 102.0,
            ),
        ),
        "Weather:feelLikeTemperature",
        Color(0xFFFFFFFF),
    )

    /**
     * Layer uv_index. Twelve stops sit against eleven labels, Maps:legends1 through
     * Maps:legends11Plus, taken from the Maps namespace where most labels elsewhere use Weather
     * keys. The last stop sits at 0.9939 rather than 1.0, and the stops at 0.0 and 0.001 share one
     * colour. No barWidth is set.
     */
    val uv = Legend(
        344,
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0.0f, Color(0xFF575750)),
                    GradientStop(0.001f, Color(0xFF575750)),
                    GradientStop(0.1112f, Color(0xFF6E6F67)),
                    GradientStop(0.222f, Color(0xFF878783)),
                    GradientStop(0.3201f, Color(0xFF908982)),
                    GradientStop(0.4042f, Color(0xFF87705C)),
                    GradientStop(0.501f, Color(0xFFA99967)),
                    GradientStop(0.5901f, Color(0xFFD4C96F)),
                    GradientStop(0.678f, Color(0xFFEADB6A)),
                    GradientStop(0.7799f, Color(0xFFC89B4A)),
                    GradientStop(0.8767f, Color(0xFFC24339)),
                    GradientStop(0.9939f, Color(0xFFB55085)),
                ),
                labelsNoUnits = persistentListOf(
                    "Maps:legends1", "Maps:legends2", "Maps:legends3", "Maps:legends4", "Maps:legends5",
                    "Maps:legends6", "Maps:legends7", "Maps:legends8", "Maps:legends9", "Maps:legends10",
                    "Maps:legends11Plus",
                ),
            ),
        ),
        "Weather:uvLightIndex",
        Color(0xFFFFFFFF),
    )

    /**
     * Layer dew_point. Six stops at the same positions wind uses (0.0, 0.2082, 0.4075, 0.5974,
     * 0.7911, 1.0), with as many key pairs as stops, running from 0F beside -18C up to 100F beside
     * 38C. Like the other two-list legends apart from wind, it sets hybridMapping to m.
     */
    val dewPoint = Legend(
        344,
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0.0f, Color(0xFFF0B049)),
                    GradientStop(0.2082f, Color(0xFFB9C165)),
                    GradientStop(0.4075f, Color(0xFF86D45E)),
                    GradientStop(0.5974f, Color(0xFF6FE54F)),
                    GradientStop(0.7911f, Color(0xFF469431)),
                    GradientStop(1.0f, Color(0xFF183D0F)),
                ),
                labelsImperial = persistentListOf(
                    "Maps:legends0F", "Maps:legends20", "Maps:legends40",
                    "Maps:legends60", "Maps:legends80", "Maps:legends100F",
                ),
                labelsMetric = persistentListOf(
                    "Maps:legends-18C", "Maps:legends-7", "Maps:legends4",
                    "Maps:legends16", "Maps:legends27", "Maps:legends38C",
                ),
                hybridMapping = "m",
            ),
        ),
        "Weather:dewPointTemperature",
        Color(0xFFFFFFFF),
    )

    /**
     * Layer ddi. Six single-stop parts, one colour each, labelled wind, clouds, rain, ponding,
     * snow and ice. All use barWidth 44, the narrowest value in this object. The rain, snow and
     * ice label keys are the same ones precip's parts use.
     */
    val drivingConditions = Legend(
        344,
        persistentListOf(
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFFEEE75C))),
                labelsNoUnits = persistentListOf("Weather:wind"),
                barWidth = 44.0,
            ),
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFFE9A049))),
                labelsNoUnits = persistentListOf("Weather:clouds"),
                barWidth = 44.0,
            ),
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFF4C9854))),
                labelsNoUnits = persistentListOf("Weather:rain"),
                barWidth = 44.0,
            ),
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFF4B67A8))),
                labelsNoUnits = persistentListOf("Weather:ponding"),
                barWidth = 44.0,
            ),
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFF959595))),
                labelsNoUnits = persistentListOf("Weather:snow"),
                barWidth = 44.0,
            ),
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFFD95796))),
                labelsNoUnits = persistentListOf("Weather:ice"),
                barWidth = 44.0,
            ),
        ),
        "Weather:drivingDifficultyIndex",
        Color(0xFFFFFFFF),
    )

    /**
     * Layer wind_speed. Uses the same stop positions as dewPoint. Six labelsImperial run from 10Mph to
     * 60Mph in steps of ten, beside six labelsMetric from 16Kph to 96Kph in steps of sixteen. It is
     * the only two-list legend that sets no hybridMapping, leaving LegendPart's default in
     * place.
     */
    val wind = Legend(
        344,
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0.0f, Color(0xFF6DC0EA)),
                    GradientStop(0.2082f, Color(0xFF3365BB)),
                    GradientStop(0.4075f, Color(0xFF173189)),
                    GradientStop(0.5974f, Color(0xFF23135D)),
                    GradientStop(0.7911f, Color(0xFF691D71)),
                    GradientStop(1.0f, Color(0xFF9767E7)),
                ),
                labelsImperial = persistentListOf(
                    "Maps:legends10Mph", "Maps:legends20", "Maps:legends30",
                    "Maps:legends40", "Maps:legends50", "Maps:legends60Mph",
                ),
                labelsMetric = persistentListOf(
                    "Maps:legends16Kph", "Maps:legends32", "Maps:legends48",
                    "Maps:legends64", "Maps:legends80", "Maps:legends96Kph",
                ),
            ),
        ),
        "Weather:windSpeed",
        Color(0xFFFFFFFF),
    )

    /**
     * Layer tropical_tracks. Its first argument is 347 where the other weather legends pass 344,
     * and its closing colour is 0xFF8D8D8D rather than 0xFFFFFFFF. All five parts share one
     * two-stop gradient and differ only in label, barWidth (58 to 70) and image, which no
     * other legend sets. The hurricane part takes its label from the Maps namespace; the others
     * take theirs from Weather.
     */
    val tropicalTracks = Legend(
        347,
        persistentListOf(
            LegendPart(
                persistentListOf(
                    GradientStop(0.0f, Color(0xFFB1BF37)),
                    GradientStop(1.0f, Color(0xFFFFB900)),
                ),
                labelsNoUnits = persistentListOf("Weather:potentialTropicalCyclone"),
                barWidth = 62.0,
                image = "potential-tropical-cyclone",
            ),
            LegendPart(
                persistentListOf(
                    GradientStop(0.0f, Color(0xFFB1BF37)),
                    GradientStop(1.0f, Color(0xFFFFB900)),
                ),
                labelsNoUnits = persistentListOf("Weather:tropicalDepression"),
                barWidth = 65.0,
                image = "tropical-depression",
            ),
            LegendPart(
                persistentListOf(
                    GradientStop(0.0f, Color(0xFFB1BF37)),
                    GradientStop(1.0f, Color(0xFFFFB900)),
                ),
                labelsNoUnits = persistentListOf("Weather:tropicalStorm"),
                barWidth = 58.0,
                image = "tropical-storm",
            ),
            LegendPart(
                persistentListOf(
                    GradientStop(0.0f, Color(0xFFB1BF37)),
                    GradientStop(1.0f, Color(0xFFFFB900)),
                ),
                labelsNoUnits = persistentListOf("Maps:legendsHurricane1-5"),
                barWidth = 70.0,
                image = "hurricane-categories-1-5",
            ),
            LegendPart(
                persistentListOf(
                    GradientStop(0.0f, Color(0xFFB1BF37)),
                    GradientStop(1.0f, Color(0xFFFFB900)),
                ),
                labelsNoUnits = persistentListOf("Weather:postTropicalCyclone"),
                barWidth = 58.0,
                image = "post-tropical-cyclone",
            ),
        ),
        "Weather:tropicalStorm",
        Color(0xFF8D8D8D),
    )

    /**
     * Not in byLayerId, so forLayer never returns it; only a direct reference to this property
     * reaches it. It has five single-colour parts from veryGood to veryPoor, all at barWidth 54,
     * and a first argument of 327. It passes no string after the part list and sets only
     * mepTextColor, by name, whereas the weather legends pass a string and a colour by position.
     */
    val breathing = Legend(
        327,
        persistentListOf(
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFFE4D8FE))),
                labelsNoUnits = persistentListOf("WellBeing:veryGood"),
                barWidth = 54.0,
            ),
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFFBFB9FF))),
                labelsNoUnits = persistentListOf("WellBeing:good"),
                barWidth = 54.0,
            ),
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFF9289F4))),
                labelsNoUnits = persistentListOf("WellBeing:fair"),
                barWidth = 54.0,
            ),
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFF7361E7))),
                labelsNoUnits = persistentListOf("WellBeing:poor"),
                barWidth = 54.0,
            ),
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFF4E45A6))),
                labelsNoUnits = persistentListOf("WellBeing:veryPoor"),
                barWidth = 54.0,
            ),
        ),
        mepTextColor = Color(0xFFF6EEE5),
    )

    /**
     * Built the same way as breathing: it is outside byLayerId, takes a first argument of 327 and
     * has five single-colour parts at barWidth 54, here running from veryLow to veryHigh. It
     * uses the same mepTextColor and passes no string after the part list.
     */
    val coldAndFlu = Legend(
        327,
        persistentListOf(
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFFD8E6FE))),
                labelsNoUnits = persistentListOf("WellBeing:veryLow"),
                barWidth = 54.0,
            ),
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFFAACBFF))),
                labelsNoUnits = persistentListOf("WellBeing:Low"),
                barWidth = 54.0,
            ),
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFF679CED))),
                labelsNoUnits = persistentListOf("WellBeing:moderate"),
                barWidth = 54.0,
            ),
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFF3A61CC))),
                labelsNoUnits = persistentListOf("WellBeing:high"),
                barWidth = 54.0,
            ),
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFF204794))),
                labelsNoUnits = persistentListOf("WellBeing:veryHigh"),
                barWidth = 54.0,
            ),
        ),
        mepTextColor = Color(0xFFF6EEE5),
    )

    /**
     * Also absent from byLayerId and built like breathing. It differs in having three parts,
     * light, moderate and heavy, at barWidth 100, with labels taken from the TravelHub namespace
     * rather than WellBeing.
     */
    val turbulence = Legend(
        327,
        persistentListOf(
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFFFFCD2E))),
                labelsNoUnits = persistentListOf("TravelHub:light"),
                barWidth = 100.0,
            ),
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFFFF9C00))),
                labelsNoUnits = persistentListOf("TravelHub:moderate"),
                barWidth = 100.0,
            ),
            LegendPart(
                persistentListOf(GradientStop(0.0f, Color(0xFFFF7701))),
                labelsNoUnits = persistentListOf("TravelHub:heavy"),
                barWidth = 100.0,
            ),
        ),
        mepTextColor = Color(0xFFF6EEE5),
    )

    // Layer id -> legend; layers without an entry have no legend.
    private val byLayerId: Map<String, Legend> = mapOf(
        "radar-6Hrs" to precip,
        "radar-24Hrs" to precip,
        "radar-72Hrs" to precip,
        "radar_clouds-2Hrs" to precip,
        "radar_clouds-24Hrs" to radar72Hour,
        "radar_clouds-72Hrs" to radar72Hour,
        "precip_24hr" to pastPrecip,
        "snow_24hr_past" to pastSnowfall,
        "snow_48hr_future" to futureSnowfall,
        "severe_outlook" to severe,
        "clouds" to cloudCover,
        "temp" to temperature,
        "feels_like" to feelsLike,
        "uv_index" to uv,
        "dew_point" to dewPoint,
        "ddi" to drivingConditions,
        "wind_speed" to wind,
        "tropical_tracks" to tropicalTracks,
    )

    /** The legend for [layerId], or null if the id is null or has no legend. */
    fun forLayer(layerId: String?): Legend? =
        if (layerId != null) byLayerId[layerId] else null
}
