/*
 * Renders a server-driven accordion: an optional section header, then one expandable row per
 * ListData entry, each followed by a divider. AccordionList holds the only state, a single
 * nullable expandedIndex, so at most one row is open at a time. Each row receives just a Boolean
 * and a callback. Tapping a row header sends its index back up, where the callback toggles the
 * state and logs an expand or collapse event. ExpandableListItem then shows or hides each row's
 * body according to that Boolean, with AccordionListItemBase drawing the always-visible header and
 * AccordionListItemExpanded the body.
 */
package com.weather.corgikit.sdui.designlib.lists.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import colors.parseColor

import com.weather.corgikit.R
import com.weather.corgikit.noRippleClickable
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logCollapseEvent
import com.weather.corgikit.analytics.util.logExpandEvent
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.di.PreviewAnalyticsLogger
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.Formatter
import com.weather.corgikit.sdui.designlib.utils.elements.FormatterType
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedRichTextView
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.designlib.utils.elements.Type
import com.weather.corgikit.sdui.rendernodes.AccordionListStyle
import com.weather.corgikit.sdui.rendernodes.ListData
import com.weather.corgikit.sdui.rendernodes.OutboundLinkData
import com.weather.corgikit.sdui.rendernodes.SectionData
import com.weather.corgikit.sdui.rendernodes.SpotlightData
import com.weather.corgikit.sdui.utils.ExpandableListItem
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.helios.ui.AdModule
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.persistentListOf

import org.koin.compose.koinInject

/**
 * Accordion List implementation handles the rendering of expandable/collapsible list sections.
 */

@Composable
fun AccordionList(
    id: String,
    modifier: Modifier,
    data: SectionData?,
    dataSource: List<ListData>,
    backgroundColor: String?,
    iconColor: String?,
    style: AccordionListStyle?,
    sponsorLabel: String?,
    adUnitId: String?,
    logger: Logger,
    resourceProvider: ResourceProvider,
    analyticsLogger: AnalyticsLogger,
) {
    // The first item starts expanded
    var expandedIndex by remember { mutableStateOf<Int?>(0) }
    
    // Toggles the selected item and logs the matching analytics event
    val onItemSelected = remember(analyticsLogger, id) {
        { index: Int, title: String ->
            if (expandedIndex == index) {
                // Tapping the row that is already open sets the index to null, which closes every
                // row, because no row index ever equals null.
                expandedIndex = null
                // Analytics positions are one-based, so tapping the open third row (index 2) logs
                // a collapse with position "3".
                analyticsLogger.logCollapseEvent(id, (index + 1).toString())
            } else {
                // Storing a new index closes the previously open row as well. For example, with
                // row 0 open, tapping row 2 sets expandedIndex to 2, so row 0 now compares false
                // and collapses while an expand event for "3" is logged.
                expandedIndex = index
                analyticsLogger.logExpandEvent(id, (index + 1).toString())
            }
        }
    }

    Column(
        modifier = modifier.testTagId("accordionListModule"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header block is drawn only when section data is present. With null data the module
        // starts directly with the first row and has no leading divider.
        data?.let { sectionData ->
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                LocalizedText(
                    text = sectionData.title,
                    modifier = Modifier.testTagId("accordionTitle"),
                    style = AppTheme.typography.bodyLBold,
                    color = appColors.panther
                )
                
                // The ad area is composed only when an ad unit id is supplied. The subscription
                // and foreground lookups below are made only in that case.
                if (adUnitId != null) {
                    // The banner is shown only to users without subscriptions. AdModule reads the
                    // delegated value through a lambda, so it always sees the current value.
                    val hasNoSubscriptions by rememberAppStateValue { !hasSubscriptions() }

                    val modalStatus = LocalModalStatus.current.isInForeground
                    // collectAsState turns the foreground flow into Compose state, which AdModule
                    // reads lazily through the isInForeground lambda.
                    val isInForegroundState = modalStatus.collectAsState()

                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        AdModule(
                            modifier = Modifier.padding(top = 8.dp),
                            alignment = Alignment.CenterStart,
                            adPath = adUnitId,
                            logger = logger,
                            shouldShowAd = { hasNoSubscriptions },
                            showAd = true,
                            isInForeground = { isInForegroundState.value },
                        )
                    }
                }
                
                // The sponsor row needs a label, a spotlight text and a logo
                if (!sponsorLabel.isNullOrEmpty() && !sectionData.spotlight?.text.isNullOrEmpty()) {
                    // A logo is also required, so a label and spotlight text without a logo draw
                    // no sponsor row at all.
                    sectionData.spotlight?.logo?.let { logo ->
                        AccordionSponsorView(
                            sponsorLabel = sponsorLabel,
                            spotlightText = sectionData.spotlight.text,
                            logo = logo
                        )
                    }
                }
                // The spacer and divider mark the end of the header and separate it from the first
                // row.
                Spacer(modifier = Modifier.height(16.dp))
                HorizontalDivider(
                    color = appColors.koala20
                )
            }
        }
        
        // Each row derives isExpanded from the shared index instead of keeping its own state.
        // Inside the loop, data refers to the current ListData entry, not the section parameter.
        for ((index, data) in dataSource.withIndex()) {
            // Color strings that are null fall back to a transparent background and a panther icon
            // color. The test tag carries the row index, for example accordionElement_0 for the
            // first row.
            AccordionListItem(
                title = data.title,
                description = data.description,
                isExpanded = expandedIndex == index,
                index = index,
                id = data.id,
                systemIcon = data.icon,
                iconUrl = data.iconUrl,
                fallbackColor = data.color,
                backgroundColor = backgroundColor?.parseColor() ?: appColors.transparent,
                iconColor = iconColor?.parseColor() ?: appColors.panther,
                style = style,
                outboundLink = data.outboundLink,
                modifier = Modifier.testTagId("accordionElement_$index"),
                resourceProvider = resourceProvider,
                handleItemSelectedWithIndex = { idx: Int ->
                    onItemSelected(idx, data.title)
                }
            )
            // A divider follows every row, including the last one.
            HorizontalDivider(
                color = appColors.koala20
            )
        }
    }
}

/**
 * Joins the header and the body into one ExpandableListItem, which decides from isExpanded whether
 * expandedContent is shown. The row keeps no state of its own and reports taps only through the
 * callback.
 */
@Composable
private fun AccordionListItem(
    title: String,
    description: String,
    isExpanded: Boolean,
    index: Int,
    id: String,
    systemIcon: String?,
    iconUrl: String?,
    fallbackColor: String?,
    backgroundColor: Color,
    iconColor: Color,
    style: AccordionListStyle?,
    outboundLink: OutboundLinkData?,
    modifier: Modifier = Modifier,
    resourceProvider: ResourceProvider,
    handleItemSelectedWithIndex: (Int) -> Unit,
) {
    ExpandableListItem(
        visible = isExpanded,
        baseContent = {
            AccordionListItemBase(
                title = title,
                isExpanded = isExpanded,
                index = index,
                id = id,
                backgroundColor = backgroundColor,
                iconColor = iconColor,
                systemIcon = systemIcon,
                iconUrl = iconUrl,
                fallbackColor = fallbackColor,
                style = style,
                resourceProvider = resourceProvider,
                handleItemSelectedWithIndex = { handleItemSelectedWithIndex(it) },
            )
        },
        expandedContent = {
            AccordionListItemExpanded(
                description = description,
                resourceProvider = resourceProvider,
                outboundLink = outboundLink
            )
        },
        modifier = modifier,
    )
}

/**
 * Draws the fixed 60dp header. The whole area is clickable without a ripple and passes this row's
 * index to the callback, using the resolved title as the click label.
 */
@Composable
private fun AccordionListItemBase(
    title: String,
    isExpanded: Boolean,
    index: Int,
    id: String,
    backgroundColor: Color,
    iconColor: Color,
    systemIcon: String?,
    iconUrl: String?,
    fallbackColor: String?,
    style: AccordionListStyle?,
    resourceProvider: ResourceProvider,
    handleItemSelectedWithIndex: (Int) -> Unit = remember { { _: Int -> } }
) {
    // The title is treated as a string key and resolved through LocalResourceProvider, as are the
    // expand and collapse labels used for the trailing icon's content description.
    val itemTitle = LocalResourceProvider.current.string(title)
    val expand = LocalResourceProvider.current.string("Common:expand")
    val collapse = LocalResourceProvider.current.string("Common:collapse")
    
    // Only ACCORDION01 gets the larger heading style. Any other style, including null, falls back
    // to bodyLRegular, and both are recolored to panther.
    val textStyle = if (style == AccordionListStyle.ACCORDION01) {
        AppTheme.typography.headingH3.copy(color = appColors.panther)
    } else {
        AppTheme.typography.bodyLRegular.copy(color = appColors.panther)
    }
    
    Column(
        modifier = Modifier
            .height(60.dp)
            .noRippleClickable(itemTitle) { handleItemSelectedWithIndex(index) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // weight(1f) lets the icon and title take all the remaining width, which pushes the
            // expand/collapse icon to the trailing edge.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Remote icon first, then a local drawable, then a colored dot, else the item's id in a circle
                when {
                    // The branches are tried in order, so a row with both iconUrl and systemIcon
                    // shows only the remote image.
                    iconUrl != null -> {
                        AsyncImage(
                            model = iconUrl,
                            contentDescription = itemTitle,
                            modifier = Modifier
                                .size(24.dp)
                                .testTagId("sectionHeaderImage"),
                            contentScale = ContentScale.FillHeight
                        )
                    }
                    // The icon name is mapped to a drawable id by resourceProvider and always
                    // tinted panther. The iconColor parameter does not affect this branch.
                    systemIcon != null -> {
                        Image(
                            painter = painterResource(id = resourceProvider.drawable(systemIcon)),
                            contentDescription = itemTitle,
                            modifier = Modifier
                                .size(24.dp)
                                .testTagId("sectionHeaderImageLocal"),
                            contentScale = ContentScale.FillHeight,
                            colorFilter = ColorFilter.tint(appColors.panther),
                        )
                    }
                    // The color name is resolved by resourceProvider.color, with the row
                    // background color passed as its second argument. The result fills a 24dp
                    // circle.
                    fallbackColor != null -> {
                        Box(
                            modifier = Modifier
                                .background(
                                    color = resourceProvider.color(fallbackColor, backgroundColor),
                                    shape = CircleShape
                                )
                                .size(24.dp)
                        )
                    }
                    else -> {
                        // When no icon or color is given, the row's id is shown as text inside a
                        // circle of the background color, drawn in iconColor. In the preview, row
                        // "3" appears as a 3 on a #3A61CC circle.
                        Box(
                            modifier = Modifier
                                .background(
                                    color = backgroundColor,
                                    shape = CircleShape
                                )
                                .size(24.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            LocalizedText(
                                text = id,
                                modifier = Modifier.testTagId("sectionHeaderIndex"),
                                style = AppTheme.typography.bodySRegular,
                                color = iconColor
                            )
                        }
                    }
                }
                
                // The title sits 12dp after the icon, whichever icon branch was drawn.
                LocalizedText(
                    text = itemTitle,
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .testTagId("sectionHeaderTitle"),
                    style = textStyle
                )
            }
            // The icon shows the action a tap will perform: a minus with the collapse label while
            // open, and a plus with the expand label while closed.
            Icon(
                painter = painterResource(
                    id = if (isExpanded) R.drawable.ic_subtract else R.drawable.ic_plus
                ),
                contentDescription = if (isExpanded) collapse else expand,
                modifier = Modifier
                    .height(20.dp)
                    .width(20.dp)
                    .testTagId("sectionExpandCollapseButton"),
                tint = appColors.panther
            )
        }
    }
}

/**
 * Body shown under an open row: the description text, then an optional outbound link row.
 */
@Composable
private fun AccordionListItemExpanded(
    description: String,
    resourceProvider: ResourceProvider,
    outboundLink: OutboundLinkData?,
) {
    // The 16dp bottom padding keeps the body clear of the divider drawn after the row.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(bottom = 16.dp),
    ) {
        LocalizedText(
            text = description,
            modifier = Modifier.testTagId("sectionBodyText"),
            style = AppTheme.typography.bodyMRegular.copy(color = appColors.koala50)
        )
        
        // The link row is composed only when the entry has outbound link data. Otherwise the body
        // is just the description.
        if (outboundLink != null) {
            // The formatter is named "link" and applies the URL, the small body style and
            // underlining to any span tagged with that name in the rich text.
            val formatter = Formatter(
                "link",
                listOf(
                    Type(FormatterType.link, outboundLink.url),
                    Type(FormatterType.style, AppTheme.typography.bodySRegular),
                    Type(FormatterType.underline, "true"),
                )
            )
            
            // The link title is resolved through the passed resourceProvider, unlike the header
            // title, which uses LocalResourceProvider.
            val linkTitle = resourceProvider.string(outboundLink.title)
            // The "link" before the pipe matches the formatter name above, and the resolved title
            // after it becomes the visible, tappable text.
            val linkContent = "[[link|$linkTitle]]"
            
            Row(
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A long link title is cut off with an ellipsis rather than wrapping.
                LocalizedRichTextView(
                    text = linkContent,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.testTagId("sectionBodyLink"),
                    style = AppTheme.typography.bodySRegular.copy(color = appColors.koala50),
                    formatters = persistentListOf(formatter)
                )
                
                // The external-link glyph is decorative, so its content description is null. It is
                // sized to 16dp height to match the link text.
                Image(
                    painter = painterResource(id = R.drawable.ic_external_url),
                    contentDescription = null,
                    modifier = Modifier
                        .height(16.dp)
                        .padding(start = 4.dp)
                        .testTagId("sectionBodyIcon"),
                )
            }
        }
    }
}

/**
 * Draws the sponsor line under the section title: the spotlight text, followed by the remote logo.
 */
@Composable
private fun AccordionSponsorView(
    sponsorLabel: String,
    spotlightText: String,
    logo: String,
) {
    val context = LocalContext.current

    // The 6dp top padding separates this row from the title or ad above it.
    Row(
        modifier = Modifier
            .clickable { }
            .padding(top = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        LocalizedText(
            text = spotlightText,
            modifier = Modifier
                .padding(end = 4.dp)
                .testTagId("spotlightText"),
            style = AppTheme.typography.bodySRegular,
            color = appColors.koala50,
        )
        
        // The logo is loaded from its URL and scaled to fill the 16dp height, so its width follows
        // the image's aspect ratio.
        AsyncImage(
            model = logo,
            contentDescription = null,
            modifier = Modifier
                .height(16.dp)
                .testTagId("spotlightLogo"),
            contentScale = ContentScale.FillHeight
        )
    }
}

/**
 * Preview with a section header, a sponsor row and five rows. It uses no ad unit and no style, so
 * titles use bodyLRegular.
 */
@ScreenClasses
@Composable
fun AccordionListPreview() {
    // 1 until 6 yields 1 through 5, giving five rows with ids "1" to "5" that share the same
    // title, description and link.
    val items = ArrayList<ListData>()
    (1 until 6).forEach { index ->
        val intIndex = index.toString()
        // Every preview row gets the same outbound link, so each expanded body shows a link row.
        val images = OutboundLinkData(
            "https://cdn-icons-png.flaticon.com/16/8063/8063045.png",
            "Schedule your flu shot at Sample Pharmacy today",
            "https://sample-site.example"
        )
        val item = ListData(
            description = "Integer sed posuere orci. Sed eu molestie purus, luctus commodo libero. Maecenas est urna, congue ac erat et, efficitur sagittis neque. Nulla nunc tellus, tincidunt eget elementum sed, aliquam a arcu. ",
            id = intIndex,
            title = "Accordion",
            outboundLink = images
        )
        items.add(item)
    }
    
    // PreviewDependencyProvider supplies the dependencies, including the logger obtained through
    // koinInject. No item has an icon or color, so every row shows its id in a circle of the given
    // background color.
    PreviewDependencyProvider {
        AccordionList(
            "Accordion List",
            modifier = Modifier,
            data = SectionData(
                title = "Section Title",
                spotlight = SpotlightData(
                    text = "Sponsored ad by",
                    logo = "https://cdn-icons-png.flaticon.com/16/8063/8063045.png"
                )
            ),
            dataSource = items,
            backgroundColor = "#3A61CC",
            iconColor = "#252422",
            style = null,
            sponsorLabel = "www.sample-site.example",
            adUnitId = null,
            logger = koinInject(),
            resourceProvider = PreviewResourceProvider(),
            analyticsLogger = PreviewAnalyticsLogger
        )
    }
}
