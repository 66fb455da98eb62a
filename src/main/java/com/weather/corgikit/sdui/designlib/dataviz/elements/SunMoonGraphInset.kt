/*
 * Draws a rounded, bordered card that shows either sun or moon rise and set times, plus an
 * optional ad underneath. SunMoonGraphInset chooses every label, icon and time string from
 * chartData.sunMoon using one sun-or-moon flag. It passes each rise or set set of values to SunRow
 * for the left column. The right column shows either the sun chart or the moon phase image with
 * its phase and next-phase texts. A tap anywhere on the card reports the current graph type to the
 * caller. The ad unit id is picked from adIds by the graph type's ordinal.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.getMoonResId
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.graphs.data.ChartData
import com.weather.corgikit.graphs.data.ChartType
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.graphs.render.ChartWidget
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.helios.ui.AdModule
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

import org.koin.compose.koinInject

/**
 * Every sun or moon choice below comes from the single isSun flag, so any graphType other than SUN
 * gets the moon layout. sunMoonToggleClicked defaults to a no-op, so the card can still be tapped
 * but does nothing unless the caller supplies a handler.
 */
@Composable
internal fun SunMoonGraphInset(
    _id: String,
    modifier: Modifier,
    chartData: ChartData,
    graphType: SunMoonGraphType,
    adIds: ImmutableList<String>? = null,
    logger: Logger,
    sunMoonToggleClicked: (SunMoonGraphType) -> Unit = {}
) {
    val resourceProvider = LocalResourceProvider.current
    // These four strings are looked up once per composition. Only the pair that matches the graph
    // type is passed on to SunRow.
    val sunrise = resourceProvider.string("Weather:sunrise")
    val sunset = resourceProvider.string("Weather:sunset")
    val moonrise = resourceProvider.string("Weather:moonrise")
    val moonset = resourceProvider.string("Weather:moonset")

    // All rise and set times and moon phase data come from this one object. The time labels are
    // used as stored, with no formatting here.
    val sunMoon = chartData.sunMoon
    val isSun = graphType == SunMoonGraphType.SUN

    val riseIconResId = if (isSun) R.drawable.sunrise else R.drawable.moonrise
    // These strings are not used for accessibility. SunRow only uses them to build test tags, so
    // "sunrise" produces "sunriseIcon", "sunriseLabel" and "sunriseTimeLabel".
    val riseContentDescription = if (isSun) "sunrise" else "moonrise"

    val riseLabel = if (isSun) sunrise else moonrise

    val riseTimeLabel = if (isSun) sunMoon.sunriseTimeLabel else sunMoon.moonriseTimeLabel

    val setIconResId = if (isSun) R.drawable.sunset_dark else R.drawable.moonset
    val setContentDescription = if (isSun) "sunset" else "moonset"

    val setLabel = if (isSun) sunset else moonset
    val setTimeLabel = if (isSun) sunMoon.sunsetTimeLabel else sunMoon.moonsetTimeLabel

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The clip comes before border and clickable so that the border and the press feedback
        // follow the 16dp rounded corners. The click handler receives the graph type being shown
        // now, not the other one.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .border(1.dp, appColors.borderDefault, RoundedCornerShape(16.dp))
                .fillMaxWidth()
                .clickable { sunMoonToggleClicked(graphType) },
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(top = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the rise and set column take all width that the right-hand
                // visual column, with its 34dp end padding, leaves free.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 20.dp),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.Start
                ) {
                    SunRow(
                        riseLabel,
                        riseTimeLabel,
                        riseIconResId,
                        riseContentDescription
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    SunRow(
                        setLabel,
                        setTimeLabel,
                        setIconResId,
                        setContentDescription
                    )
                }
                Column(
                    modifier = Modifier.padding(end = 34.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // In the sun case the whole chartData goes to ChartWidget with ChartType.Sun,
                    // and the widget draws the sun graphic itself.
                    if (isSun)
                        ChartWidget(
                            _id,
                            ChartType.Sun,
                            chartData,
                            null,
                            logger
                        )
                    else {
                        // getMoonResId gives 0 when it has no drawable for the phase code. In that
                        // case the image is skipped, but the phase label and next-phase text still
                        // render.
                        val moonResId = sunMoon.moonPhaseCode.getMoonResId()
                        if (moonResId != 0) {
                            Image(
                                painter = painterResource(moonResId),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(32.dp)
                                    .testTagId("moonPhase_", moonResId)
                            )
                        }

                        LocalizedText(
                            text = sunMoon.moonPhaseLabel,
                            modifier = Modifier
                                .padding(top = 5.dp)
                                .testTagId("moonPhaseLabel"),
                            style = AppTheme.typography.bodyLRegular.copy(color = appColors.panther)
                        )

                        // The same check on moonPhaseCode picks the text id, the token name and
                        // the time value together. For example, code "F" gives
                        // "LandingExperience:nextNewMoon" with token nextNewMoon set to
                        // nextNewMoonTimeLabel. Any other code, including an empty one, uses the
                        // next-full-moon trio.
                        val obtainLabel =
                            if (sunMoon.moonPhaseCode == "F") "LandingExperience:nextNewMoon" else "LandingExperience:nextFullMoon"
                        val obtainKey = if (sunMoon.moonPhaseCode == "F") "nextNewMoon" else "nextFullMoon"
                        val obtainValue =
                            if (sunMoon.moonPhaseCode == "F") chartData.sunMoon.nextNewMoonTimeLabel else chartData.sunMoon.nextFullMoonTimeLabel

                        // The map holds a single token whose name follows the same "F" choice, so
                        // the key always matches the chosen text id.
                        val nextMoonTimeMap = persistentMapOf(obtainKey to obtainValue)
                        LocalizedText(
                            text = obtainLabel,
                            modifier = Modifier
                                .padding(top = 3.dp)
                                .testTagId("nextMoonPhaseLabel"),
                            args = nextMoonTimeMap,
                            style = AppTheme.typography.bodySRegular.copy(color = appColors.panther)
                        )
                    }
                }
            }
            // This row is always composed, so its 24dp bottom padding stays even when no ad is
            // shown.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // The ad id is taken by the enum position of graphType. A null list, or a list
                // shorter than that position, yields null, and then no ad is built. For example, a
                // one-element list gives an ad only to the type at ordinal 0.
                val adId = adIds?.getOrNull(graphType.ordinal)
                adId?.let {
                    // ads are only shown to users without a subscription
                    val canShowAds = rememberAppStateValue { !hasSubscriptions() }
                    // Collecting this as State means the lambda passed to AdModule reads the
                    // foreground flag at the moment it is called, not the value at composition.
                    val isInForeground = LocalModalStatus.current.isInForeground.collectAsState()
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End
                    ) {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            // Both callbacks compare state values with true when they are called.
                            // A null or unset value therefore counts as false rather than
                            // throwing. The ad sits at the end of the row, with no start padding
                            // and 16dp above it.
                            AdModule(
                                modifier = Modifier.padding(
                                    start = 0.dp, top = 16.dp
                                ), alignment = Alignment.CenterEnd,
                                adPath = it,
                                logger = logger,
                                shouldShowAd = { canShowAds.value == true },
                                isInForeground = { isInForeground.value == true }
                            )
                        }
                    }
                }
            }
        }

    }

}

/**
 * Preview of the sun layout using a default ChartData. Because adIds is empty, the ad path is
 * never taken. The Logger is resolved through koinInject inside PreviewDependencyProvider.
 */
@ScreenClasses
@Composable
fun SunMoonGraphInsetPreview() {
    PreviewDependencyProvider {
        SunMoonGraphInset(
            _id = "00000000",
            modifier = Modifier,
            chartData = ChartData(),
            graphType = SunMoonGraphType.SUN,
            adIds = persistentListOf<String>(),
            logger = koinInject<Logger>(),
            sunMoonToggleClicked = { sunMoonGraphType -> }
        )
    }
}

/**
 * Draws one icon-and-text row: a tinted icon on the left, then the event label stacked above its
 * time. contentDescription is used only to build test tags, since the icon itself passes a null
 * description.
 */
@Composable
private fun SunRow(
    label: String,
    timeLabel: String,
    @DrawableRes iconResId: Int,
    contentDescription: String
) {
    // One muted color is shared by the icon tint and the label. This makes the time, drawn in
    // panther with the larger body style, stand out as the main value.
    val text = appColors.textMuted
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
    ) {
        Icon(
            modifier = Modifier
                .padding(end = 17.dp)
                .testTagId(contentDescription + "Icon"),
            painter = painterResource(iconResId),
            contentDescription = null,
            tint = text
        )
        // Top arrangement keeps the label directly above the time, while the outer Row centers
        // this column vertically against the icon.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LocalizedText(
                modifier = Modifier.testTagId(contentDescription + "Label"),
                text = label,
                style = AppTheme.typography.bodySRegular,
                color = text
            )
            LocalizedText(
                modifier = Modifier.testTagId(contentDescription + "TimeLabel"),
                text = timeLabel,
                style = AppTheme.typography.bodyLRegular,
                color = appColors.panther
            )
        }
    }
}
