/*
 * Renders a rounded banner card with an optional remote background image, an icon, two titles and
 * a tinted description box, and every tappable part goes through one local click handler that
 * logs, records analytics and navigates. Before layout, the description text is measured with
 * Compose's TextMeasurer against the screen width minus a fixed 96 dp allowance, so that
 * getRealignedCTADescription can decide whether to push the section after "[[" onto its own line.
 * Logging follows one pattern throughout: the message is built and sent only to adapters whose
 * filter.d accepts TAG and the module tags. NileModulePreview feeds the composable a
 * PreviewResourceProvider inside PreviewDependencyProvider.
 */
package com.weather.corgikit.sdui.rendernodes

import android.webkit.URLUtil
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weather.corgikit.noRippleClickable
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalHorizontalPadding
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import org.koin.compose.koinInject

/**
 * Banner module with an icon, two titles and a description ending in a CTA.
 * Taps on the module, the icon or the description log a click and navigate to [cta].
 */
@Composable
fun NileModule(
    _id: String,
    modifier: Modifier,
    backgroundImageUrl: String,
    icon: String,
    title: String?,
    title2: String,
    richTextDescription: String,
    cta: String,
    ctaText: String,
    backgroundColor: String?,
    textColor: String?,
    logger: Logger = koinInject(),
    analytics: AnalyticsLogger = koinInject(),
    navigation: Navigation = LocalNavigation.current,
    provider: ResourceProvider = koinInject()
) {

    // Shared click handling for the module, the icon and the CTA
    fun customOnClickAction(
        message: String,
        isDisabled: Boolean = false
    ) {
        // Adapters are checked with any() first, so the loop runs only when at least one filter
        // accepts TAG; each adapter is then checked again and only accepting ones receive the
        // message.
        val moduleTags = LoggingMetaTags.module
        if (logger.adapters.any { it.filter.d(TAG, moduleTags) }) {
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, moduleTags)) {
                    adapter.d(TAG, moduleTags.distinct(), message)
                }
            }
        }
        // The context value is set before logClickEvent, so the click event is logged with the
        // "week banner" placement already in place.
        analytics.setContextValue("sourceUpsellPlacement", "week banner")
        analytics.logClickEvent(_id, "cta", "week banner")
        // An empty cta means taps still log and record analytics but do not navigate; cta is
        // passed to PageKey as given.
        if (cta.isNotEmpty() && !isDisabled) {
            navigation.navigateTo(PageKey(cta))
        }
    }

    // Runs on every composition and recomposition, so the message may appear many times for one
    // module.
    val compositionTags = LoggingMetaTags.module
    if (logger.adapters.any { it.filter.d(TAG, compositionTags) }) {
        val message = "composition of NileModule with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, compositionTags)) {
                adapter.d(TAG, compositionTags.distinct(), message)
            }
        }
    }
    // The incoming strings shadow the parameters from here on; provider.color falls back to whale3
    // and pureWhite when a color string is missing.
    val backgroundColor = provider.color(backgroundColor, appColors.whale3)
    val textColor = provider.color(textColor, appColors.pureWhite)
    // A remembered measurer is reused across recompositions for the layout pass in
    // getRealignedCTADescription.
    val textMeasurer = rememberTextMeasurer()
    // 16 dp serves as the corner radius, the inner padding of the description box and the end
    // padding of the titles.
    val cardWidth = 16.dp

    val screenWidth = LocalPageLayoutInfo.current.width
    // Six times 16 dp, so 96 dp of the screen width is set aside for paddings around the
    // description text.
    val maxTextWidthDp = cardWidth * 6
    val screenWidthPx = with(LocalDensity.current) { screenWidth.toPx() }
    // Example at density 2 with a 400 dp page: 800 px minus 192 px gives a maxWidth of 608 px;
    // coerceAtLeast(1) keeps Constraints positive when the page is narrower than 96 dp.
    val textWidth = (screenWidthPx - with(LocalDensity.current) { maxTextWidthDp.toPx() }).toInt().coerceAtLeast(1)
    val widthTags = LoggingMetaTags.module
    if (logger.adapters.any { it.filter.d(TAG, widthTags) }) {
        val message = "screenWidth: $screenWidth, screenWidthPx: $screenWidthPx, textWidth: $textWidth"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, widthTags)) {
                adapter.d(TAG, widthTags.distinct(), message)
            }
        }
    }

    // Measured with bodyMRegular, the same style the description box uses below, so the measured
    // line breaks follow that style.
    val realignedCtaDescription = getRealignedCTADescription(
        textMeasurer = textMeasurer,
        style = AppTheme.typography.bodyMRegular,
        richTextDescription = richTextDescription,
        ctaText = ctaText,
        maxWidth = textWidth,
        logger = logger,
        resourceProvider = provider
    )

    val horizontalPadding = LocalHorizontalPadding.current
    // Order matters: the padding is applied before background, so the rounded fill and the click
    // area sit inside the horizontal page padding.
    val moduleModifier = modifier
        .wrapContentHeight()
        .padding(start = horizontalPadding, end = horizontalPadding)
        .background(
            color = if (backgroundImageUrl.isNotEmpty()) Color.Transparent else backgroundColor,
            shape = RoundedCornerShape(cardWidth)
        )
        .noRippleClickable {
            customOnClickAction("module clicked")
        }

    Box(
        modifier = moduleModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The image fills the Box via matchParentSize and is drawn first, so the Column below is
        // painted over it.
        if (backgroundImageUrl.isNotEmpty() && URLUtil.isValidUrl(backgroundImageUrl)) {
            AsyncImage(
                model = backgroundImageUrl,
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.matchParentSize().clip(RoundedCornerShape(cardWidth))
            )
        }
        // The Column sets the Box's size; the background image only stretches to match it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Header(appIcon+name Row)
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 24.dp, top = 24.dp, end = cardWidth)
            ) {

                // Any icon that isn't a valid URL, whatever its content, goes to the else branch
                // and is resolved through provider.drawable.
                if (icon.isNotEmpty() && URLUtil.isValidUrl(icon)) { //some icon are replaced with local drawable.
                    AsyncImage(
                        model = icon,
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds,
                        modifier = Modifier
                            .size(32.dp, 32.dp)
                            .testTagId("NileModule.icon")
                            .noRippleClickable {
                                customOnClickAction("more weather icon clicked")
                            },
                    )
                } else {
                    // The resolved id is passed straight to painterResource, so the lookup must
                    // return an existing drawable resource.
                    val iconIdR = provider.drawable(icon)
                    Image(
                        painter = painterResource(iconIdR),
                        contentDescription = null,
                        modifier = Modifier
                            .defaultMinSize(32.dp,32.dp)
                            .testTagId("NileModule.icon")
                            .noRippleClickable {
                                customOnClickAction("more weather icon clicked")
                            },
                        contentScale = ContentScale.FillHeight
                    )
                }

                // weight(1f) lets the title take the remaining Row width after the 32 dp icon and
                // 10 dp gap.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .weight(1f)
                        .padding(start = 10.dp)
                        .testTagId("NileModule.title1")
                ) {
                    LocalizedText(
                        text = title ?: "",
                        modifier = Modifier.testTagId("NileModule.title1"),
                        style = AppTheme.typography.bodyLBold,
                        color = textColor
                    )
                }
            }

            // title2 is passed to LocalizedText as given, as the preview does with a resource key.
            LocalizedText(
                modifier = Modifier
                    .testTagId("NileModule.title2")
                    .padding(start = 24.dp, top = 14.dp, end = cardWidth),
                text = title2,
                style = AppTheme.typography.headingH2,
                color = textColor
            )

            // The outer padding puts 16 dp around the translucent box, and the click covers only
            // the box, since padding comes before background and clickable.
            Box(
                modifier = Modifier
                    .padding(cardWidth)
                    .background(
                        color = appColors.pureWhite10,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .noRippleClickable {
                        customOnClickAction("cta clicked")
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // The inner padding here is separate from the 96 dp allowance used when measuring
                // the description width.
                Box(
                    modifier = Modifier
                        .padding(start = cardWidth, top = 12.dp, end = cardWidth, bottom = 14.dp)
                ) {
                    LocalizedText(
                        text = realignedCtaDescription,
                        modifier = Modifier.fillMaxWidth(),
                        style = AppTheme.typography.bodyMRegular,
                        color = textColor,
                        overflow = TextOverflow.Ellipsis
                    )

                    // Transparent overlay so taps anywhere on the description trigger the CTA
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .background(Color.Transparent)
                            .noRippleClickable {
                                customOnClickAction("cta clicked")
                            }
                    )
                }
            }
        }
    }

}

/**
 * Shared tag for every log message and filter check in this file.
 */
private const val TAG = "NileModule"

/**
 * Rendered with fixed strings and hex colors; empty background and icon strings take the non-image
 * paths above.
 */
@ScreenClasses
@Composable
fun NileModulePreview() {
    // Only these two keys resolve to text; the description key is the one later split on "[[".
    val provider = PreviewResourceProvider(
        strings = mapOf(
            "Premium:noAdsAllSubstance" to "No Ads.\u2028All Substance.",
            "Premium:upsellSubtitleRichTextGeneric" to "Handpicked by our editorial team to inform, inspire and help you squeeze more out of your week. Go Premium."
        )
    )
    // Provides the injected logger, analytics and default dependencies that NileModule resolves
    // with koinInject.
    PreviewDependencyProvider {
        CompositionLocalProvider(
            LocalResourceProvider provides provider,
        ) {
            // The resource provider is passed both as the composition local and as the provider
            // argument, so color, drawable and string lookups all use it.
            NileModule(
                _id = "preview",
                modifier = Modifier,
                backgroundImageUrl = "",
                icon = "",
                title = "Premium",
                title2 = "Premium:noAdsAllSubstance",
                richTextDescription = "Premium:upsellSubtitleRichTextGeneric",
                cta = "Profile Page",
                ctaText = "Go Premium.",
                backgroundColor = "#223344",
                textColor = "#FFFFFF",
                provider = provider
            )
        }
    }
}

/**
 * Returns [richTextDescription] unchanged when the CTA text still ends up on the last measured line
 * after the text before "[["; otherwise returns the resolved description with the "[[" section
 * moved onto a new line.
 */
@Composable
fun getRealignedCTADescription(
    textMeasurer: TextMeasurer,
    style: TextStyle,
    richTextDescription: String,
    ctaText: String,
    maxWidth: Int,
    logger: Logger,
    resourceProvider: ResourceProvider
): String {
    // Both inputs are resolved through the resource provider before any splitting or measuring.
    val fullDescription = resourceProvider.string(richTextDescription)
    val cta = resourceProvider.string(ctaText)

    // Example: "A [[B" gives the list "A " and "B"; text without "[[" gives one element, so
    // first() and last() below are the same string.
    val sections = fullDescription.split("[[")

    // Only the first and last pieces are used; any middle pieces from a second "[[" are dropped.
    val lastSection = sections.last()
    // The text actually measured is the part before "[[" directly followed by the resolved CTA.
    val newFullDescription = sections.first() + cta

    // Only maxWidth is bounded, so the text wraps into as many lines as it needs.
    val textLayout = textMeasurer.measure(
        text = newFullDescription,
        style = style,
        constraints = Constraints(maxWidth = maxWidth)
    )

    // lastLine is lineCount minus one; lastLineEnd feeds only the log message.
    val lineCount = textLayout.lineCount
    val lastLine = lineCount - 1
    val lastLineStart = textLayout.getLineStart(lastLine)
    val lastLineEnd = textLayout.getLineEnd(lastLine)
    // Takes everything from the start of the last line to the end of the text, so it holds the
    // tail that wrapped last.
    val lastLineSubstring = newFullDescription.substring(lastLineStart)

    val moduleTags = LoggingMetaTags.module
    if (logger.adapters.any { it.filter.d(TAG, moduleTags) }) {
        val message = "Last Line: $lastLine - Range($lastLineStart to $lastLineEnd) `$lastLineSubstring`"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, moduleTags)) {
                adapter.d(TAG, moduleTags.distinct(), message)
            }
        }
    }

    // If the CTA fits on the last line, the description argument is returned as passed, not the
    // resolved text; an empty CTA always matches.
    return if (lastLineSubstring.contains(cta)) {
        richTextDescription
    } else {
        // Otherwise a newline is inserted before a rebuilt "[[" marker, starting the last section
        // on a new line in the resolved text.
        val realignedRichTextDescription = if (sections.size > 1) sections.first() + "\n[[" + lastSection else richTextDescription

        realignedRichTextDescription
    }
}
