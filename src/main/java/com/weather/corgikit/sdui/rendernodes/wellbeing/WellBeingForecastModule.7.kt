/*
 * Helpers for a well-being forecast module. They build weekday labels, choose between dry-skin and
 * sunburn views, rank risk-level words, find the dominant pollen type, map index levels to bar
 * colours, assemble a risk-map model and resolve call-to-action resource keys.
 * getHighestPollenType feeds both the hero index series and the localized allergy title, so the
 * two always name the same pollen type. The @Composable helpers read LocalResourceProvider or
 * appColors, so they can only run during composition.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.sdui.rendernodes.graphs.OneBarViewGraphModel
import com.weather.corgikit.sdui.rendernodes.riskmap.RiskMapWithInsightModel
import com.weather.corgikit.sdui.viewdata.PollenForecast12hourData
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.LightColors
import com.weather.resources.appColors
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.min
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Returns full US-English weekday names, starting with today by the system clock. Because the
 * range is inclusive, the list holds min(4, index) + 1 names. For example, index 2 gives three
 * names and any index of 4 or more gives five. A negative index gives an empty list.
 */
fun getNextDayChars(index: Int): List<String> {
    val today = LocalDate.now()
    val dayOfWeek = today.dayOfWeek
    val days = mutableListOf<String>()
    val limit = min(4, index)
    for (i in 0..limit) {
        // DayOfWeek.plus wraps around the week, so Saturday plus 2 yields Monday.
        val day = dayOfWeek.plus(i.toLong()).getDisplayName(TextStyle.FULL, Locale.US)
        days.add(day)
    }
    return days
}

// The first position where the two series differ decides; a tie falls back to sunburn.
internal fun getSeverityForSkinHealth(
    dryIndex: ImmutableList<Int>,
    sunburnIndex: ImmutableList<Int>
): SkinHealthSubpageType {
    val minSize = min(dryIndex.size, sunburnIndex.size)

    for (i in 0 until minSize) {
        when {
            dryIndex[i] > sunburnIndex[i] -> return SkinHealthSubpageType.DrySkin
            sunburnIndex[i] > dryIndex[i] -> return SkinHealthSubpageType.Sunburn
        }
    }

    // Reached only when the common prefix is equal. The longer series then wins; for example, dry
    // [3, 5] against sunburn [3] gives DrySkin.
    return when {
        dryIndex.size > sunburnIndex.size -> SkinHealthSubpageType.DrySkin
        sunburnIndex.size > dryIndex.size -> SkinHealthSubpageType.Sunburn
        else -> SkinHealthSubpageType.Sunburn
    }
}

/**
 * A lower number means a more severe level. Trend words (12–14) rank below every real level, and
 * null or unrecognised text gets 99, so it sorts last.
 */
internal fun getRiskLevelPriority(riskLevel: String?): Int {
    return when (riskLevel) {
        "extreme" -> 0
        "very high" -> 1
        "very poor" -> 2
        "high" -> 3
        "poor" -> 4
        "moderate" -> 5
        "fair" -> 6
        "low" -> 7
        "good" -> 8
        "minimal" -> 9
        "very low" -> 10
        "very good" -> 11
        "increasing" -> 12
        "decreasing" -> 13
        "steady" -> 14
        else -> 99 // Default for unknown risk levels
    }
}

internal fun getTheHighestIndexForHero(pollenForecast12hour: PollenForecast12hourData?): List<Int?> {
    val highestType = getHighestPollenType(pollenForecast12hour)
    return when {
        // Null data yields an empty list rather than null.
        highestType == "tree" -> pollenForecast12hour?.treePollenIndex ?: emptyList()
        highestType == "ragweed" -> pollenForecast12hour?.ragweedPollenIndex ?: emptyList()
        else -> pollenForecast12hour?.grassPollenIndex ?: emptyList()
    }
}

private fun getHighestPollenType(pollenForecast12hour: PollenForecast12hourData?): String {
    val treeIndex = pollenForecast12hour?.treePollenIndex ?: emptyList()
    val grassIndex = pollenForecast12hour?.grassPollenIndex ?: emptyList()
    val ragweedIndex = pollenForecast12hour?.ragweedPollenIndex ?: emptyList()

    // Null entries are dropped, and an empty or all-null series counts as 0.
    val treeMax = treeIndex.filterNotNull().maxOrNull() ?: 0
    val grassMax = grassIndex.filterNotNull().maxOrNull() ?: 0
    val ragweedMax = ragweedIndex.filterNotNull().maxOrNull() ?: 0
    val maxEntry =
        when {
            // Ties resolve in the order tree, grass, ragweed. With tree 2, grass 4 and ragweed 4
            // the result is "grass", and all-zero data gives "tree".
            treeMax >= grassMax && treeMax >= ragweedMax -> "tree"
            grassMax >= ragweedMax -> "grass"
            else -> "ragweed"
        }
    return maxEntry
}

@Composable
internal fun getPollenTypeForAllergyHero(data: PollenForecast12hourData?): String {
    val keyFactorsAllergies = LocalResourceProvider.current.string("WellBeing:keyFactorsAlleryDynamic")
    val highestType = getHighestPollenType(data)
    val pollenType =
        when {
            highestType == "tree" -> LocalResourceProvider.current.string("WellBeing:tree")
            highestType == "grass" -> LocalResourceProvider.current.string("WellBeing:grass")
            else -> LocalResourceProvider.current.string("WellBeing:ragweed")
        }
    // Puts the localized pollen name into the {{type}} placeholder of the localized template.
    val title = keyFactorsAllergies.replace("{{type}}", pollenType)
    return title
}

@Composable
internal fun getOneBarViewGraphModelForSkinHealth(
    ui: WellBeingViewModel.UI,
    type: SkinHealthSubpageType,
    context: Context,
    id: ZoneId
): OneBarViewGraphModel {
    // Every type other than Sunburn uses the dry-skin graph.
    return when (type) {
        SkinHealthSubpageType.Sunburn -> {
            createSunburnGraphModel(ui, context, id)
        }
        else -> {
            createDrySkinGraphModel(ui, context, id)
        }
    }
}

/**
 * The dry-skin bands sit one step higher than the sunburn bands, and only the sunburn scale
 * reaches canyon. For example, level 6 is plains for dry skin but desert for sunburn. Any level
 * outside the listed values, including negatives, falls back to jungle.
 */
internal fun getBarColorBasedOnLevelForSkinHealth(riskLevel: Int, isDrySkin: Boolean): Color {
    if (isDrySkin) {
        return when (riskLevel) {
            0, 1, 2, 3, 4 -> LightColors.jungle
            5, 6 -> LightColors.plains
            7, 8 -> LightColors.desert
            9, 10 -> LightColors.volcano
            else -> LightColors.jungle
        }
    } else {
        return when (riskLevel) {
            0, 1, 2, 3 -> LightColors.jungle
            4, 5 -> LightColors.plains
            6, 7 -> LightColors.desert
            8, 9 -> LightColors.volcano
            10, 11 -> LightColors.canyon
            else -> LightColors.jungle
        }
    }
}

@Composable
internal fun getRiskMap(
    s1: String,
    s2: String,
    s3: String
): RiskMapWithInsightModel {
    // s1 and s2 fill the first two model fields, and s3 becomes the only entry of the MapConfig
    // list.
    val borderColor = colorToHexString(appColors.panther)
    return RiskMapWithInsightModel(
        s1,
        s2,
        borderColor,
        emptyMap(),
        emptyList(),
        null,
        null,
        colorToHexString(appColors.elephant60),
        null,
        null,
        null,
        null,
        MapConfig("LandingExperience:live", 9.0, listOf(s3).toImmutableList())
    )
}

internal fun getCtaTitle(
    ctaTitles: CardCtaTitle?,
    isToday: Boolean,
    heroType: String
): String {
    // These are resource keys, not display text. The flu key depends on isToday, and an
    // unrecognised heroType yields an empty key.
    val defaultTitle = when (heroType) {
        "Weather:allergies" -> "WellBeing:seePollenBreakdown"
        "Weather:flu" -> if(isToday) "WellBeing:seeFluRiskForecast" else "WellBeing:seeSevenDayForecast"
        "Weather:skinHealth" -> "WellBeing:seeFullDay"
        "Weather:breathing" -> "WellBeing:seeSevenDayForecast"
        else -> ""
    }

    val heroSpecificTitle = when (heroType) {
        "Weather:allergies" -> ctaTitles?.allergy
        "Weather:flu" -> ctaTitles?.flu
        "Weather:skinHealth" -> ctaTitles?.skin
        "Weather:breathing" -> ctaTitles?.breathing
        else -> null
    }

    // A title supplied for the hero overrides the default. An empty string counts as missing.
    return if (heroSpecificTitle.isNullOrEmpty()) {
        defaultTitle
    } else {
        heroSpecificTitle
    }
}
