/*
 * Resolves the names that UI code passes in (text keys, plural descriptors, icon names, color
 * names, asset paths and raw resource ids) to concrete Android and Compose values. Text lookups
 * walk an ordered list of string providers, and the first provider whose answer differs from the
 * key it was given wins. Icon names go through a fixed name-to-id table with a logo fallback, and
 * a reverse table built from it turns ids back into names. Colors come from the palette returned
 * by a lambda on each call, except for a few names pinned to the light palette, and anything
 * unmatched is handed to a parser. File reads pull whole streams into memory and report any
 * failure as null, while reloadFlow merges every provider's reload stream into one summed count.
 */
package com.weather.Weather.utils

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.weather.Weather.R
import com.weather.resources.AppColors
import com.weather.resources.LightColors
import com.weather.util.ui.Plural
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.StringProvider
import com.weather.util.ui.colorParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Implements ResourceProvider on top of an Android Context, used only for assets and raw
 * resources. The order of stringProviders sets lookup priority, because earlier providers are
 * asked first and the first real answer is returned. appColorsProvider runs again on every color()
 * call and is never cached, so a lambda that reads the current theme takes effect on the next
 * lookup with no rebuild. When no lambda is supplied, it always yields LightColors, and then the
 * "_Light" names and their plain twins return the same value.
 */
class AppResourceProvider(
    private val context: Context,
    private val stringProviders: List<StringProvider>,
    private val appColorsProvider: () -> AppColors = { LightColors }
) : ResourceProvider {

    // Forwards args unchanged to every provider, including a null map. The providers do the
    // substitution, and this method only chooses whose output to use.
    override fun string(key: String, args: Map<String, Any>?): String {
        // forEach is inline, so the return inside the lambda leaves string() itself, not just the
        // current iteration. Providers after the first hit are never called, which also means
        // their side effects, if any, do not happen.
        stringProviders.forEach { provider ->
            val result = provider.string(key, args)
            // A result equal to the key, compared by value, counts as "not found". Example: with
            // providers [A, B], if A returns "greeting" for key "greeting" and B returns "Hello",
            // the result is "Hello". A provider whose real translation is spelled exactly like its
            // key is therefore skipped, and the search moves on to the next provider.
            if (result != key) return result
        }
        // Reached when every provider echoed the key or the list is empty. The raw key is returned
        // as displayable text rather than null or an exception, so callers always get a non-null
        // String.
        return key
    }

    // Same priority walk as the key-based overload, but the miss test compares against
    // plural.translationKey instead of a plain string. Quantity selection and argument formatting
    // happen entirely inside the providers.
    override fun string(plural: Plural, args: Map<String, Any>?): String {
        // As in the key overload, the inline forEach lets the return below exit the method at the
        // first provider that resolves the plural, so later providers are not consulted.
        stringProviders.forEach { provider ->
            val result = provider.string(plural, args)
            // A provider that returns the plural's translationKey unchanged is treated as unable
            // to resolve it. Only a differing string stops the search.
            if (result != plural.translationKey) return result
        }
        // With no providers, or none resolving it, the translationKey itself is what gets shown.
        return plural.translationKey
    }

    // Lookup is an exact, case-sensitive string match against resourceMap. A null name, an empty
    // name or a name that differs only in case all miss the table. Example: "cloud_cover" yields
    // the cloud-cover drawable, while "Cloud_Cover" finds nothing and falls through to the default
    // below.
    override fun drawable(name: String?): Int {
        // The fallback id is the same one stored under "app_logo", so drawableName() on any
        // fallback result returns "app_logo" rather than "unknown_icon". Example: drawable("nope")
        // returns the logo id, and drawableName of that id gives "app_logo".
        return resourceMap[name] ?: com.weather.corgikit.R.drawable.twc_logo
    }

    // Forwards to the ResourceProvider default implementation with the same argument. This
    // override adds no formatting of its own, so any change to how degrees are rendered belongs in
    // the interface default or in a body written here.
    override fun degree(o: Any): String {
        // Explicit super call, so the result is exactly what the interface default produces for o.
        return super.degree(o)
    }

    // Like degree(), this delegates straight to the interface default and adds no behavior.
    // Replacing the body here is the place to customize percent text for this app only.
    override fun percent(o: Any): String {
        // Explicit super call to the interface default, passing o through unchanged.
        return super.percent(o)
    }

    // Names ending in "_Light" always resolve against the light palette.
    override fun color(name: String?, fallback: Color): Color {
        // Read once per call and reused for every branch below, so a single lookup never mixes two
        // palettes even if the theme changes while it runs. Branches that name LightColors
        // directly ignore this value.
        val colors = appColorsProvider()
        // Names match exactly and case-sensitively, and the first equal branch wins. Several
        // labels differ from their property names: "Whale" reads whale1, "StickyAdBackground"
        // reads adBackground, and "_N" suffixes drop the underscore ("PureWhite_5" reads
        // pureWhite5). A null name, or any label not listed here such as "whale", goes to
        // colorParser, and fallback is used only when that parser returns null. Adding a palette
        // entry means adding a branch here as well as the AppColors property.
        return when (name) {
            "Transparent" -> colors.transparent
            "PureWhite" -> colors.pureWhite
            "PureWhite_5" -> colors.pureWhite5
            "PureWhite_10" -> colors.pureWhite10
            "PureWhite_20" -> colors.pureWhite20
            "PureWhite_30" -> colors.pureWhite30
            "PureWhite_40" -> colors.pureWhite40
            "PureWhite_70" -> colors.pureWhite70
            "Dove" -> colors.dove
            "Frog50" -> colors.frog50
            "Frog60" -> colors.frog60
            "Frog70" -> colors.frog70
            "Frog90" -> colors.frog90
            "Extreme" -> colors.extreme
            "VeryLikely" -> colors.veryLikely
            "Likely" -> colors.likely
            "Possible" -> colors.possible
            "Marginal" -> colors.marginal
            "StickyAdBackground" -> colors.adBackground
            "Seal60" -> colors.seal60
            "Seal70" -> colors.seal70
            "Plains" -> colors.plains
            "Ocean" -> colors.ocean
            "Alpine" -> colors.alpine
            "Whale2" -> colors.whale2
            "Whale3" -> colors.whale3
            "Whale4" -> colors.whale4
            "Canyon" -> colors.canyon
            "Whale" -> colors.whale1
            "Whale_15" -> colors.whale15
            "Seal20" -> colors.seal20
            "Seal90" -> colors.seal90
            "Jungle" -> colors.jungle
            "Lobster20" -> colors.lobster20
            "Lobster50" -> colors.lobster50
            "Lobster60" -> colors.lobster60
            "Koala20" -> colors.koala20
            "Koala10" -> colors.koala10
            "Koala40_80" -> colors.koala40_80
            "Koala50" -> colors.koala50
            "Koala30" -> colors.koala30
            "Koala40" -> colors.koala40
            "Koala60" -> colors.koala60
            "Koala70" -> colors.koala70
            "Koala70_80" -> colors.koala70_80
            "Lobster70" -> colors.lobster70
            "Frog70_Light" -> LightColors.frog70
            "Frog50_Light" -> LightColors.frog50
            "Frog60_Light" -> LightColors.frog60
            "PureWhite_Light" -> LightColors.pureWhite
            "Tiger60_Light" -> LightColors.tiger60
            "Tiger60" -> colors.tiger60
            "JellyFish80" -> colors.jellyFish80
            "Iguana20" -> colors.iguana20
            "Iguana50" -> colors.iguana50
            "Iguana60" -> colors.iguana60
            "Iguana70" -> colors.iguana70
            "Iguana80" -> colors.iguana80
            "Lobster60_Light" -> LightColors.lobster60
            "Iguana60_Light" -> LightColors.iguana60
            "Lobster50_Light" -> LightColors.lobster50
            "Urchin20" -> colors.urchin20
            "Seal60_Light" -> LightColors.seal60
            "Urchin40" -> colors.urchin40
            "Urchin60" -> colors.urchin60
            "Iguana70_Light" -> LightColors.iguana70
            "Bluebird30" -> colors.bluebird30
            "Bluebird50" -> colors.bluebird50
            "Peacock70_Light" -> LightColors.peacock70
            "Peacock20" -> colors.peacock20
            "Peacock50_Light" -> LightColors.peacock50
            "Peacock60_Light" -> LightColors.peacock60
            "Peacock30" -> colors.peacock30
            "Peacock40" -> colors.peacock40
            "Peacock70" -> colors.peacock70
            "Peacock50" -> colors.peacock50
            "Peacock60" -> colors.peacock60
            "Urchin60_Light" -> LightColors.urchin60
            "Flamingo40" -> colors.flamingo40
            "Flamingo50" -> colors.flamingo50
            "Flamingo70" -> colors.flamingo70
            "Lobster70_Light" -> LightColors.lobster70
            "Flamingo50_Light" -> LightColors.flamingo50
            "Canary60" -> colors.canary60
            "Flamingo70_Light" -> LightColors.flamingo70
            "Black_5" -> colors.black5
            "Black_10" -> colors.black10
            "Black_20" -> colors.black20
            "Black_30" -> colors.black30
            "Black_50" -> colors.black50
            "Seal70_Light" -> LightColors.seal70
            "Panther" -> colors.panther
            "Elephant60" -> colors.elephant60
            "Volcano" -> colors.volcano
            "Black_6" -> colors.black6
            "Elephant30" -> colors.elephant30
            "Elephant40" -> colors.elephant40
            "Elephant70" -> colors.elephant70
            "Elephant20" -> colors.elephant20
            "Elephant30_70" -> colors.elephant30_70
            "Desert" -> colors.desert
            "Panther_80" -> colors.panther80
            "Panther_30" -> colors.panther30
            "Panther_50" -> colors.panther50
            "Panther_10" -> colors.panther10
            "Panther_8" -> colors.panther8
            "Panther_5" -> colors.panther5
            "Panther_Light" -> LightColors.panther
            else -> { colorParser(name) ?: fallback }
        }
    }

    // fileName is a path inside the APK's assets folder. The whole file is decoded into one String
    // in memory, so very large assets cost their full size on every call, because nothing is
    // cached.
    override fun assetString(fileName: String): String? {
        // The try turns any failure into null. A missing path, a read error and a decoding problem
        // all look the same to the caller, so a null result cannot tell them apart.
        return try {
            // use closes the stream whether readText finishes or throws. Kotlin's bufferedReader()
            // decodes as UTF-8 by default, so assets in another encoding come back garbled but do
            // not cause an error.
            context.resources.assets.open(fileName).use { inputStream ->
                inputStream.bufferedReader().readText()
            }
        } catch (exception: Exception) {
            // The exception is dropped with nothing logged. Callers must treat null as
            // "unavailable" and supply their own default.
            null
        }
    }

    // Reads a res/raw resource by id into one UTF-8 String. An id that does not exist in the
    // current resources makes openRawResource throw Resources.NotFoundException, which the catch
    // below maps to null.
    override fun rawString(resId: Int): String? {
        // As in assetString, every exception becomes null, so an invalid id and an I/O failure
        // cannot be told apart.
        return try {
            // use closes the raw stream in every case, and the full contents are read before it
            // closes.
            context.resources.openRawResource(resId).use { inputStream ->
                inputStream.bufferedReader().readText()
            }
        } catch (exception: Exception) {
            // Failure is silent: there is no log and no rethrow, only null.
            null
        }
    }

    // Same lookup as rawString, but the bytes come back undecoded, so this is the one to use for
    // binary resources such as images or fonts. The whole resource sits in memory as one array.
    override fun byteArray(resId: Int): ByteArray? {
        // Any exception, including an unknown resId, is turned into null.
        return try {
            // readBytes drains the stream to its end before use closes it, and the result is sized
            // to the data actually read.
            context.resources.openRawResource(resId).use { inputStream ->
                inputStream.readBytes()
            }
        } catch (exception: Exception) {
            // Null is the only failure signal, and nothing is logged.
            null
        }
    }

    // Produces one Flow whose value is the sum of the latest value from every provider's reload
    // flow. It emits nothing until each provider's flow has emitted at least once, and after that
    // it emits again whenever any of them does. Collectors can treat any new emission as a cue to
    // re-read strings.
    override fun reloadFlow(): Flow<Int> {
        // reduce folds the list pairwise, so three providers become combine(combine(f1, f2), f3),
        // and it throws on an empty list, so at least one provider is required here. Example: with
        // latest values 1 and 2 the output is 3, and if the first flow then emits 2 the output
        // becomes 4. The Int sum wraps around on overflow without an error.
        return stringProviders.map { it.reloadFlow() }.reduce { acc, flow ->
            acc.combine(flow) { first, second -> first + second }
        }
    }

    // Drawable resource for each icon key; a repeated key keeps its first position but takes the later value
    private val resourceMap: LinkedHashMap<String, Int> = linkedMapOf(
        "air_quality" to R.drawable.ic_air_quality,
        "ic_airQuality" to R.drawable.ic_air_quality_segment,
        "airQuality" to R.drawable.ic_air_quality_segment,
        "app_logo" to com.weather.corgikit.R.drawable.twc_logo,
        "arrow" to R.drawable.ic_arrow_up,
        "rain_drop" to com.weather.corgikit.R.drawable.ic_rain_drop,
        "umbrella" to com.weather.corgikit.R.drawable.umbrella,
        "routine" to com.weather.corgikit.R.drawable.routine,

        // card stack
        "card_stack_grid_icon_selected" to R.drawable.ic_grid_selected,
        "card_stack_grid_icon_unselected" to R.drawable.ic_grid_unselected,
        "card_stack_stack_icon_selected" to R.drawable.ic_stack_selected,
        "card_stack_stack_icon_unselected" to R.drawable.ic_stack_unselected,

        "cloud" to R.drawable.ic_cloud_cover,
        "cloud_cover" to R.drawable.ic_cloud_cover,
        "cloudCover" to R.drawable.ic_cloud_cover,
        "rain" to R.drawable.ic_cloud_rain,
        "ic_cloudCover" to R.drawable.ic_cloud_cover_segment,
        "condition" to R.drawable.ic_condition,

        // bottom navigation
        "daily_selected" to com.weather.corgikit.R.drawable.daily_selected,
        "daily_unselected" to com.weather.corgikit.R.drawable.daily_deselected,
        "home_selected" to com.weather.corgikit.R.drawable.home_selected,
        "home_unselected" to com.weather.corgikit.R.drawable.home_deselected,
        "hourly_selected" to com.weather.corgikit.R.drawable.hourly_selected,
        "hourly_unselected" to com.weather.corgikit.R.drawable.hourly_deselected,
        "news_selected" to com.weather.corgikit.R.drawable.news_selected,
        "news_unselected" to com.weather.corgikit.R.drawable.news_deselected,
        "radar_selected" to com.weather.corgikit.R.drawable.radar_selected,
        "radar_unselected" to com.weather.corgikit.R.drawable.radar_deselected,
        "upgrade_selected" to com.weather.corgikit.R.drawable.upgrade_selected,
        "upgrade_unselected" to com.weather.corgikit.R.drawable.upgrade_deselected,
        "unlock_selected" to com.weather.corgikit.R.drawable.unlock_selected,
        "unlock_unselected" to com.weather.corgikit.R.drawable.unlock_deselected,
        "you_selected" to com.weather.corgikit.R.drawable.ic_user_avatar_filled,
        "you_unselected" to com.weather.corgikit.R.drawable.ic_user_avatar_outline,

        "event" to R.drawable.ic_event,
        "ic_event" to R.drawable.ic_event,
        "ic_calendar" to R.drawable.ic_calendar,
        "dew_point" to com.weather.corgikit.R.drawable.ic_dew_point_wellbeing,
        "ic_dewPoint" to com.weather.corgikit.R.drawable.ic_dew_point_wellbeing,
        "dewpoint" to com.weather.corgikit.R.drawable.ic_dew_point_wellbeing,
        "feels_like" to R.drawable.ic_feels_like,
        "ic_feelsLike" to R.drawable.ic_feels_like,
        "feelsLike" to R.drawable.ic_feels_like,
        "ic_pollen" to R.drawable.ic_pollen,
        "pollen" to R.drawable.ic_pollen,
        "ic_pollen_tree" to com.weather.corgikit.R.drawable.ic_pollen_tree,
        "ic_pollen_grass" to com.weather.corgikit.R.drawable.ic_pollen_grass,
        "ic_pollen_ragweed" to com.weather.corgikit.R.drawable.ic_pollen_ragweed,

        // routine
        "ic_routine_pollen" to com.weather.corgikit.R.drawable.ic_routine_pollen,
        "ic_routine_airQuality" to com.weather.corgikit.R.drawable.ic_routine_air_quality,
        "ic_routine_uvIndex" to com.weather.corgikit.R.drawable.ic_routine_uv_index,
        "ic_routine_calendar" to com.weather.corgikit.R.drawable.routine,

        "ic_tropical" to R.drawable.ic_tropical,
        "ic_wildfire" to R.drawable.ic_wildfire,
        "humidity" to R.drawable.ic_humidity,
        "ic_Humidity" to R.drawable.ic_humidity,
        "lightning" to R.drawable.ic_lightning,
        "ic_lightining" to R.drawable.ic_lightning,
        "item_collapse" to R.drawable.ic_collapse,
        "item_expand" to R.drawable.ic_expand,
        "item_check" to com.weather.corgikit.R.drawable.ic_checkmark,
        "checkmark--outline" to com.weather.corgikit.R.drawable.checkmark_outline,
        "action_button_add" to R.drawable.action_button_add,
        "navigate" to com.weather.corgikit.R.drawable.chevron_right,
        "Chevron--right" to com.weather.corgikit.R.drawable.chevron_right,
        "chevron--right" to com.weather.corgikit.R.drawable.chevron_right,
        "chevron--left" to com.weather.corgikit.R.drawable.chevron_left,
        "chevron_back" to com.weather.corgikit.R.drawable.chevron_left,
        "chevron_down" to com.weather.corgikit.R.drawable.chevron_down,
        "overflow_menu_horizontal" to com.weather.corgikit.R.drawable.ic_overflow_menu_horizontal,

        // tropical
        "tropical_category" to R.drawable.ic_tropical_category,
        "tropical_wind_speed" to R.drawable.ic_tropical_wind_speed,
        "tropical_pressure" to R.drawable.ic_tropical_pressure,
        "tropical_movement" to R.drawable.ic_tropical_movement,

        // wave height
        "wave_low" to com.weather.corgikit.R.drawable.wave_low,
        "wave_high" to com.weather.corgikit.R.drawable.wave_high,

        // weather condition icons
        "wxicon_00tornado_light" to R.drawable.wxicon_00tornado_light,
        "wxicon_00tornado_dark" to R.drawable.wxicon_00tornado_dark,
        "wxicon_01tropstorm_light" to R.drawable.wxicon_01tropstorm_light,
        "wxicon_01tropstorm_dark" to R.drawable.wxicon_01tropstorm_dark,
        "wxicon_02hurricane_light" to R.drawable.wxicon_02hurricane_light,
        "wxicon_02hurricane_dark" to R.drawable.wxicon_02hurricane_dark,
        "wxicon_03strongstorm_light" to R.drawable.wxicon_03strongstorm_light,
        "wxicon_03strongstorm_dark" to R.drawable.wxicon_03strongstorm_dark,
        "wxicon_04thunderstorm_light" to R.drawable.wxicon_04thunderstorm_light,
        "wxicon_04thunderstorm_dark" to R.drawable.wxicon_04thunderstorm_dark,
        "wxicon_05rainsnow_07wintrymix_light" to R.drawable.wxicon_05rainsnow_07wintrymix_light,
        "wxicon_05rainsnow_07wintrymix_dark" to R.drawable.wxicon_05rainsnow_07wintrymix_dark,
        "wxicon_06rainsleet_light" to R.drawable.wxicon_06rainsleet_light,
        "wxicon_06rainsleet_dark" to R.drawable.wxicon_06rainsleet_dark,
        "wxicon_08freezdrizz_10freezrain_light" to R.drawable.wxicon_08freezdrizz_10freezrain_light,
        "wxicon_08freezdrizz_10freezrain_dark" to R.drawable.wxicon_08freezdrizz_10freezrain_dark,
        "wxicon_09drizzle_light" to R.drawable.wxicon_09drizzle_light,
        "wxicon_09drizzle_dark" to R.drawable.wxicon_09drizzle_dark,
        "wxicon_11showers_39scttrdshowerday_light" to R.drawable.wxicon_11showers_39scttrdshowerday_light,
        "wxicon_11showers_39scttrdshowerday_dark" to R.drawable.wxicon_11showers_39scttrdshowerday_dark,
        "wxicon_12rain_light" to R.drawable.wxicon_12rain_light,
        "wxicon_12rain_dark" to R.drawable.wxicon_12rain_dark,
        "wxicon_13flurries_light" to R.drawable.wxicon_13flurries_light,
        "wxicon_13flurries_dark" to R.drawable.wxicon_13flurries_dark,
        "wxicon_14snowshowers_light" to R.drawable.wxicon_14snowshowers_light,
        "wxicon_14snowshowers_dark" to R.drawable.wxicon_14snowshowers_dark,
        "wxicon_15blowsnow_25frigidice_light" to R.drawable.wxicon_15blowsnow_25frigidice_light,
        "wxicon_15blowsnow_25frigidice_dark" to R.drawable.wxicon_15blowsnow_25frigidice_dark,
        "wxicon_16snow_light" to R.drawable.wxicon_16snow_light,
        "wxicon_16snow_dark" to R.drawable.wxicon_16snow_dark,
        "wxicon_17hail_light" to R.drawable.wxicon_17hail_light,
        "wxicon_17hail_dark" to R.drawable.wxicon_17hail_dark,
        "wxicon_18sleet_light" to R.drawable.wxicon_18sleet_light,
        "wxicon_18sleet_dark" to R.drawable.wxicon_18sleet_dark,
        "wxicon_19blowdustsandstorm_light" to R.drawable.wxicon_19blowdustsandstorm_light,
        "wxicon_19blowdustsandstorm_dark" to R.drawable.wxicon_19blowdustsandstorm_dark,
        "wxicon_20foggy_light" to R.drawable.wxicon_20foggy_light,
        "wxicon_20foggy_dark" to R.drawable.wxicon_20foggy_dark,
        "wxicon_21haze_light" to R.drawable.wxicon_21haze_light,
        "wxicon_21haze_dark" to R.drawable.wxicon_21haze_dark,
        "wxicon_22smoke_light" to R.drawable.wxicon_22smoke_light,
        "wxicon_22smoke_dark" to R.drawable.wxicon_22smoke_dark,
        "wxicon_23breezy_light" to R.drawable.wxicon_23breezy_light,
        "wxicon_23breezy_dark" to R.drawable.wxicon_23breezy_dark,
        "wxicon_24windy_light" to R.drawable.wxicon_24windy_light,
        "wxicon_24windy_dark" to R.drawable.wxicon_24windy_dark,
        "wxicon_26cloudy_light" to R.drawable.wxicon_26cloudy_light,
        "wxicon_26cloudy_dark" to R.drawable.wxicon_26cloudy_dark,
        "wxicon_27mostcloudynight_light" to R.drawable.wxicon_27mostcloudynight_light,
        "wxicon_27mostcloudynight_dark" to R.drawable.wxicon_27mostcloudynight_dark,
        "wxicon_28mostcloudyday_light" to R.drawable.wxicon_28mostcloudyday_light,
        "wxicon_28mostcloudyday_dark" to R.drawable.wxicon_28mostcloudyday_dark,
        "wxicon_29partcloudynight_light" to R.drawable.wxicon_29partcloudynight_light,
        "wxicon_29partcloudynight_dark" to R.drawable.wxicon_29partcloudynight_dark,
        "wxicon_30partlycloudy_light" to R.drawable.wxicon_30partlycloudy_light,
        "wxicon_30partlycloudy_dark" to R.drawable.wxicon_30partlycloudy_dark,
        "wxicon_31clearnight_light" to R.drawable.wxicon_31clearnight_light,
        "wxicon_31clearnight_dark" to R.drawable.wxicon_31clearnight_dark,
        "wxicon_32sunny_36hotday_light" to R.drawable.wxicon_32sunny_36hotday_light,
        "wxicon_32sunny_36hotday_dark" to R.drawable.wxicon_32sunny_36hotday_dark,
        "wxicon_33fairmostclearnight_light" to R.drawable.wxicon_33fairmostclearnight_light,
        "wxicon_33fairmostclearnight_dark" to R.drawable.wxicon_33fairmostclearnight_dark,
        "wxicon_34fairmostclearday_light" to R.drawable.wxicon_34fairmostclearday_light,
        "wxicon_34fairmostclearday_dark" to R.drawable.wxicon_34fairmostclearday_dark,
        "wxicon_35mixrainhailday_light" to R.drawable.wxicon_35mixrainhailday_light,
        "wxicon_35mixrainhailday_dark" to R.drawable.wxicon_35mixrainhailday_dark,
        "wxicon_37isoltstormday_light" to R.drawable.wxicon_37isoltstormday_light,
        "wxicon_37isoltstormday_dark" to R.drawable.wxicon_37isoltstormday_dark,
        "wxicon_38scttrdtstormday_light" to R.drawable.wxicon_38scttrdtstormday_light,
        "wxicon_38scttrdtstormday_dark" to R.drawable.wxicon_38scttrdtstormday_dark,
        "wxicon_40heavyrain_light" to R.drawable.wxicon_40heavyrain_light,
        "wxicon_40heavyrain_dark" to R.drawable.wxicon_40heavyrain_dark,
        "wxicon_41scttrdsnowshowerday_light" to R.drawable.wxicon_41scttrdsnowshowerday_light,
        "wxicon_41scttrdsnowshowerday_dark" to R.drawable.wxicon_41scttrdsnowshowerday_dark,
        "wxicon_42heavysnow_43blizzrd_light" to R.drawable.wxicon_42heavysnow_43blizzrd_light,
        "wxicon_42heavysnow_43blizzrd_dark" to R.drawable.wxicon_42heavysnow_43blizzrd_dark,
        "wxicon_44nodata_light" to R.drawable.wxicon_44nodata_light,
        "wxicon_44nodata_dark" to R.drawable.wxicon_44nodata_dark,
        "wxicon_45scttrdshowernight_light" to R.drawable.wxicon_45scttrdshowernight_light,
        "wxicon_45scttrdshowernight_dark" to R.drawable.wxicon_45scttrdshowernight_dark,
        "wxicon_46scttrdsnowshowernight_light" to R.drawable.wxicon_46scttrdsnowshowernight_light,
        "wxicon_46scttrdsnowshowernight_dark" to R.drawable.wxicon_46scttrdsnowshowernight_dark,
        "wxicon_47scttrdtstormnight_light" to R.drawable.wxicon_47scttrdtstormnight_light,
        "wxicon_47scttrdtstormnight_dark" to R.drawable.wxicon_47scttrdtstormnight_dark,

        "damage_threat" to R.drawable.ic_damage_threat,
        "hail" to R.drawable.ic_hail,
        "precipitation" to R.drawable.ic_precipitation,
        "ic_precipitation" to R.drawable.ic_precipitation,
        "precip" to R.drawable.ic_precipitation,
        "precipAccumulation" to R.drawable.ic_precipitation,
        "precipDay" to R.drawable.ic_precipitation,
        "past24Rain" to R.drawable.ic_precipitation,
        "premium_locked" to R.drawable.ic_locked,
        "pressure" to R.drawable.ic_pressure,
        "ic_pressure" to R.drawable.ic_pressure,
        "profile_landing" to com.weather.corgikit.R.drawable.ic_profile_landing_user_anonymous,
        "ic-profile" to com.weather.corgikit.R.drawable.ic_profile_landing_user_anonymous,
        "temperature" to com.weather.corgikit.R.drawable.ic_temperature_dark,
        "ic_temperature" to com.weather.corgikit.R.drawable.ic_temperature_dark,
        "uv_index" to com.weather.corgikit.R.drawable.ic_uv_index_wellbeing,
        "ic_uvIndex" to com.weather.corgikit.R.drawable.ic_uv_index_wellbeing,
        "uvIndex" to com.weather.corgikit.R.drawable.ic_uv_index_wellbeing,
        "visibility" to R.drawable.ic_visibility,
        "view" to R.drawable.ic_visibility,
        "windy" to R.drawable.ic_wind,
        "ic_wind" to R.drawable.ic_wind,
        "windSpeed" to R.drawable.ic_wind,
        "windy_snow" to R.drawable.ic_windy_snow,
        "wind_gust" to R.drawable.ic_wind_gust,
        "wind_direction" to R.drawable.ic_arrow_up,

        // map addons
        "map_addon_hurricane" to R.drawable.ic_map_addon_hurricane,
        "map_addon_lightning" to R.drawable.ic_map_addon_lightning,
        "map_addon_severe_weather" to R.drawable.ic_map_addon_severe_weather,
        "map_addon_storm_cells" to R.drawable.ic_map_addon_storm_cells,
        "map_addon_storm_tracker" to R.drawable.ic_map_addon_storm_tracker,
        "map_addon_wildfire" to R.drawable.ic_map_addon_wildfire,
        "map_addon_windy" to R.drawable.ic_map_addon_windy,

        // tropical storm types
        "potential-tropical-cyclone" to com.weather.corgikit.R.drawable.ic_potential_tropical_cyclone,
        "tropical-depression" to com.weather.corgikit.R.drawable.ic_tropical_depression,
        "tropical-storm" to com.weather.corgikit.R.drawable.ic_tropical_storm,
        "hurricane-categories-1-5" to com.weather.corgikit.R.drawable.ic_hurricane_categories,
        "post-tropical-cyclone" to com.weather.corgikit.R.drawable.ic_post_tropical_cyclone,

        // notifications
        "notification-bell" to com.weather.corgikit.R.drawable.ic_notification_bell,
        "ic_notification" to com.weather.corgikit.R.drawable.ic_notification_bell,
        "rtr-notification" to com.weather.corgikit.R.drawable.ic_notification_bell,
        "notification" to com.weather.corgikit.R.drawable.ic_notification_bell,
        "notification-hurricane" to com.weather.corgikit.R.drawable.ic_notification_hurricane,
        "notification-lightning" to com.weather.corgikit.R.drawable.ic_notification_lightning,
        "notification-rain" to com.weather.corgikit.R.drawable.ic_notification_rain,

        "location" to com.weather.corgikit.R.drawable.ic_location,
        "location_filled" to com.weather.corgikit.R.drawable.ic_location_filled,
        "interests" to com.weather.corgikit.R.drawable.ic_location,

        // units
        "units" to R.drawable.ic_units_round,
        "ic_units_fahrenheit" to R.drawable.ic_units_fahrenheit_round,
        "ic_units_celsius" to R.drawable.ic_units_celsius_round,
        "ic_units_hybrid" to R.drawable.ic_units_inversion_round,

        "settings" to com.weather.corgikit.R.drawable.ic_settings,

        // places
        "place_draggable" to com.weather.corgikit.R.drawable.ic_draggable,
        "place_edit_pen" to com.weather.corgikit.R.drawable.ic_edit_pen,
        "place_edit_pen" to com.weather.corgikit.R.drawable.ic_edit,
        "edit" to com.weather.corgikit.R.drawable.ic_edit_pen,
        "place_edit_delete" to com.weather.corgikit.R.drawable.ic_delete,
        "place_add" to com.weather.corgikit.R.drawable.ic_place_add,
        "close" to com.weather.corgikit.R.drawable.ic_close,
        "ic_search_clear" to com.weather.corgikit.R.drawable.ic_close,
        "place_saved_toast" to com.weather.corgikit.R.drawable.ic_location,
        "place_saved" to com.weather.corgikit.R.drawable.ic_location,
        "place_current" to com.weather.corgikit.R.drawable.ic_place_current_location,
        "ic_trash-can" to com.weather.corgikit.R.drawable.ic_trash_can,
        "trash-can" to com.weather.corgikit.R.drawable.ic_trash_can,

        // media
        "article" to com.weather.corgikit.R.drawable.ic_media_article,
        "video" to com.weather.corgikit.R.drawable.ic_media_video,
        "video_player" to com.weather.corgikit.R.drawable.ic_video_player,

        // onboarding
        "ic_onboarding_lightning" to com.weather.corgikit.R.drawable.ic_profile_lightning,
        "ic_onboarding_person" to com.weather.corgikit.R.drawable.ic_profile_person,
        "ic_video" to R.drawable.ic_video,
        "ic_notebook" to R.drawable.ic_notebook,
        "ic_temperature_fahrenheit" to R.drawable.ic_temperature_fahrenheit,
        "ic_temperature_celsius" to R.drawable.ic_temperature_celsius,
        "ic_temperature_inversion" to R.drawable.ic_temperature_inversion,
        "ic_onboarding_plans" to com.weather.corgikit.R.drawable.ic_profile_radar_weather,
        "ic_onboarding_settings" to com.weather.corgikit.R.drawable.ic_profile_settings_adjust,
        "location-pin-dark" to com.weather.corgikit.R.drawable.ic_profile_location,

        // settings
        "application--mobile" to com.weather.corgikit.R.drawable.ic_settings_application_mobile,
        "security" to com.weather.corgikit.R.drawable.ic_settings_security,
        "help" to com.weather.corgikit.R.drawable.ic_help,
        "pending" to com.weather.corgikit.R.drawable.ic_settings_pending,

        "share" to com.weather.corgikit.R.drawable.ic_share,
        "restart" to com.weather.corgikit.R.drawable.ic_refresh,
        "premium_lock" to com.weather.corgikit.R.drawable.premium_lock,
        "arrow--up" to com.weather.corgikit.R.drawable.ic_arrow_up,
        "arrow--up-right" to com.weather.corgikit.R.drawable.ic_arrow_up_right,

        // wind direction
        "wind-direction-NNE" to com.weather.corgikit.R.drawable.wind_direction_nne,
        "wind-direction-NE" to com.weather.corgikit.R.drawable.wind_direction_ne,
        "wind-direction-ENE" to com.weather.corgikit.R.drawable.wind_direction_ene,
        "wind-direction-E" to com.weather.corgikit.R.drawable.wind_direction_e,
        "wind-direction-ESE" to com.weather.corgikit.R.drawable.wind_direction_ese,
        "wind-direction-SE" to com.weather.corgikit.R.drawable.wind_direction_se,
        "wind-direction-SSE" to com.weather.corgikit.R.drawable.wind_direction_sse,
        "wind-direction-S" to com.weather.corgikit.R.drawable.wind_direction_s,
        "wind-direction-SSW" to com.weather.corgikit.R.drawable.wind_direction_ssw,
        "wind-direction-SW" to com.weather.corgikit.R.drawable.wind_direction_sw,
        "wind-direction-WSW" to com.weather.corgikit.R.drawable.wind_direction_wsw,
        "wind-direction-W" to com.weather.corgikit.R.drawable.wind_direction_w,
        "wind-direction-WNW" to com.weather.corgikit.R.drawable.wind_direction_wnw,
        "wind-direction-NW" to com.weather.corgikit.R.drawable.wind_direction_nw,
        "wind-direction-NNW" to com.weather.corgikit.R.drawable.wind_direction_nnw,
        "wind-direction-N" to com.weather.corgikit.R.drawable.wind_direction_n,

        // health and sun/moon
        "allergiesIcon-dark" to com.weather.corgikit.R.drawable.allergiesicon,
        "breathingIcon-dark" to com.weather.corgikit.R.drawable.breathingicon,
        "coldAndFluIcon-dark" to com.weather.corgikit.R.drawable.fluicon,
        "skinHealthIcon-dark" to com.weather.corgikit.R.drawable.skinhealthicon,
        "sunmoon" to com.weather.corgikit.R.drawable.sunmoonicon,
        "sunset" to com.weather.corgikit.R.drawable.sunset_dark,
        "sunrise" to com.weather.corgikit.R.drawable.sunrise,
        "moonrise" to com.weather.corgikit.R.drawable.moonrise,
        "moonset" to com.weather.corgikit.R.drawable.moonset,
        "sunny" to com.weather.corgikit.R.drawable.sunny,

        "Align-box--top-left" to com.weather.corgikit.R.drawable.ic_align_box_top_left,
        "Accessibility--alt" to com.weather.corgikit.R.drawable.ic_accessibility_alt,
        "License--global" to com.weather.corgikit.R.drawable.ic_license_global,
        "adchoices" to com.weather.corgikit.R.drawable.ic_ad_choice,
        "ic_security_services" to com.weather.corgikit.R.drawable.ic_profile_security_services,
        "ic_security" to com.weather.corgikit.R.drawable.ic_profile_security,
        "email" to com.weather.corgikit.R.drawable.ic_email,
        "request-data-copy" to com.weather.corgikit.R.drawable.ic_document_security,
        "delete-data-account" to com.weather.corgikit.R.drawable.ic_document_subtract,
        "location-current" to com.weather.corgikit.R.drawable.ic_current_location,
        "current-location-lost" to com.weather.corgikit.R.drawable.current_location_lost,
        "close_icon" to com.weather.corgikit.R.drawable.ic_close,
        "warning_other" to com.weather.corgikit.R.drawable.warning_other,
        "ic_checkmark-success" to com.weather.corgikit.R.drawable.ic_checkmark,
        "ic_data_view_alt" to com.weather.corgikit.R.drawable.ic_data_rights,
        "create_user_icon" to com.weather.corgikit.R.drawable.create_user_icon,

        // header backgrounds
        "subscriptionOffering-background" to R.drawable.subscription_offering_background,
        "allergiesHeader_background" to R.drawable.allergies_header_background,
        "coldAndFluHeader_background" to R.drawable.cold_and_flu_header_background,
        "breathingHeader_background" to R.drawable.breathing_header_background,
        "skinHealthHeader_background" to R.drawable.skin_health_header_background,
        "winterstorms-background" to R.drawable.winterstorms,
        "activityRunningHeader_background" to R.drawable.activity_running_header_background,
        "activityHikingHeader_background" to R.drawable.activity_hiking_header_background,
        "activityGolfHeader_background" to R.drawable.activity_golf_header_background,
        "activityCampingHeader_background" to R.drawable.activity_camping_header_background,
        "activityTennisHeader_background" to R.drawable.activity_tennis_header_background,
        "activityGardeningHeader_background" to R.drawable.activity_gardening_header_background,
        "activityCyclingHeader_background" to R.drawable.activity_cycling_header_background,
        "sunAndMoon_background" to R.drawable.sun_and_moon_background,

        // map provider logos
        "mapbox_logo_white" to com.weather.corgikit.R.drawable.mapbox_logo_white,
        "open_street_map_logo" to com.weather.corgikit.R.drawable.openstreetmap,

        "scrubber_drag_icon" to com.weather.corgikit.R.drawable.ic_scrubber_drag,
        "ic_warning" to com.weather.corgikit.R.drawable.ic_warning,
        "ic_warning_grey" to com.weather.corgikit.R.drawable.ic_warning_grey,

        // radar layer thumbnails
        "layer_thumbnail_radar" to com.weather.corgikit.R.drawable.layer_thumbnail_radar,
        "radar_layer_thumbnail_radar" to com.weather.corgikit.R.drawable.radar_layer_thumbnail_radar,
        "radar_layer_thumbnail_radar24hr" to com.weather.corgikit.R.drawable.radar_layer_thumbnail_radar24hr,
        "radar_layer_thumbnail_radar72hr" to com.weather.corgikit.R.drawable.radar_layer_thumbnail_radar72hr,
        "radar_layer_thumbnail_severe_outlook" to com.weather.corgikit.R.drawable.radar_layer_thumbnail_severe_outlook,
        "radar_layer_thumbnail_radar_clouds" to com.weather.corgikit.R.drawable.radar_layer_thumbnail_radar_clouds,
        "radar_layer_thumbnail_clouds" to com.weather.corgikit.R.drawable.radar_layer_thumbnail_clouds,
        "radar_layer_thumbnail_temperature" to com.weather.corgikit.R.drawable.radar_layer_thumbnail_temperature,
        "radar_layer_thumbnail_feels_like" to com.weather.corgikit.R.drawable.radar_layer_thumbnail_feels_like,
        "radar_layer_thumbnail_uv_index" to com.weather.corgikit.R.drawable.radar_layer_thumbnail_uv_index,
        "radar_layer_thumbnail_dew_point" to com.weather.corgikit.R.drawable.radar_layer_thumbnail_dew_point,
        "radar_layer_thumbnail_past_24_hr_precip" to com.weather.corgikit.R.drawable.radar_layer_thumbnail_past_24_hr_precip,
        "radar_layer_thumbnail_past_24_hr_snowfall" to com.weather.corgikit.R.drawable.radar_layer_thumbnail_past_24_hr_snowfall,
        "radar_layer_thumbnail_future_24_hr_snowfall" to com.weather.corgikit.R.drawable.radar_layer_thumbnail_future_24_hr_snowfall,
        "radar_layer_thumbnail_driving_difficulty" to com.weather.corgikit.R.drawable.radar_layer_thumbnail_driving_difficulty,
        "radar_layer_thumbnail_wind_speed" to com.weather.corgikit.R.drawable.radar_layer_thumbnail_wind_speed,

        // subscription
        "twc_premium_logo" to com.weather.corgikit.R.drawable.twc_premium_logo,
        "twc-logo-with-upsell" to com.weather.corgikit.R.drawable.twc_logo_with_upsell,
        "twc-solid-2" to com.weather.corgikit.R.drawable.twc_logo_blue,
        "twc-logo-ad-free" to com.weather.corgikit.R.drawable.twc_logo_ad_free,
        "twc-logo-premium" to com.weather.corgikit.R.drawable.twc_logo_premium,
        "premium_video_feature" to com.weather.corgikit.R.drawable.premium_video_image,
        "promotion_header_img" to com.weather.corgikit.R.drawable.img_subscription_promotion_placeholder,
        "premium_radar_image" to com.weather.corgikit.R.drawable.premium_radar_image,
        "premium_windstream_image" to com.weather.corgikit.R.drawable.premium_windstream_image,
        "premium_wildfire_image" to com.weather.corgikit.R.drawable.premium_wildfire_image,
        "premium_snowfall_image" to com.weather.corgikit.R.drawable.premium_snowfall_image,

        "ic_arrows" to com.weather.corgikit.R.drawable.ic_arrows,
        "crop" to com.weather.corgikit.R.drawable.crop_growth,
        "frost" to com.weather.corgikit.R.drawable.frost,
        "mosquito" to com.weather.corgikit.R.drawable.mosquito,
        "fog" to com.weather.corgikit.R.drawable.fog,

        "moon" to R.drawable.ic_moon,
        "moon_phases" to com.weather.corgikit.R.drawable.moon_phases,

        "partly_cloudy" to com.weather.corgikit.R.drawable.partly_cloudy,
        "rain_snow_mix" to com.weather.corgikit.R.drawable.rain_snow_mix,
        "snowflake" to com.weather.corgikit.R.drawable.snowflake,
        "stargazing" to com.weather.corgikit.R.drawable.stargazing,

        "allergyRisk" to com.weather.corgikit.R.drawable.allergy_risk,
        "how_we_measure_allergies" to com.weather.corgikit.R.drawable.how_we_measure_allergies,

        "allergy_insight_background" to R.drawable.allergy_insight_background,
        "watering" to com.weather.corgikit.R.drawable.sprout,
        "storms" to com.weather.corgikit.R.drawable.storms,

        "renew" to R.drawable.renew,

        "ic_reload_retry" to com.weather.corgikit.R.drawable.ic_reload_retry,
        "explore-georgia-georgia-tourism-and-travel-logo-vector 1" to com.weather.corgikit.R.drawable.ic_explore_georgia_tourism_and_travel_logo,

        "error" to com.weather.corgikit.R.drawable.error,

        // moon phases
        "waxing_gibbous" to com.weather.corgikit.R.drawable.ic_moon_waxing_gibbous,
        "first_quarter" to com.weather.corgikit.R.drawable.ic_moon_first_quarter,
        "waxing_crescent" to com.weather.corgikit.R.drawable.ic_moon_waxing_crescent,
        "new_moon" to com.weather.corgikit.R.drawable.ic_moon_new_moon,
        "waning_crescent" to com.weather.corgikit.R.drawable.ic_moon_waning_crescent,
        "last_quarter" to com.weather.corgikit.R.drawable.ic_moon_last_quarter,
        "waning_gibbous" to com.weather.corgikit.R.drawable.ic_moon_waning_gibbous,
        "full_moon" to com.weather.corgikit.R.drawable.ic_moon_full_moon,

        "stargazing_data_point" to com.weather.corgikit.R.drawable.ic_stargazing_data_point,

        // travel
        "airplane" to com.weather.corgikit.R.drawable.ic_airplane,
        "travel" to com.weather.corgikit.R.drawable.ic_airplane,
        "TravelTurbulence" to com.weather.corgikit.R.drawable.ic_turbulence,
        "flight_arrival" to com.weather.corgikit.R.drawable.ic_flight_arrival,
        "flight_departure" to com.weather.corgikit.R.drawable.ic_flight_departure,
        "airport" to com.weather.corgikit.R.drawable.ic_airport,

        "add--alt" to com.weather.corgikit.R.drawable.ic_add,
        "add" to com.weather.corgikit.R.drawable.ic_add,
        "subtract" to com.weather.corgikit.R.drawable.ic_subtract,
        "offcast" to com.weather.corgikit.R.drawable.offcast,
        "off" to com.weather.corgikit.R.drawable.off,

        "open_external_url" to com.weather.corgikit.R.drawable.ic_external_url,
        "union" to com.weather.corgikit.R.drawable.ic_union,
        "ellipse" to com.weather.corgikit.R.drawable.ellipse,

        "video_selected" to R.drawable.video_selected,
        "video_unselected" to R.drawable.video_unselected,

        "arrows-horizontal" to R.drawable.ic_arrows_horizontal,
        "arrow-right" to R.drawable.ic_arrow_right,
        "ic_plus" to com.weather.corgikit.R.drawable.ic_plus,
        "plus" to com.weather.corgikit.R.drawable.ic_plus,

        // alert severity
        "alert_severity_icon_1" to com.weather.corgikit.R.drawable.severe_1,
        "alert_severity_icon_2" to com.weather.corgikit.R.drawable.severe_2,
        "alert_severity_icon_3" to com.weather.corgikit.R.drawable.severe_3,
        "alert_severity_icon_4" to com.weather.corgikit.R.drawable.severe_4,

        "controls_caretright" to com.weather.corgikit.R.drawable.controls_caretright,
        "tropicalStorm_unselected" to com.weather.corgikit.R.drawable.tropicalstorm_unselected,
        "tropicalStorm_selected" to com.weather.corgikit.R.drawable.tropicalstorm_selected,
        "hurricane_unselected" to com.weather.corgikit.R.drawable.hurricane_unselected,
        "hurricane_selected" to com.weather.corgikit.R.drawable.hurricane_selected,

        "information" to com.weather.corgikit.R.drawable.information,
        "severeWeather" to com.weather.corgikit.R.drawable.government_alert,
        "thunderstorm4" to com.weather.corgikit.R.drawable.thunderstorm,
        "snow" to com.weather.corgikit.R.drawable.ic_snow,
        "mixedPrecip" to com.weather.corgikit.R.drawable.ic_snow,
        "snow_accumulation" to com.weather.corgikit.R.drawable.ic_snow_accumulation,
        "ic_snow_accumulation" to com.weather.corgikit.R.drawable.ic_snow_accumulation,

        "ic_power_disruption" to com.weather.corgikit.R.drawable.ic_power_disruption,
        "ic_ice_accumulation" to com.weather.corgikit.R.drawable.ic_ice_accumulation,
        "ic_hail" to com.weather.corgikit.R.drawable.hail,
        "tornado_icon" to com.weather.corgikit.R.drawable.tornado_simple_icon,
        "windy_icon" to com.weather.corgikit.R.drawable.windy,
        "ic_tornado" to com.weather.corgikit.R.drawable.ic_tornado,

        "warning_square" to com.weather.corgikit.R.drawable.warning_square,

        // onboarding images
        "onboarding_notification_settings_image" to com.weather.corgikit.R.drawable.onboarding_notification_settings_image,
        "onboarding_location_settings_image" to com.weather.corgikit.R.drawable.onboarding_location_settings_image,
        "onboarding_enable_location" to com.weather.corgikit.R.drawable.onboarding_enable_location,
        "onboarding_customize_conditions" to com.weather.corgikit.R.drawable.onboarding_customize_conditions,
        "onboarding_content_tailored" to com.weather.corgikit.R.drawable.onboarding_content_tailored,
        "onboarding_personalize_places" to com.weather.corgikit.R.drawable.onboarding_personalize_places,

        "ic_chart_bars" to com.weather.corgikit.R.drawable.ic_chart_bars,
        "ic_radar_small" to com.weather.corgikit.R.drawable.ic_radar_small,

        "Help" to com.weather.corgikit.R.drawable.ic_help,
        "Email" to com.weather.corgikit.R.drawable.ic_email,
        "Current-location" to com.weather.corgikit.R.drawable.ic_current_location,
        "License" to com.weather.corgikit.R.drawable.ic_license_global,
        "Play" to com.weather.corgikit.R.drawable.ic_play_outline,
        "Unsaved" to com.weather.corgikit.R.drawable.ic_document_subtract,
        "Chevron-right" to com.weather.corgikit.R.drawable.chevron_right,
        "Chevron-left" to com.weather.corgikit.R.drawable.chevron_left,
        "shield-check" to com.weather.corgikit.R.drawable.ic_shield_check,
        "Shield-check" to com.weather.corgikit.R.drawable.ic_shield_check,
        "shield-cog" to com.weather.corgikit.R.drawable.ic_shield_cog,
        "Shield-cog" to com.weather.corgikit.R.drawable.ic_shield_cog,
        "Ad-tracking" to com.weather.corgikit.R.drawable.ic_ad_tracking,
        "ad-tracking" to com.weather.corgikit.R.drawable.ic_ad_tracking,
        "color-palette" to com.weather.corgikit.R.drawable.ic_color_palette,
        "Color-palette" to com.weather.corgikit.R.drawable.ic_color_palette,
        "ic_email" to com.weather.corgikit.R.drawable.ic_email,
        "ic_chevron_right" to com.weather.corgikit.R.drawable.chevron_right,
        "ic_chevron_left" to com.weather.corgikit.R.drawable.chevron_left,
        "chevron-right" to com.weather.corgikit.R.drawable.chevron_right,
        "calendar" to com.weather.corgikit.R.drawable.ic_calendar,
        "chevron-left" to com.weather.corgikit.R.drawable.chevron_left,
        "circular-dot-menu" to com.weather.corgikit.R.drawable.ic_overflow_menu_horizontal,
        "current-location" to com.weather.corgikit.R.drawable.ic_current_location,
        "license" to com.weather.corgikit.R.drawable.ic_license_global,
        "play" to com.weather.corgikit.R.drawable.ic_play_outline,
        "unsaved" to com.weather.corgikit.R.drawable.ic_document_subtract,
        "close" to com.weather.corgikit.R.drawable.ic_close,

        // premium walkthrough partners
        "premium_walkthrough_partner_spotify_bg" to com.weather.corgikit.R.drawable.premium_walkthrough_partner_spotify_bg,
        "premium_walkthrough_partner_spotify_logo" to com.weather.corgikit.R.drawable.partner_icon_spotify,
        "premium_walkthrough_partner_outsideplus_bg" to com.weather.corgikit.R.drawable.premium_walkthrough_partner_outsideplus_bg,
        "premium_walkthrough_partner_outsideplus_logo" to com.weather.corgikit.R.drawable.partner_icon_outside_plus,
        "premium_walkthrough_partner_viator_bg" to com.weather.corgikit.R.drawable.premium_walkthrough_partner_viator_bg,
        "premium_walkthrough_partner_viator_logo" to com.weather.corgikit.R.drawable.partner_icon_viator,
        "premium_walkthrough_partner_18birdies_bg" to com.weather.corgikit.R.drawable.premium_walkthrough_partner_18birdies_bg,
        "premium_walkthrough_partner_18birdies_logo" to com.weather.corgikit.R.drawable.partner_icon_18birdies,
        "premium_walkthrough_partner_lonelyplanet_bg" to com.weather.corgikit.R.drawable.premium_walkthrough_partner_lonelyplanet_bg,
        "premium_walkthrough_partner_lonelyplanet_logo" to com.weather.corgikit.R.drawable.partner_icon_lonelyplanet,
        "premium_walkthrough_partner_sleepcycle_bg" to com.weather.corgikit.R.drawable.premium_walkthrough_partner_sleepcycle_bg,
        "premium_walkthrough_partner_sleepcycle_logo" to com.weather.corgikit.R.drawable.partner_icon_sleepcycle,

        // bundle partners
        "bundle-spotify" to com.weather.corgikit.R.drawable.partner_icon_spotify,
        "bundle-lonelyplanet" to com.weather.corgikit.R.drawable.partner_icon_lonelyplanet,
        "bundle-sleepcycle" to com.weather.corgikit.R.drawable.partner_icon_sleepcycle,
        "bundle-outside-plus" to com.weather.corgikit.R.drawable.partner_icon_outside_plus,
        "bundle-viator-green" to com.weather.corgikit.R.drawable.partner_icon_viator,
        "bundle-18b" to com.weather.corgikit.R.drawable.partner_icon_18birdies,

        "arrow_up_right" to com.weather.corgikit.R.drawable.arrow_up_right,
        "arrow_down_right" to com.weather.corgikit.R.drawable.arrow_down_right,
        "clock.arrow.trianglehead.counterclockwise.rotate.90" to com.weather.corgikit.R.drawable.ic_clock,
    )

    // For drawables shared by several keys, the key inserted last wins
    private val invertedDrawableMappings: Map<Int, String> = resourceMap.entries.associate { (key, value) -> value to key }

    // Reverse of drawable(): it maps a drawable id back to a key from resourceMap. When several
    // keys share one id, the name returned is the last of them in map order. Example: "cloud",
    // "cloud_cover" and "cloudCover" all point to the same icon, so
    // drawableName(drawable("cloud")) returns "cloudCover", not "cloud". Callers should not expect
    // the name they passed in.
    override fun drawableName(resId: Int?): String {
        // invertedDrawableMappings is built once during construction and must stay declared after
        // resourceMap, because property initializers run top to bottom and would otherwise read an
        // uninitialized map. A null resId, or an id absent from the table, finds no entry and
        // yields "unknown_icon".
        return invertedDrawableMappings[resId]
            ?: "unknown_icon"
    }
}
