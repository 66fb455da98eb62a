/*
 * Draws a severe-weather insight card with a header, a row of three threat rings and an explainer
 * line, plus a tappable map snapshot with a five-step legend when a map config is given.
 * ConvectiveWatchCard reads the sub-tab navigator and the current sub-tab id from composition
 * locals to decide whether the header block and its call-to-action switch to the "event" tab.
 * SpcDataRow turns exactly three SpcData entries into rings and colors each one through
 * getRingColor. SevereLegendView builds the legend from localized strings fetched through the same
 * ResourceProvider. Two previews supply a PreviewResourceProvider through LocalResourceProvider,
 * one without a map and one with.
 */
package com.weather.corgikit.sdui.rendernodes.severe

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.maps.RadarLegend
import com.weather.corgikit.maps.config.LegendPart
import com.weather.corgikit.maps.config.MapBasemap
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.actions.toActionNavigationParams
import com.weather.corgikit.sdui.designlib.dataviz.elements.MapSnapshot
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalCurrentSubTabId
import com.weather.corgikit.sdui.utils.GradientStop
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalDynamicExperienceSubTabNavigator
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.compose.koinInject

/**
 * The provider defaults to a Koin-injected instance; previews pass their mock provider explicitly
 * so that drawable and string lookups resolve against the mock maps.
 */
@Composable
fun ConvectiveWatchCard(
    id: String,
    modifier: Modifier,
    title: String?,
    description: String?,
    asOf: String?,
    spcData: ImmutableList<SpcData>,
    config: MapConfig?,
    action: Action?,
    provider: ResourceProvider = koinInject(),
) {
    val navigator = LocalDynamicExperienceSubTabNavigator.current
    val currentTab = LocalCurrentSubTabId.current
    // This is true only when a sub-tab id is present and is not "event" in any letter case. For
    // "today" it is true, for "Event" it is false, and for a null id the comparison `null ==
    // false` is false, so no navigation is offered.
    val doesButtonExist = currentTab?.equals("event", ignoreCase = true) == false

    val onEventClick: () -> Unit = { navigator.goToTab("event") }
    // The layer name falls back to "severe_outlook" when config is null, when its layers are null,
    // or when the list is empty. The name is sent as a LayerName navigation param inside a
    // LocalActionDependencyProvider keyed by the ActionNavigationParams class. With a null action
    // the tap does nothing.
    val onMapClick: () -> Unit = {
        val mapLayer = config?.layers?.firstOrNull() ?: "severe_outlook"
        action?.invoke(
            LocalActionDependencyProvider(
                mapOf(
                    ActionNavigationParams::class.java to mapOf(
                        LocalNavigationParam.LayerName to mapLayer
                    ).toActionNavigationParams()
                )
            )
        )
    }


    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The callback is null whenever navigation is not offered, so the header's CTA gets no
        // handler on the "event" tab itself.
        val ctaClick = if (doesButtonExist) onEventClick else null

        // The whole header, ring and explainer block is clickable only under the same condition as
        // the CTA, and it uses the same handler.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = if (doesButtonExist) Modifier.clickable(onClick = onEventClick) else Modifier
        ) {
            // Missing texts become empty strings. The module header is always used, and only the callback
            // follows doesButtonExist.
            SevereInsightHeader(
                headline = title ?: "",
                text = description ?: "",
                asOfDate = asOf ?: "",
                useModuleHeader = true,
                onClick = ctaClick
            )
            Spacer(Modifier.fillMaxWidth().height(16.dp))

            // SpcDataRow draws nothing unless the list holds exactly three entries, so the 16 dp
            // spacers around it still appear when the row is absent.
            SpcDataRow(
                modifier = Modifier.fillMaxWidth(),
                spcDataListProvider = { spcData },
                resourceProvider = provider,
            )

            Spacer(Modifier.fillMaxWidth().height(16.dp))

            // Severe index explainer row
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The icon comes from the "information" key and has no content description because
                // the text beside it carries the meaning.
                Icon(
                    painter = painterResource(id = provider.drawable("information")),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = appColors.koala50
                )
                Spacer(Modifier.width(8.dp))
                LocalizedText(
                    "Severe:severeIndexExplainer",
                    style = AppTheme.typography.bodySRegular,
                    color = appColors.koala50,
                )
            }
        }
        // The map section exists only with a non-null config. The onMapClick fallback layer
        // therefore only matters when the config has no usable layers.
        if (config != null) {
            Spacer(Modifier.fillMaxWidth().height(16.dp))
            // Clipping comes before clickable so the click indication is clipped to the same 12 dp
            // rounded corners as the map.
            Box(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
                    .clickable(onClick = onMapClick),
                contentAlignment = Alignment.TopStart
            ) {
                // The snapshot keeps a fixed width-to-height ratio and always uses the satellite
                // basemap, whatever the config's layers are.
                MapSnapshot(
                    snapshotKey = id,
                    mapConfig = config,
                    modifier = Modifier.fillMaxWidth().aspectRatio(1.715f),
                    basemap = MapBasemap.Satellite
                )
                // The legend is declared after the map, so it draws on top of it, anchored to the
                // bottom center and lifted by 12 dp.
                SevereLegendView(
                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 12.dp),
                    resourceProvider = provider
                )
            }
        }
    }
}


/**
 * This preview passes a null config, so only the header, rings and explainer are shown.
 */
@ScreenClasses
@Composable
fun ConvectiveWatchCardInsightOnlyPreview() {
    // These keys match the lookups made by the explainer text and by SevereLegendView.
    val mockLocalizationMap = mapOf(
        "Severe:severeIndexExplainer" to "More details about Severe Indexes",
        "LandingExperience:asOf" to "As of",
        "Severe:spcThreatMarginal" to "appColors.marginal",
        "Severe:spcThreatPossible" to "appColors.possible",
        "Severe:spcThreatLikely" to "appColors.likely",
        "Severe:spcThreatVeryLikely" to "Very appColors.likely",
        "Severe:spcThreatExtreme" to "appColors.extreme",

    )

    // These keys match the drawables looked up by SpcDataRow and by the explainer icon.
    val mockDrawableMap = mapOf(
        "ic_wind" to R.drawable.windy,
        "tornado_icon" to R.drawable.tornado_simple_icon,
        "ic_hail" to R.drawable.hail,
        "information" to R.drawable.information,
    )
    val mockProvider = PreviewResourceProvider(
        drawables = mockDrawableMap,
        strings = mockLocalizationMap,
    )
    PreviewDependencyProvider {
        CompositionLocalProvider(LocalResourceProvider provides mockProvider) {
            ConvectiveWatchCard(
                id = "",
                modifier = Modifier,
                title = "Sever Storm Threat",
                description = "This evening there\u2019s a risk of severe storms and large hail. Prepare to take shelter.",
                asOf = "As of June 2, 11:00 AM EST",
                spcData = persistentListOf(
                    SpcData(2.0f, "Wind Threat", "appColors.likely"),
                    SpcData(3.0f, "Tornado Threat", "appColors.likely"),
                    SpcData(4.0f, "Hail Threat", "Very appColors.likely")
                ),
                config = null,
                action = null,
                provider = mockProvider,
            )
        }
    }
}

/**
 * This preview supplies "today" as the current sub-tab, so doesButtonExist is true and both the
 * CTA and the header click are wired to the "event" tab.
 */
@ScreenClasses
@Composable
fun ConvectiveWatchCardWithMapPreview() {
    val mockLocalizationMap = mapOf(
        "Severe:severeIndexExplainer" to "More details about Severe Indexes",
        "LandingExperience:asOf" to "As of",
        "Severe:spcThreatMarginal" to "appColors.marginal",
        "Severe:spcThreatPossible" to "appColors.possible",
        "Severe:spcThreatLikely" to "appColors.likely",
        "Severe:spcThreatVeryLikely" to "Very appColors.likely",
        "Severe:spcThreatExtreme" to "appColors.extreme",

        )

    // "chevron--right" is added here, but this file never looks up that key.
    val mockDrawableMap = mapOf(
        "ic_wind" to R.drawable.windy,
        "tornado_icon" to R.drawable.tornado_simple_icon,
        "ic_hail" to R.drawable.hail,
        "chevron--right" to R.drawable.chevron_right,
        "information" to R.drawable.information,
    )
    val mockProvider = PreviewResourceProvider(
        drawables = mockDrawableMap,
        strings = mockLocalizationMap,
    )
    PreviewDependencyProvider {
        CompositionLocalProvider(
            LocalResourceProvider provides mockProvider,
            LocalCurrentSubTabId provides  "today"
            ) {
            // The config lists "radar" first, so a map tap would send "radar" as the layer name.
            // The action is null, though, so the tap does nothing.
            ConvectiveWatchCard(
                id = "",
                modifier = Modifier,
                title = "Sever Storm Threat",
                description = "This evening there\u2019s a risk of severe storms and large hail. Prepare to take shelter.",
                asOf = "As of June 2, 11:00 AM EST",
                spcData = persistentListOf(
                    SpcData(2.0f, "Wind Threat", "appColors.likely"),
                    SpcData(3.0f, "Tornado Threat", "appColors.likely"),
                    SpcData(4.0f, "Hail Threat", "Very appColors.likely")
                ),
                config = MapConfig(
                    overlayTitle = "Tropical Storm",
                    zoomLevel = 7.0,
                    layers = persistentListOf(
                        "radar",
                        "tropical_tracks"
                    ),
                ),
                action = null,
                provider = mockProvider,
            )
        }
    }
}

/**
 * Rings are mapped by position: index 0 gets the wind icon, 1 the tornado icon and 2 the hail
 * icon. The icon does not depend on each entry's label.
 */
@Composable
fun SpcDataRow(
    modifier: Modifier,
    spcDataListProvider: () -> ImmutableList<SpcData>,
    resourceProvider: ResourceProvider,
) {
    val spcDataList = spcDataListProvider()
    // Any other size skips the whole row, so a list of 2 or 4 entries renders nothing. This check
    // also guards the fixed indexes used below.
    val handy = spcDataList.size == 3
    if (!handy) return

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each ring has weight 1f, so the three rings split the row width equally after the 8 dp
        // gaps.
        SevereIndexRing(
            conditionLabel = spcDataList[0].label,
            conditionLevel = spcDataList[0].levelText,
            value = spcDataList[0].value,
            iconRes = resourceProvider.drawable("ic_wind"),
            modifier = Modifier.weight(1f).padding(8.dp),
            gaugeColor = getRingColor(spcDataList[0].value)
        )
        SevereIndexRing(
            conditionLabel = spcDataList[1].label,
            conditionLevel = spcDataList[1].levelText,
            value = spcDataList[1].value,
            iconRes = resourceProvider.drawable("tornado_icon"),
            modifier = Modifier.weight(1f).padding(8.dp),
            gaugeColor = getRingColor(spcDataList[1].value)
        )
        SevereIndexRing(
            conditionLabel = spcDataList[2].label,
            conditionLevel = spcDataList[2].levelText,
            value = spcDataList[2].value,
            iconRes = resourceProvider.drawable("ic_hail"),
            modifier = Modifier.weight(1f).padding(8.dp),
            gaugeColor = getRingColor(spcDataList[2].value)
        )
    }
}

/**
 * The match uses exact float equality against 1 to 5. A value such as 2.5f, 0f or 6f falls through
 * to transparent. For example, SpcData value 3.0f gives appColors.likely.
 */
@Composable
fun getRingColor(value: Float): Color = when (value) {
    1f -> appColors.marginal
    2f -> appColors.possible
    3f -> appColors.likely
    4f -> appColors.veryLikely
    5f -> appColors.extreme
    else -> appColors.transparent
}

@Composable
fun SevereLegendView(
    modifier: Modifier,
    resourceProvider: ResourceProvider
) {
    // There are five parts, each with a single color stop at 0, one localized label and a width of
    // 54. They run from marginal to extreme, the same order that getRingColor maps to values 1 to
    // 5.
    val legend = persistentListOf(
        LegendPart(
            colors = persistentListOf(
                GradientStop(0F, Color(0xFFF2B07A))
            ),
            labelsNoUnits = persistentListOf(
                resourceProvider.string("Severe:spcThreatMarginal"),
            ),
            barWidth = 54.0,
        ),
        LegendPart(
            colors = persistentListOf(
                GradientStop(0F, Color(0xFFFF7B0F))
            ),
            labelsNoUnits = persistentListOf(
                resourceProvider.string("Severe:spcThreatPossible"),
            ),
            barWidth = 54.0,
        ),
        LegendPart(
            colors = persistentListOf(
                GradientStop(0F, Color(0xFFFF4C00))
            ),
            labelsNoUnits = persistentListOf(
                resourceProvider.string("Severe:spcThreatLikely"),
            ),
            barWidth = 54.0,
        ),
        LegendPart(
            colors = persistentListOf(
                GradientStop(0F, Color(0xFFBA0D00))
            ),
            labelsNoUnits = persistentListOf(
                resourceProvider.string("Severe:spcThreatVeryLikely"),
            ),
            barWidth = 54.0,
        ),
        LegendPart(
            colors = persistentListOf(
                GradientStop(0F, Color(0xFF860001))
            ),
            labelsNoUnits = persistentListOf(
                resourceProvider.string("Severe:spcThreatExtreme"),
            ),
            barWidth = 54.0,
        ),
    )
    // This color is passed to RadarLegend as its last argument, behind the legend content.
    val testDarkBackGroundColor = appColors.dove
    Box(
        modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The arguments are positional: the legend parts, a boolean flag, the provider and the
        // background color.
        RadarLegend(
            legend,
            true,
            resourceProvider,
            testDarkBackGroundColor
        )
    }
}
