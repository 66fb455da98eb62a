/*
 * Draws the radar drawer as a column of three modules (accumulation, fifteen-minute forecast,
 * daily rows), plus a separate handle composable that toggles expansion. Each module passes
 * through DrawerModule, which always shows a heading title and then either a shimmer, an optional
 * empty message or the module's body. RadarDrawerContent reads the touch-exploration flag once and
 * passes it down, so mergedForTalkBack can turn each figure, item and row into a single
 * accessibility node. Every element gets the same string as both its test tag and its navigator
 * target, so tags and targets must stay unique within their parent. Expansion is reported upward
 * through onExpandedChange, both by the handle's tap and by the daily module's display tracking.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import com.weather.corgikit.R
import com.weather.corgikit.analytics.util.onPartiallyDisplayed
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.components.ComponentPreview
import com.weather.corgikit.ui.stateless.components.Hairline
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.resources.getAppColors
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.util.ui.testTagId
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.compose.ShimmerContainer
import com.weather.util.ui.compose.rememberTouchExplorationEnabled

/**
 * Stateless rendering of the radar drawer's three modules — accumulation, fifteen-minute forecast
 * and daily rows — stacked in one column. [onExpandedChange] is called with `true` or `false` by the
 * partial-display tracking of the daily module.
 */
@Composable
fun RadarDrawerContent(
    data: RadarDrawerData,
    modifier: Modifier = Modifier,
    onExpandedChange: (expanded: Boolean) -> Unit = {},
) {
    // With touch exploration on, each figure, item and row is merged into one accessibility node.
    val talkBack = rememberTouchExplorationEnabled()
    // The caller's modifier is applied before the tags, so any size or padding it sets wraps the
    // whole drawer, including the "radarDrawer" tag and target.
    Column(modifier = modifier.testTagId("radarDrawer").navigatorTarget("radarDrawer"), verticalArrangement = Arrangement.Top) {
        // Each module gets its own padding here, so spacing between modules is set by these top
        // and bottom values rather than by the column arrangement.
        DrawerModule(
            module = data.accumulation,
            moduleTag = "radarDrawerAccumulation",
            modifier = Modifier.padding(start = 18.dp, end = 15.dp, top = 8.dp),
        ) { accumulation ->
            AccumulationBody(accumulation, talkBack = talkBack)
        }
        DrawerModule(
            module = data.fifteenMinute,
            moduleTag = "radarDrawerFifteenMinute",
            modifier = Modifier.padding(start = 17.dp, top = 24.dp, bottom = 35.dp),
        ) { cells ->
            FifteenMinuteBody(cells, talkBack = talkBack)
        }
        // The first lambda passed to onPartiallyDisplayed reports true and the second reports
        // false. Expansion can therefore change from this module's display tracking alone,
        // independent of any handle tap.
        DrawerModule(
            module = data.daily,
            moduleTag = "radarDrawerDaily",
            modifier = Modifier
                .padding(top = 18.dp)
                .onPartiallyDisplayed(
                    "radarDrawerDaily",
                    75,
                    { onExpandedChange(true) },
                    { onExpandedChange(false) },
                ),
        ) { days ->
            DailyBody(days, talkBack = talkBack)
        }
    }
}

/**
 * Puts the past figure at the start and the optional next figure at the end of one row, then a
 * spacer and an end-inset divider below the row.
 */
@Composable
private fun AccumulationBody(data: RadarAccumulationData, talkBack: Boolean) {
    Column(
        modifier = Modifier.testTagId("accumulationBody"),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.testTagId("accumulationRow"),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            AccumulationFigure(data.past, tag = "past", talkBack = talkBack)
            // The weighted spacer takes all width left after both figures, which pushes next to
            // the right edge. When next is null it still fills the row, so past stays at the
            // start.
            Spacer(modifier = Modifier.weight(1f))
            data.next?.let { AccumulationFigure(it, tag = "next", talkBack = talkBack) }
        }
        // 29 dp gap above the 17 dp end-inset divider.
        Spacer(modifier = Modifier.height(29.dp))
        Hairline(modifier = Modifier.padding(end = 17.dp).testTagId("divider"))
    }
}

/**
 * Shows a drop icon beside a two-line label and amount. The tag ("past" or "next") keeps the two
 * figures apart in tests and navigation, and merging lets TalkBack read the whole figure as one
 * node.
 */
@Composable
private fun AccumulationFigure(value: RadarAccumulationValue, tag: String, talkBack: Boolean) {
    Row(
        modifier = Modifier.mergedForTalkBack(talkBack).testTagId(tag).navigatorTarget(tag),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The icon has no content description, so only the label and amount texts carry meaning
        // for accessibility.
        Icon(
            modifier = Modifier.testTagId("icon"),
            painter = painterResource(R.drawable.ic_rain_drop),
            contentDescription = null,
            tint = getAppColors().koala60,
        )
        // 8 dp drop-to-text gap.
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            modifier = Modifier.testTagId("text"),
            verticalArrangement = Arrangement.Top,
        ) {
            LocalizedText(
                text = value.label,
                modifier = Modifier.testTagId("label").navigatorTarget("label"),
                style = AppTheme.typography.bodyMRegular,
                color = getAppColors().koala60,
            )
            LocalizedText(
                text = value.amount,
                modifier = Modifier.testTagId("amount").navigatorTarget("amount"),
                style = AppTheme.typography.bodyMBold,
                color = getAppColors().panther,
            )
        }
    }
}

/**
 * A plain Column rather than a lazy list, so every row is composed at once. Each 57 dp row is
 * followed by a hairline, and the index goes into the tags: three rows give dailyRow_0 to
 * dailyRow_2 and divider_0 to divider_2.
 */
@Composable
private fun DailyBody(list: List<RadarDailyRow>, talkBack: Boolean) {
    Column(
        modifier = Modifier.testTagId("dailyList"),
        verticalArrangement = Arrangement.Top,
    ) {
        // The rows have no keys, so composition identity follows list position; reordering the
        // list recomposes rows by index rather than moving them.
        @Suppress("ComposeUnkeyedInRepeat")
        list.forEachIndexed { i, row ->
            Row(
                modifier = Modifier
                    .height(57.dp)
                    .mergedForTalkBack(talkBack)
                    .testTagId("dailyRow_$i")
                    .navigatorTarget("dailyRow_$i"),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Spacer(modifier = Modifier.width(16.dp)) /* leading inset */
                // Fixed-width day, icon and amount cells; the phrase takes the remaining width.
                LocalizedText(
                    text = row.day,
                    modifier = Modifier.width(64.67.dp).testTagId("day").navigatorTarget("day"),
                    style = AppTheme.typography.bodyMRegular,
                    color = getAppColors().panther,
                )
                Spacer(modifier = Modifier.width(2.dp))
                // row.icon is passed directly to painterResource, so it must be a drawable
                // resource id.
                Icon(
                    modifier = Modifier.size(25.dp).testTagId("icon").navigatorTarget("icon"),
                    painter = painterResource(row.icon),
                    contentDescription = null,
                    // Condition icons keep their own colors.
                    tint = Color.Unspecified,
                )
                Spacer(modifier = Modifier.width(18.67.dp))
                // The phrase is the only weighted child, so Row measures the other cells first and
                // gives the phrase what is left. Fixed widths add up to 16 + 64.67 + 2 + 25 +
                // 18.67 + 2 + 16 = 144.34 dp. In a 360 dp row with a 40 dp amount, the phrase gets
                // 175.66 dp and ellipsizes beyond that.
                LocalizedText(
                    text = row.phrase,
                    modifier = Modifier.weight(1f).testTagId("phrase").navigatorTarget("phrase"),
                    style = AppTheme.typography.bodyMRegular,
                    color = getAppColors().panther,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.width(2.dp))
                // The amount has no width or weight, so it keeps its natural width; long amounts
                // shrink the phrase instead.
                LocalizedText(
                    text = row.precipAmount,
                    modifier = Modifier.testTagId("precipAmount").navigatorTarget("precipAmount"),
                    style = AppTheme.typography.displaySmall,
                    color = getAppColors().panther,
                )
                Spacer(modifier = Modifier.width(16.dp)) /* trailing inset */
            }
            // A divider is also drawn after the last row.
            Hairline(modifier = Modifier.testTagId("divider_$i"))
        }
    }
}

/**
 * A LazyRow of 62 dp columns. With Arrangement.Center, items that fit in the viewport are
 * centered: four items take 248 dp, leaving 56 dp on each side of a 360 dp row. Wider content
 * scrolls.
 */
@Composable
private fun FifteenMinuteBody(list: List<RadarFifteenMinuteItem>, talkBack: Boolean) {
    LazyRow(
        modifier = Modifier.testTagId("fifteenMinuteList"),
        horizontalArrangement = Arrangement.Center,
    ) {
        // The index goes into each item's test tag and navigator target.
        itemsIndexed(list) { i, cell ->
            Column(
                modifier = Modifier.width(62.dp).mergedForTalkBack(talkBack).testTagId("fifteenMinuteItem_$i").navigatorTarget("fifteenMinuteItem_$i"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Top to bottom: time, 25 dp gap, temperature, 8.5 dp gap, 30 dp condition image,
                // 2.5 dp gap, then the chance row.
                LocalizedText(
                    text = cell.time,
                    modifier = Modifier.testTagId("time").navigatorTarget("time"),
                    style = AppTheme.typography.bodySBold,
                    color = getAppColors().koala50,
                )
                Spacer(modifier = Modifier.height(25.dp))
                LocalizedText(
                    text = cell.temperature,
                    modifier = Modifier.testTagId("temperature").navigatorTarget("temperature"),
                    style = AppTheme.typography.bodyLBold,
                    color = getAppColors().panther,
                )
                Spacer(modifier = Modifier.height(8.5.dp))
                // Image rather than Icon, so no tint is applied and the condition art keeps its
                // resource colors.
                Image(
                    modifier = Modifier.size(30.dp).testTagId("icon").navigatorTarget("icon"),
                    painter = painterResource(cell.icon),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.height(2.5.dp))
                // The chance row repeats the accumulation drop icon at the same tint, with the
                // percentage beside it.
                Row(
                    modifier = Modifier.testTagId("precipRow"),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Icon(
                        modifier = Modifier.testTagId("precipIcon"),
                        painter = painterResource(R.drawable.ic_rain_drop),
                        contentDescription = null,
                        tint = getAppColors().koala60,
                    )
                    Spacer(modifier = Modifier.width(4.62.dp))
                    LocalizedText(
                        text = cell.precipChance,
                        modifier = Modifier.testTagId("precipChance").navigatorTarget("precipChance"),
                        style = AppTheme.typography.bodyMRegular,
                        color = getAppColors().panther,
                    )
                }
            }
        }
    }
}

/** Merges the descendants into one accessibility node when [talkBack] is on; no-op otherwise. */
private fun Modifier.mergedForTalkBack(talkBack: Boolean): Modifier =
    if (talkBack) semantics(mergeDescendants = true) {} else this

/**
 * Generic drawer module wrapper — stateless. Renders a `[moduleTag]` outer column
 * (`navigatorTarget`), the module title as a heading, then by state: [RadarDrawerModuleState.Loading]
 * paints [LoadingPlaceholder], [RadarDrawerModuleState.Empty] paints the empty message when present
 * (else only the title shows), [RadarDrawerModuleState.Content] hands its data to [bodyContent].
 */
@Composable
private fun <T> DrawerModule(
    module: RadarDrawerModule<T>,
    moduleTag: String,
    modifier: Modifier,
    bodyContent: @Composable ((T) -> Unit),
) {
    // The caller's modifier (padding, display tracking) comes before this module's tag and target,
    // so the tracking measures the whole module, title included.
    Column(
        modifier = modifier.testTagId(moduleTag).navigatorTarget(moduleTag),
        verticalArrangement = Arrangement.Top,
    ) {
        LocalizedText(
            text = module.title,
            // Marks the title as a heading for accessibility services.
            modifier = Modifier.semantics { heading() }.testTagId("title")
                .navigatorTarget("title"),
            style = AppTheme.typography.bodyLBold,
            color = getAppColors().panther,
        )
        // The 12 dp gap is drawn in every state, including Empty with no message, where only the
        // title and this gap appear.
        Spacer(modifier = Modifier.height(12.dp))
        // Loading is matched by equality, while Empty and Content are matched by type so their
        // message and data can be read.
        when (val state = module.state) {
            RadarDrawerModuleState.Loading -> LoadingPlaceholder()
            is RadarDrawerModuleState.Empty -> state.message?.let { msg ->
                LocalizedText(
                    text = msg,
                    modifier = Modifier.testTagId("emptyMessage").navigatorTarget("emptyMessage"),
                    style = AppTheme.typography.bodyMRegular,
                    color = getAppColors().koala60,
                )
            }
            is RadarDrawerModuleState.Content -> bodyContent(state.data)
        }
    }
}

/** Loading placeholder shown in a module while its data loads, drawn in a [ShimmerContainer]. */
@Composable
private fun LoadingPlaceholder() {
    // The shimmer container carries the "loading" tag and target, so tests can find the loading
    // state of any module under its module tag.
    ShimmerContainer(modifier = Modifier.testTagId("loading").navigatorTarget("loading")) {
    }
}

/**
 * The radar drawer's handle: a 72 dp × [HandleHeight] tap target with a centered 26×5 dp `koala20`
 * pill at 7 dp top padding. Tapping calls [onExpandedChange] with the negated [expanded]; the click
 * label and content description are [collapseLabel] when expanded, else [expandLabel].
 */
@Composable
fun RadarDrawerHandle(
    expanded: Boolean,
    expandLabel: String,
    collapseLabel: String,
    onExpandedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The label describes the action a tap performs: when expanded is true, the collapse label is
    // used.
    val label = if (expanded) collapseLabel else expandLabel
    // Passing null for interactionSource and indication means a tap draws no ripple. Role.Button,
    // the click label and the content description together describe the control to accessibility
    // services.
    Box(
        modifier = modifier
            .size(width = 72.dp, height = HandleHeight)
            .clickable(
                interactionSource = null,
                indication = null,
                role = Role.Button,
                onClickLabel = label,
                onClick = { onExpandedChange(!expanded) },
            )
            .semantics { contentDescription = label }
            .testTagId("dragHandle")
            .navigatorTarget("dragHandle"),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The pill sits 7 dp from the top and is 5 dp tall, so its bottom edge meets the 12 dp
        // HandleHeight exactly.
        Box(
            modifier = Modifier
                .padding(top = 7.dp)
                .size(width = 26.dp, height = 5.dp)
                .background(LightColors.koala20, CircleShape)
                .testTagId("dragHandlePill"),
        )
    }
}

/**
 * Public so callers can reserve the handle's height; changing it without the pill's 7 dp padding
 * and 5 dp height leaves the pill off the bottom edge.
 */
val HandleHeight = 12.dp

/**
 * Each preview hands ComponentPreview an empty content lambda and is annotated with ScreenClasses.
 */
@Composable
@ScreenClasses
fun RadarDrawerContentEmptyPreview() = ComponentPreview { }

@Composable
@ScreenClasses
fun RadarDrawerContentLoadingPreview() = ComponentPreview { }

@Composable
@ScreenClasses
fun RadarDrawerContentPreview() = ComponentPreview { }
