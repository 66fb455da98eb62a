/*
 * Renders a titled, numbered accordion of allergy tips. The caller controls which tip is open.
 * AllergyTipsSection walks the tip list and marks an item expanded only when its position equals
 * selectedIndex. It gives each item a click lambda that reports that 0-based position back through
 * onTipClicked. AllergyTipAccordionItem turns one tip into an ExpandableListItem: the header row
 * holds a 1-based number badge, the localized title and a plus/minus icon, and the localized body
 * is the expanded content. The lower half supplies previews with a fixed tip list and a string map
 * provided through LocalResourceProvider.
 */
package com.weather.corgikit.sdui.designlib.wellbeing.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.noRippleClickable
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ExpandableListItem
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.resources.getColorToken
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Read through a composable getter, so the color comes from the current app colors each time it is
 * accessed instead of being fixed at class load.
 */
val AccordionBgLight: Color
    @Composable get() = getAppColors().koala10

val AccordionBgDark: Color
    @Composable get() = getAppColors().koala70

/**
 * The light and dark badge colors both resolve to panther, so getColorToken returns the same color
 * whichever variant it picks.
 */
val NumberCircleLight: Color
    @Composable get() = getAppColors().panther

val NumberCircleDark: Color
    @Composable get() = getAppColors().panther

/**
 * Composable for displaying allergy tips in an accordion format.
 *
 * @param tips List of tips to display in the accordion.
 * @param selectedIndex The index of the currently expanded tip (0-based), or null if none expanded.
 * @param onTipClicked Callback invoked when a tip is clicked. Receives the 0-based index.
 * @param modifier Modifier for the component.
 * @param title Section title key.
 * @param accordionBg Background color for accordion items.
 * @param numberCircle Background color for number circles.
 * @param dove Text color for the tip numbers.
 * @param content Optional composable to display below the title.
 */
@Composable
fun AllergyTipsSection(
    tips: ImmutableList<AllergyTip>,
    selectedIndex: Int?,
    onTipClicked: (Int) -> Unit,
    modifier: Modifier = Modifier,
    title: String = "WellBeing:allergyTipsTitle",
    accordionBg: Color = getAppColors().getColorToken(AccordionBgLight, AccordionBgDark),
    numberCircle: Color = getAppColors().getColorToken(NumberCircleLight, NumberCircleDark),
    dove: Color = getAppColors().dove,
    content: @Composable (() -> Unit)? = null
) {
    // The 16dp spacing only separates the title block from the accordion list. The caller's
    // modifier comes first, then full width and the section test tag.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTagId("allergyTipsSection"),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The title and the optional content share their own column, so the outer 16dp spacing is
        // not applied between them; only the 4dp top padding below separates them.
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The title is a key that LocalizedText resolves, "WellBeing:allergyTipsTitle" by
            // default.
            LocalizedText(
                text = title,
                modifier = Modifier.testTagId("allergyTipsTitle"),
                style = AppTheme.typography.titleSmall,
                color = getAppColors().panther
            )

            // Optional content below the title
            if (content != null) {
                // The content slot is wrapped in a top-start box so its top padding applies no
                // matter what the slot emits.
                Box(
                    modifier = Modifier.padding(top = 4.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    content()
                }
            }
        }

        // Accordion items
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Positions are 0-based. With three tips and selectedIndex = 1, only the second tip is
            // expanded. A null or out-of-range selectedIndex leaves every item collapsed.
            tips.forEachIndexed { index, tip ->
                val isExpanded = selectedIndex != null && selectedIndex == index
                // The lambda captures this iteration's 0-based index. The item does not toggle
                // itself: clicking an open tip reports its index again, and the caller decides
                // whether that closes it.
                val onClick = { onTipClicked(index) }

                // The item receives index + 1, so badges read 1, 2, 3. The inner test tags
                // therefore use 1-based numbers while the outer tag is 0-based; the first tip is
                // allergyTipItem_0 and contains allergyTipNumber_1 and allergyTipTitle_1.
                AllergyTipAccordionItem(
                    tip = tip,
                    index = index + 1,
                    expanded = isExpanded,
                    onClick = onClick,
                    bgColor = accordionBg,
                    numberColor = numberCircle,
                    textColor = dove,
                    modifier = Modifier.testTagId("allergyTipItem_$index")
                )
            }
        }
    }
}

/**
 * Private composable for individual allergy tip items in an accordion format.
 */
@Composable
private fun AllergyTipAccordionItem(
    tip: AllergyTip,
    index: Int,
    expanded: Boolean,
    onClick: () -> Unit,
    bgColor: Color,
    numberColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier
) {
    // All strings come from the resource provider of the current composition, which is how the
    // previews substitute their own map.
    val resourceProvider = LocalResourceProvider.current
    val accessibilityExpand = resourceProvider.string("Common:expand")
    val accessibilityCollapse = resourceProvider.string("Common:collapse")
    // The resolved title text is passed to noRippleClickable together with onClick, so the whole
    // header row becomes the tap target.
    val expandState = resourceProvider.string(tip.titleKey)
    // The header is always shown, and visible decides whether the body is shown. The background
    // and 16dp inner padding are applied to the whole item, so the open body sits inside the same
    // rounded card.
    ExpandableListItem(
        visible = expanded,
        baseContent = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable(expandState, onClick)
                    .padding(vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp + 4.dp)
            ) {
                // The badge sets only minimum sizes, so the circle is at least 24dp but can grow
                // with larger text or longer numbers instead of clipping them.
                Box(
                    modifier = Modifier
                        .sizeIn(
                            minWidth = 24.dp,
                            minHeight = 24.dp
                        )
                        .background(
                            color = numberColor,
                            shape = CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // translate = false makes the number display as given rather than being looked
                    // up as a string key.
                    LocalizedText(
                        text = index.toString(),
                        modifier = Modifier.testTagId("allergyTipNumber_$index"),
                        color = textColor,
                        style = AppTheme.typography.bodySBold,
                        letterSpacing = 0.sp,
                        translate = false
                    )
                }
                // weight(1f) gives the title all the remaining width, which keeps the icon at the
                // row's end. When the badge is at its 24dp minimum, the title starts 24 + 12 =
                // 36dp in, which matches the body's 36dp start padding so the body lines up under
                // the title.
                LocalizedText(
                    text = tip.titleKey,
                    modifier = Modifier
                        .weight(1f)
                        .testTagId("allergyTipTitle_$index"),
                    style = AppTheme.typography.bodyMBold.copy(
                        fontWeight = FontWeight.Bold
                    ),
                    color = getAppColors().panther
                )
                // The icon shows minus when the tip is open and plus when it is closed. Its own
                // contentDescription is null because the semantics block below supplies the label
                // and the Button role.
                Icon(
                    painter = painterResource(if (expanded) R.drawable.ic_subtract else R.drawable.ic_plus),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .semantics {
                            // The label names the action a tap would trigger: "collapse" while
                            // open, "expand" while closed.
                            contentDescription = if (expanded) accessibilityCollapse else accessibilityExpand
                            role = Role.Button
                        },
                    tint = getAppColors().panther
                )
            }
        },
        expandedContent = {
            LocalizedText(
                text = tip.bodyKey,
                modifier = Modifier
                    .padding(start = 36.dp, top = 16.dp, bottom = 2.dp)
                    .testTagId("allergyTipBody_$index"),
                style = AppTheme.typography.bodyMRegular,
                color = getAppColors().panther
            )
        },
        modifier = modifier
            .background(color = bgColor, shape = RoundedCornerShape(16.dp))
            .padding(16.dp)
    )
}

/**
 * Three sample tips whose title and body keys all have entries in previewStrings.
 */
internal val previewTips = persistentListOf(
    AllergyTip(
        titleKey = "WellBeing:allergyTip1Title",
        bodyKey = "WellBeing:allergyTip1Body"
    ),
    AllergyTip(
        titleKey = "WellBeing:allergyTip2Title",
        bodyKey = "WellBeing:allergyTip2Body"
    ),
    AllergyTip(
        titleKey = "WellBeing:allergyTip3Title",
        bodyKey = "WellBeing:allergyTip3Body"
    )
)

// Mock strings for the preview resource provider
private val previewStrings = mapOf(
    "WellBeing:allergyTips" to "Allergy Tips",
    "WellBeing:allergyTipsTitle" to "Allergy Tips",
    "WellBeing:allergyTip1Title" to "Minimize indoor pollen",
    "WellBeing:allergyTip1Body" to "Shower and change your clothes after being outdoors to avoid tracking pollen inside.\n\nKeep your windows closed and run your AC or a HEPA air purifier to filter out allergens.",
    "WellBeing:allergyTip2Title" to "Check the weather",
    "WellBeing:allergyTip2Body" to "Monitor daily pollen forecasts and plan outdoor activities when counts are lower, typically after rain or on cloudy days.",
    "WellBeing:allergyTip3Title" to "Allergy relief options",
    "WellBeing:allergyTip3Body" to "Talk to your doctor about over-the-counter antihistamines, nasal sprays, or prescription options that can help manage your symptoms.",
    "Common:expand" to "Expand",
    "Common:collapse" to "Collapse"
)

/**
 * Serves the preview string map. The keys must match the tip keys, the title key and the
 * Common:expand and Common:collapse keys that the item reads.
 */
private val previewResourceProvider = PreviewResourceProvider(
    strings = previewStrings
)

/**
 * Preview with no selection, so all three tips show the plus icon, with the sponsorship row under
 * the title.
 */
@ScreenClasses
@Composable
private fun AllergyTipsSectionPreviewAllCollapsed() {
    // The previews wrap the section in PreviewDependencyProvider and then override
    // LocalResourceProvider, so every key resolves from the local map.
    PreviewDependencyProvider {
        CompositionLocalProvider(LocalResourceProvider provides previewResourceProvider) {
            AllergyTipsSection(
                tips = previewTips,
                selectedIndex = null,
                onTipClicked = {},
                content = { PreviewSponsorship() }
            )
        }
    }
}

/**
 * selectedIndex = 1 opens the second tip, which shows badge 2 and its body text.
 */
@ScreenClasses
@Composable
private fun AllergyTipsSectionPreviewSecondExpanded() {
    PreviewDependencyProvider {
        CompositionLocalProvider(LocalResourceProvider provides previewResourceProvider) {
            AllergyTipsSection(
                tips = previewTips,
                selectedIndex = 1,
                onTipClicked = {},
                content = { PreviewSponsorship() }
            )
        }
    }
}

/**
 * With no content, the title block holds only the title and adds no 4dp padded box.
 */
@ScreenClasses
@Composable
private fun AllergyTipsSectionPreviewNoSponsorship() {
    PreviewDependencyProvider {
        CompositionLocalProvider(LocalResourceProvider provides previewResourceProvider) {
            AllergyTipsSection(
                tips = previewTips,
                selectedIndex = null,
                onTipClicked = {}
            )
        }
    }
}

/**
 * selectedIndex = 0 opens the first tip; its body has a blank line between two paragraphs from the
 * embedded newlines.
 */
@ScreenClasses
@Composable
private fun AllergyTipsSectionPreviewFirstExpanded() {
    PreviewDependencyProvider {
        CompositionLocalProvider(LocalResourceProvider provides previewResourceProvider) {
            AllergyTipsSection(
                tips = previewTips,
                selectedIndex = 0,
                onTipClicked = {},
                content = { PreviewSponsorship() }
            )
        }
    }
}

/**
 * Sample filler for the content slot. Both texts use translate = false, so they appear literally
 * rather than being resolved as keys.
 */
@Composable
internal fun PreviewSponsorship() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tighter negative letter spacing applies only to this label, not to the bold name
        // beside it.
        LocalizedText(
            text = "Sponsored by",
            style = AppTheme.typography.bodySRegular,
            color = getAppColors().koala50,
            letterSpacing = (-0.28).sp,
            translate = false
        )
        LocalizedText(
            text = "Acme Pharmacy",
            style = AppTheme.typography.bodySBold,
            color = Color(0xFFCC0000),
            translate = false
        )
    }
}
