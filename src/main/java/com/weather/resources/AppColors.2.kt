/*
 * Supplies the active color palette to Compose and translates color references into it. Palettes
 * are looked up by key in a registry built from the light and dark palettes, and the current
 * palette is read through a composition local that defaults to the light one. Names from external
 * data resolve to palette fields by exact string match. Hex strings are parsed, and a value equal
 * to a known light-palette color is swapped for the same field of the receiving palette, so
 * light-authored colors follow the active theme.
 */
package com.weather.resources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Alias of LightColors; the registry below is built from this value and DarkTheme.
 */
@Deprecated("")
val LightTheme: AppColors = LightColors

@Deprecated("")
val DarkTheme: AppColors = DarkColors

/**
 * Keyed by each palette's key; if both palettes shared a key, associateBy would keep only the
 * later one, DarkTheme.
 */
val appColorsRegistry = listOf(LightTheme, DarkTheme).associateBy { it.key }

/**
 * As a static local, providing a new value recomposes everything under the provider. Reads with no
 * provider above them get LightColors.
 */
val LocalAppColors: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf<AppColors> { LightColors }

/**
 * Reverse index from a light-palette color value to a getter for the same role, so a raw light
 * color can be re-expressed in any palette. Keys match by Color equality, so only that exact value
 * hits. If two light fields held equal colors, mapOf would keep the later entry, and the earlier
 * role could never be found.
 */
private val lightColorToThemeMap = mapOf(
    LightColors.dove to { colors: AppColors -> colors.dove },
    LightColors.panther to { colors: AppColors -> colors.panther },
    LightColors.koala50 to { colors: AppColors -> colors.koala50 },
    LightColors.panther5 to { colors: AppColors -> colors.panther5 },
    LightColors.panther8 to { colors: AppColors -> colors.panther8 },
    LightColors.panther10 to { colors: AppColors -> colors.panther10 },
    LightColors.panther30 to { colors: AppColors -> colors.panther30 },
    LightColors.pureWhite to { colors: AppColors -> colors.pureWhite },
    LightColors.pureWhite5 to { colors: AppColors -> colors.pureWhite5 },
    LightColors.pureWhite10 to { colors: AppColors -> colors.pureWhite10 },
    LightColors.pureWhite30 to { colors: AppColors -> colors.pureWhite30 },
    LightColors.volcano to { colors: AppColors -> colors.volcano },
    LightColors.jellyFish to { colors: AppColors -> colors.jellyFish },
    LightColors.flamingo30 to { colors: AppColors -> colors.flamingo30 },
    LightColors.urchinViolet30 to { colors: AppColors -> colors.urchinViolet30 },
    LightColors.bluebird50 to { colors: AppColors -> colors.bluebird50 },
    LightColors.koala20 to { colors: AppColors -> colors.koala20 },
    Color(0x17CDCDCD) to { colors: AppColors -> colors.koala20_9 }, // 9% opacity
    LightColors.koala30 to { colors: AppColors -> colors.koala30 },
    LightColors.koala60 to { colors: AppColors -> colors.koala60 },
    LightColors.koala90 to { colors: AppColors -> colors.koala90 },
    LightColors.elephant20 to { colors: AppColors -> colors.elephant20 },
    LightColors.elephant30 to { colors: AppColors -> colors.elephant30 },
    LightColors.elephant30_70 to { colors: AppColors -> colors.elephant30_70 },
    LightColors.elephant40 to { colors: AppColors -> colors.elephant40 },
    LightColors.elephant60 to { colors: AppColors -> colors.elephant60 },
    LightColors.whale1 to { colors: AppColors -> colors.whale1 },
    LightColors.whale2 to { colors: AppColors -> colors.whale2 },
    LightColors.whale3 to { colors: AppColors -> colors.whale3 },
    LightColors.whale4 to { colors: AppColors -> colors.whale4 },
    LightColors.likely to { colors: AppColors -> colors.likely },
    LightColors.veryLikely to { colors: AppColors -> colors.veryLikely },
    LightColors.extreme to { colors: AppColors -> colors.extreme },
    LightColors.black5 to { colors: AppColors -> colors.black5 },
    LightColors.black6 to { colors: AppColors -> colors.black6 },
    LightColors.black10 to { colors: AppColors -> colors.black10 },
    LightColors.black20 to { colors: AppColors -> colors.black20 },
    LightColors.black30 to { colors: AppColors -> colors.black30 },
    LightColors.black50 to { colors: AppColors -> colors.black50 },
    LightColors.black70 to { colors: AppColors -> colors.black70 },
    LightColors.darkScrim to { colors: AppColors -> colors.darkScrim },
    LightColors.darkScrim55 to { colors: AppColors -> colors.darkScrim55 },
    LightColors.adBackground to { colors: AppColors -> colors.adBackground },
    LightColors.blue80 to { colors: AppColors -> colors.blue80 }
)

/**
 * Must be read inside composition; it returns what the nearest provider of LocalAppColors
 * supplies, otherwise LightColors.
 */
val appColors: AppColors
    @Composable
    get() = LocalAppColors.current

/**
 * Returns darkColor only when useDarkSystemUI is exactly true; false and null both select
 * lightColor.
 */
@Composable
fun AppColors.getColorToken(lightColor: Color, darkColor: Color): Color {
    return if (useDarkSystemUI == true) darkColor else lightColor
}

/**
 * A null or unregistered key falls back to LightColors instead of failing, so
 * resolveAppColors("unknown") gives the light palette.
 */
fun resolveAppColors(key: String?): AppColors {
    return appColorsRegistry[key] ?: LightColors
}

/**
 * Matching is exact and case-sensitive, and names do not always mirror property names: "Whale"
 * gives whale1 and "Panther_5" gives panther5. "PureWhite_Constant" is Color.White in every
 * palette. A null name matches no branch and ends in fallback.
 */
fun AppColors.resolveByName(name: String?, fallback: Color = Color.Unspecified): Color {
    return when (name) {
        "PureWhite" -> pureWhite
        "PureWhite_5" -> pureWhite5
        "PureWhite_10" -> pureWhite10
        "PureWhite_20" -> pureWhite20
        "PureWhite_30" -> pureWhite30
        "PureWhite_40" -> pureWhite40
        "PureWhite_70" -> pureWhite70
        "PureWhite_Constant" -> Color.White
        "Transparent" -> transparent
        "Elephant20" -> elephant20
        "Elephant30" -> elephant30
        "Elephant30_70" -> elephant30_70
        "Elephant40" -> elephant40
        "Elephant60" -> elephant60
        "Elephant70" -> elephant70

        "StickyAdBackground" -> adBackground

        "Desert" -> desert
        "Alpine" -> alpine
        "Canyon" -> canyon

        "Panther" -> panther
        "Panther_5" -> panther5
        "Panther_8" -> panther8
        "Panther_10" -> panther10
        "Panther_30" -> panther30
        "Panther_50" -> panther50
        "Panther_80" -> panther80

        "Koala10" -> koala10
        "Koala20" -> koala20
        "Koala30" -> koala30
        "Koala40" -> koala40
        "Koala40_80" -> koala40_80
        "Koala50" -> koala50
        "Koala60" -> koala60
        "Koala70" -> koala70
        "Koala70_80" -> koala70_80

        "Dove" -> dove
        "Extreme" -> extreme
        "Whale" -> whale1
        "Whale_15" -> whale15
        "Whale2" -> whale2
        "Whale3" -> whale3
        "Whale4" -> whale4
        "Tiger60" -> tiger60
        "Jungle" -> jungle
        "VeryLikely" -> veryLikely
        "Likely" -> likely
        "Possible" -> possible
        "Marginal" -> marginal
        "Plains" -> plains
        "Ocean" -> ocean

        "Volcano" -> volcano
        "Flamingo40" -> flamingo40
        "Flamingo50" -> flamingo50
        "Flamingo70" -> flamingo70

        "Frog50" -> frog50
        "Frog60" -> frog60
        "Frog70" -> frog70
        "Frog90" -> frog90

        "JellyFish80" -> jellyFish80
        "Lobster20" -> lobster20
        "Lobster40" -> lobster40
        "Lobster50" -> lobster50
        "Lobster60" -> lobster60
        "Lobster70" -> lobster70

        "Bluebird30" -> bluebird30
        "Bluebird50" -> bluebird50

        "Canary40" -> canary40
        "Canary60" -> canary60

        "Iguana20" -> iguana20
        "Iguana40" -> iguana40
        "Iguana50" -> iguana50
        "Iguana60" -> iguana60
        "Iguana70" -> iguana70
        "Iguana80" -> iguana80

        "Seal20" -> seal20
        "Seal60" -> seal60
        "Seal70" -> seal70
        "Seal90" -> seal90

        "Peacock20" -> peacock20
        "Peacock30" -> peacock30
        "Peacock40" -> peacock40
        "Peacock50" -> peacock50
        "Peacock60" -> peacock60
        "Peacock70" -> peacock70

        "Urchin20" -> urchin20
        "Urchin40" -> urchin40
        "Urchin60" -> urchin60

        "Black_10" -> black10
        "Black_20" -> black20
        "Black_30" -> black30
        "Black_50" -> black50
        "Black_5" -> black5
        "Black_6" -> black6

        else -> {
            // Only strings starting with '#' are treated as hex, in forms parseColor accepts such
            // as #RRGGBB or #AARRGGBB. The parsed value then goes through resolveThemeColor, so a
            // hex equal to a light-palette color returns this palette's counterpart.
            if (name?.startsWith("#") == true) {
                // Hex strings that cannot be parsed yield the fallback
                try {
                    resolveThemeColor(Color(android.graphics.Color.parseColor(name)))
                } catch (e: Throwable) {
                    fallback
                }
            } else {
                // Any other unknown name, such as "Koala99", returns fallback, which is
                // Color.Unspecified by default.
                fallback
            }
        }
    }
}

/**
 * Looks up defaultColor in the light-color index and reads the matching field from this palette.
 * For example, on DarkColors, passing LightColors.dove returns DarkColors.dove. A color with no
 * entry comes back unchanged.
 */
fun AppColors.resolveThemeColor(defaultColor: Color): Color {
    return lightColorToThemeMap[defaultColor]?.invoke(this) ?: defaultColor
}
