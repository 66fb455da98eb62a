/*
 * Renders a card with a bold title above a numbered list of tips, where each tip row can be tapped
 * to show or hide its description. TipsCard holds no state of its own. It draws whatever
 * isExpanded value each Tip carries and reports taps upward as a zero-based index plus the
 * requested new state. TipsCardModule reads tips from LocalRoutineTabContext and keeps an
 * index-to-expanded map in remembered state. It rebuilds the Tip list from that map on every
 * recomposition and updates the map from the toggle callback, which closes the loop. The previews
 * feed fixed lists, so taps there only print and never change what is shown.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.R
import com.weather.corgikit.context.backgroundRounded
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.DarkColors
import com.weather.resources.LocalAppColors
import com.weather.resources.getAppColors

/**
 * Immutable display model for one row. The number field is only the badge label and is separate
 * from the list position reported on toggle, and a null description means expanding shows nothing
 * extra.
 */
data class Tip(
    val number: Int,
    val title: String,
    val description: String? = null,
    val isExpanded: Boolean = false,
)

/**
 * Stateless card, so expansion only changes when the caller passes a new tips list with updated
 * isExpanded values. A null onTipToggle makes taps do nothing.
 */
@Composable
fun TipsCard(
    title: String,
    tips: List<Tip>,
    modifier: Modifier = Modifier,
    onTipToggle: ((tipIndex: Int, newExpandedState: Boolean) -> Unit)? = null,
) {
    /**
     * Dark mode is detected by comparing the current palette to DarkColors by equality, which
     * picks elephant20 over plain white for the card background.
     */
    val isDarkMode = LocalAppColors.current == DarkColors

    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .backgroundRounded(
                    color = if (isDarkMode) getAppColors().elephant20 else Color.White,
                    cornerRadius = 24f,
                ).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Header
        LocalizedText(
            text = title,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            color = getAppColors().panther,
            lineHeight = 25.2.sp, // 1.4 * 18sp
        )

        // Tips List
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The index passed to onTipToggle is the zero-based list position, not tip.number.
            // Tapping the first row reports index 0 even though its badge shows whatever number
            // the Tip carries.
            tips.forEachIndexed { index, tip ->
                TipRow(
                    tip = tip,
                    onToggle = { newState -> onTipToggle?.invoke(index, newState) },
                )

                // Divider between rows (not after the last one)
                if (index < tips.lastIndex) {
                    // With 3 tips lastIndex is 2, so dividers follow indices 0 and 1 only. An
                    // empty list has lastIndex -1 and draws neither rows nor dividers.
                    HorizontalDivider(color = getAppColors().koala20, thickness = 1.dp)
                }
            }
        }
    }
}

/**
 * A single row that reports the inverse of its current isExpanded on tap and leaves the actual
 * change to the caller.
 */
@Composable
private fun TipRow(
    tip: Tip,
    onToggle: (newState: Boolean) -> Unit,
) {
    // The provider maps icon names to drawable ids. The 0 check further down treats an unmapped
    // name as "no icon".
    val resourceProvider = LocalResourceProvider.current

    // The whole title row is clickable rather than just the icon, so a tap anywhere across the
    // full width toggles the row.
    Column(
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Title row with number, title, and expand/collapse icon
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onToggle(!tip.isExpanded) },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Left side with number and title
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Number badge
                Box(
                    modifier =
                        Modifier
                            .size(32.dp)
                            .background(Color(0xFF4878E9), CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // Shows tip.number as given. TipsCardModule sets it to index + 1, so the
                    // badges read 1, 2, 3.
                    LocalizedText(
                        text = tip.number.toString(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color.White,
                        lineHeight = 13.8.sp, // 1.15 * 12sp
                    )
                }

                // Title
                LocalizedText(
                    text = tip.title,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = getAppColors().panther,
                    letterSpacing = (-0.32).sp,
                    lineHeight = 22.4.sp, // 1.4 * 16sp
                )
            }

            // Expand/collapse icon
            resourceProvider.drawable(
                if (tip.isExpanded) "subtract" else "plus",
            ).takeIf { it != 0 }?.let { iconResId ->
                Icon(
                    painter = painterResource(iconResId),
                    contentDescription = if (tip.isExpanded) "Collapse" else "Expand",
                    modifier = Modifier.size(20.dp),
                    tint = getAppColors().panther,
                )
            }
        }

        // Description (only when expanded)
        if (tip.isExpanded && tip.description != null) {
            // This only runs when the row is expanded and a description exists. A tip without a
            // body still flips its icon when tapped but adds no text.
            LocalizedText(
                text = tip.description,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier,
                color = getAppColors().koala50,
                letterSpacing = (-0.28).sp,
                lineHeight = 16.1.sp, // 1.15 * 14sp
            )
        }
    }
}

/**
 * Wires the routine context into TipsCard. It returns early and draws nothing when the routine is
 * a far-future event or when there are no tips.
 */
@Composable
fun TipsCardModule(
    _id: String,
    title: String,
    modifier: Modifier = Modifier,
) {
    // The routine and the summary are both nullable. A null routine falls through to the tips
    // check instead of returning.
    val context = LocalRoutineTabContext.current
    // Comparing with == true makes a null routine count as "not far future".
    if (context.routine?.isFarFutureEvent() == true) return
    val tips = context.summary?.tips
    // A null summary, a null tips list, and an empty list are all treated the same: the module
    // renders nothing.
    if (tips.isNullOrEmpty()) return

    // Track expanded state per tip index
    val expandedStates = remember { mutableStateOf(mapOf<Int, Boolean>()) }

    // Expansion state is keyed by list position, and a missing key means collapsed. If the map is
    // {1: true}, the second tip is built with isExpanded true and the rest are built collapsed.
    val uiTips = tips.mapIndexed { index, routineTip ->
        Tip(
            number = index + 1,
            title = routineTip.headline,
            description = routineTip.body,
            isExpanded = expandedStates.value[index] == true,
        )
    }

    // The card title is always this fixed key, passed to LocalizedText. The title parameter of the
    // module is not used here.
    TipsCard(
        title = "Routine:tipsCardTitle",
        tips = uiTips,
        onTipToggle = { tipIndex, newExpandedState ->
            expandedStates.value = expandedStates.value + (tipIndex to newExpandedState)
        },
        modifier = modifier,
    )
}

// Preview Data
private val previewTips =
    listOf(
        Tip(
            number = 1,
            title = "Wear breathable clothing",
            description =
                "Light, loose-fitting fabrics like cotton allow sweat to evaporate, helping you stay cool and dry. Avoid heavy or dark materials that trap heat and retain moisture, making you feel even warmer and uncomfortable.",
            isExpanded = false,
        ),
        Tip(
            number = 2,
            title = "Stick to the shade when possible",
            description = "Seek shade from trees, buildings, or umbrellas.",
            isExpanded = false,
        ),
        Tip(
            number = 3,
            title = "Schedule strenuous tasks for early morning or evening",
            isExpanded = false,
        ),
    )

/**
 * Mixes a long wrapping description with a row that starts expanded, to show the spacing when text
 * is visible.
 */
private val previewTipsLongContent =
    listOf(
        Tip(
            number = 1,
            title = "Main topic 1",
            description =
                "This is a longer example of text to illustrate how the module scales with more content. If the text causes to wrap, the rounded corners will stay connected. I've added a bit of instructional information here for Sample Goal Card Settings.",
            isExpanded = false,
        ),
        Tip(
            number = 2,
            title = "Main topic 2",
            description = "Maybe a little shorter text here.",
            isExpanded = true,
        ),
        Tip(
            number = 3,
            title = "Main topic 3",
            description =
                "This is a longer example of text to illustrate how the module scales with more content. If the text causes to wrap, the rounded corners will stay connected. I've added a bit of instructional information here for Sample Goal Card Settings.",
            isExpanded = false,
        ),
    )

/**
 * No tip here has a description, so every row shows only its badge, title and plus icon.
 */
private val previewTipsCollapsed =
    listOf(
        Tip(number = 1, title = "Main topic 1", isExpanded = false),
        Tip(number = 2, title = "Main topic 2", isExpanded = false),
        Tip(number = 3, title = "Main topic 3", isExpanded = false),
    )

// Previews
@ScreenClasses
@Composable
private fun TipsCardPreview() {
    // The preview provider maps both icon names to real drawables. Without this, drawable() would
    // return 0 for them and the expand/collapse icon would not appear.
    PreviewDependencyProvider(
        PreviewResourceProvider(
            mapOf("plus" to R.drawable.ic_plus, "subtract" to R.drawable.ic_subtract),
        ),
    ) {
        // Taps only print, and previewTips is a fixed list. Because TipsCard stores no state, the
        // rows never expand in this preview.
        TipsCard(
            title = "Tips on beating the heat",
            tips = previewTips,
            onTipToggle = { tipIndex, newState ->
                // In preview, just log the action (no state management)
                println("Toggled tip $tipIndex to expanded = $newState")
            },
        )
    }
}

/**
 * Shows the card with every row collapsed and no description text.
 */
@ScreenClasses
@Composable
private fun TipsCardAllCollapsedPreview() {
    // Supplies the same plus/subtract mapping so the icons resolve in this preview too.
    PreviewDependencyProvider(
        PreviewResourceProvider(
            mapOf("plus" to R.drawable.ic_plus, "subtract" to R.drawable.ic_subtract),
        ),
    ) {
        // The toggle only logs the tap, so the rows stay collapsed whatever is tapped.
        TipsCard(
            title = "All collapsed example",
            tips = previewTipsCollapsed,
            onTipToggle = { tipIndex, newState ->
                // In preview, just log the action (no state management)
                println("Toggled tip $tipIndex to expanded = $newState")
            },
        )
    }
}

/**
 * Checks how long titles and descriptions wrap inside the rounded card.
 */
@ScreenClasses
@Composable
private fun TipsCardLongTextPreview() {
    // The same icon mapping as the other previews, so the row icons render.
    PreviewDependencyProvider(
        PreviewResourceProvider(
            mapOf("plus" to R.drawable.ic_plus, "subtract" to R.drawable.ic_subtract),
        ),
    ) {
        // The second tip is expanded in the data itself, which is the only way this stateless
        // preview can show a description.
        TipsCard(
            title = "Tips on beating the heat",
            tips = previewTipsLongContent,
            onTipToggle = { tipIndex, newState ->
                // In preview, just log the action (no state management)
                println("Toggled tip $tipIndex to expanded = $newState")
            },
        )
    }
}
