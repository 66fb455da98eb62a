/*
 * Renders a horizontally paged carousel of profile cards with a bold heading. CarouselModule sizes
 * the pager from the modules list, registers swipe analytics, and maps each module's tap actions
 * ahead of time. Inside one Box it first lays out every card invisibly through
 * GetCarouselItemHeight. The largest height reported is stored in shared state and applied to
 * every visible CarouselItem, so all pages end up the same height. A tap logs a click event for
 * that page's module and then runs its mapped actions; the preview functions supply a map-backed
 * ResourceProvider.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.SwipeAnalyticsEventListener
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.carousels.modules.InformCarousel
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.settings.HorizontalDivider
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.resources.resolveByName
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get

@Composable
fun CarouselImageBackgroundCircle() {
    val color = getAppColors().panther
    // drawCircle with default arguments centers a circle whose radius is half the smaller side, so
    // inside the 32 dp Box in CarouselItem it draws a 32 dp disc behind the icon.
    Canvas(modifier = Modifier.fillMaxSize()) {
        drawCircle(color = color)
    }
}

@Composable
fun CarouselItem(
    icon: String,
    title: String,
    description: String,
    color: String,
    modifier: Modifier = Modifier,
    rowModifier: Modifier = Modifier,
    provider: ResourceProvider = get(),
) {
    // The outer Row carries the caller's rowModifier, which is where CarouselModule adds 8 dp of
    // leading space to every page after the first; the card Column inside gets its own modifier.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = rowModifier,
    ) {
        // Modifier order matters here: background is applied before padding, so the rounded fill
        // covers the padded area, and the bottom padding of 48 dp leaves empty space under the
        // description. The test tag keeps only the text before the first underscore of icon, so
        // "ic_profile_x" gives "carouselCard_ic"; an icon with no underscore is used whole.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = modifier
                .fillMaxWidth()
                .background(
                    getAppColors().resolveByName(
                        color,
                        provider.color(color, Color.Unspecified),
                    ),
                    shape = RoundedCornerShape(20.dp),
                )
                .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 48.dp)
                .testTagId("carouselCard_" + icon.substringBefore('_')),
        ) {
            // The Box stacks the disc and the icon on the same center, and the icon is tinted
            // pureWhite so it shows against the panther disc.
            Box(
                modifier = Modifier.size(32.dp),
                contentAlignment = Alignment.Center,
            ) {
                CarouselImageBackgroundCircle()
                Image(
                    painter = painterResource(provider.drawable(icon)),
                    contentDescription = null,
                    modifier = Modifier.testTagId("icon"),
                    colorFilter = ColorFilter.tint(getAppColors().pureWhite),
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            LocalizedText(
                text = title,
                style = AppTheme.typography.headingH3,
                color = getAppColors().panther,
                textAlign = TextAlign.Center,
                modifier = Modifier.testTagId("title"),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // widthIn gives the description a minimum width of 279 dp even when the text is short.
            LocalizedText(
                text = description,
                style = AppTheme.typography.bodyMRegular,
                color = getAppColors().koala90,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .widthIn(min = 279.dp)
                    .padding(horizontal = 4.dp)
                    .testTagId("description"),
            )
        }
    }
}

@Composable
fun CarouselModule(
    _id: String,
    title: String,
    modules: ImmutableList<ProfileDescriptions>,
    reader: ScreenReader?,
    logger: AnalyticsLogger = get(),
) {
    // The page count lambda reads modules.size, so the pager tracks the list passed in.
    val state = rememberPagerState(initialPage = 0) { modules.size }
    val scope = rememberCoroutineScope()
    SwipeAnalyticsEventListener(
        pagerState = state,
        moduleId = _id,
        interactionElement = { "app essentials" },
        analyticsLogger = logger,
    )
    // One entry per module keeps indexes aligned with modules; a module without onTap yields a
    // null entry, which the click handler skips through getOrNull and the safe call.
    val actionsRow = modules.map { d -> d.onTap?.map { it.withLocalDependencies() } }
    // Starts at 0.dp, so until the hidden pass reports a size the visible cards are given zero
    // height.
    var carouselItemHeight by remember { mutableStateOf(0.dp) }
    HorizontalDivider()
    Spacer(modifier = Modifier.height(24.dp))
    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTagId("profileCarousel"),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // The hidden measuring cards and the carousel share this Box, both aligned TopStart, so
        // the invisible copies overlap the carousel instead of being stacked above it.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier,
        ) {
            // maxOf means the stored height can only grow: cards measuring 300, 340 and 320 dp
            // leave 340 dp, and a later smaller measurement never lowers it. The measuring copies
            // are padded 16 dp at the start and 24 dp at the end, the same values passed to
            // InformCarousel as horizontalPadding.
            GetCarouselItemHeight(modules) {
                carouselItemHeight = maxOf(it, carouselItemHeight)
            }
            InformCarousel(
                pagerState = state,
                itemCount = modules.size,
                reader = reader,
                values = PaddingValues(start = 16.dp, end = 24.dp),
                scrollEnabled = true,
                coroutineScope = scope,
                itemSpacing = 24.dp,
                title = {
                    Column(
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top,
                    ) {
                        LocalizedText(
                            text = title,
                            color = getAppColors().panther,
                            fontSize = 16.sp,
                            style = AppTheme.typography.bodyLBold,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .testTagId("title"),
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                },
                onPageClick = {
                    logger.logClickEvent(_id, modules[it].action)
                    actionsRow.getOrNull(it)?.forEach { action -> action.invoke() }
                },
            ) { index ->
                CarouselItem(
                    icon = modules[index].icon,
                    title = modules[index].title,
                    description = modules[index].description,
                    color = modules[index].backgroundColor,
                    rowModifier = Modifier.padding(start = if (index == 0) 0.dp else 8.dp),
                    modifier = Modifier.height(carouselItemHeight),
                )
            }
        }
    }
    // Adds 8 dp below the carousel, outside the Column.
    Spacer(modifier = Modifier.height(8.dp))
}

// Lays out every item invisibly and reports each measured height.
@Composable
fun GetCarouselItemHeight(
    profileDescriptions: ImmutableList<ProfileDescriptions>,
    onItemSizeChanged: (Dp) -> Unit,
) {
    // Density is read once here because onSizeChanged reports sizes in pixels and the callback
    // expects Dp.
    val density = LocalDensity.current
    // Every description is laid out, not only the visible page, so the tallest card is found
    // before anyone swipes to it.
    profileDescriptions.forEach { descriptions ->
        CarouselItem(
            icon = descriptions.icon,
            title = descriptions.title,
            description = descriptions.description,
            color = descriptions.backgroundColor,
            modifier = Modifier
                .wrapContentHeight()
                .padding(start = 16.dp, end = 24.dp)
                .onSizeChanged {
                    with(density) {
                        // Converts pixels to dp with the current density, so for example a height
                        // of 1050 px at density 3.0 is reported as 350 dp.
                        onItemSizeChanged(it.height.toDp())
                    }
                }
                .alpha(0f),
        )
    }
}

@ScreenClasses
@Composable
fun PreviewCarouselItem() {
    // The preview passes a PreviewResourceProvider built from a fixed name-to-drawable map, so
    // CarouselItem does not need the injected provider from get().
    CarouselItem(
        icon = "",
        title = "Test Title",
        description = "Test Description",
        color = "#FFE8E8E8",
        provider = PreviewResourceProvider(
            mapOf("ic_onboarding_lightning" to R.drawable.ic_profile_lightning),
        ),
    )
}

@ScreenClasses
@Composable
fun PreviewCarouselModule() {
    PreviewDependencyProvider {
    }
}
