/*
 * Renders a server-driven page header: a title and subtitle over a blurred background image or an
 * IM ad background, with an optional collapsed title bar, ad slot and embedded child nodes.
 * TitleHeaderModule picks the title, subtitle, images and slot name from its parameters,
 * navigation route overrides and the active dynamic-header tab, then works out the expanded and
 * collapsed heights. It pushes those heights into ExpandableHeaderViewModel through
 * LaunchedEffects. The view model's shared ExpandableHeaderState offset and progress then drive
 * the blur, alpha, parallax and z-order in every graphicsLayer below. Measured sizes flow back the
 * other way: IMAd fills imBgSize and imSheetSize, and the embedded tab nodes report
 * modulesHeightPx, so any of them can re-trigger the height effects.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.context.rememberStaticAssetsUrl
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.premium.subelements.PremiumTag
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderBackground
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderData
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderState
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.expandableheader.HeaderState
import com.weather.corgikit.sdui.rendernodes.expandableheader.LocalExpandableHeader
import com.weather.corgikit.sdui.rendernodes.expandableheader.PullToRefreshHeader
import com.weather.corgikit.sdui.rendernodes.expandableheader.UiState
import com.weather.corgikit.sdui.rendernodes.im.IMAd
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalIsCurrentPagerPage
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalTopNavBarHeight
import com.weather.corgikit.sdui.rendernodes.pageheader.forecastPageHeaderTitleStyle
import com.weather.corgikit.sdui.rendernodes.tabs.LocalSubTabs
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.views.featureState
import com.weather.corgikit.view.LocalHeaderTitle
import com.weather.corgikit.view.LocalHourlyIMDisplayed
import com.weather.corgikit.view.LocalInTitleHeaderModules
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.view.LocalScrollOffset
import com.weather.corgikit.view.LocalTitleHeaderDimensions
import com.weather.corgikit.view.LocalTopNavColumnExperiment
import com.weather.corgikit.viewmodel.DisposableViewModelTree
import com.weather.helios.AdParameters
import com.weather.helios.AdUnit
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.ui.AdViewCompose
import com.weather.helios.ui.PremiumAdViewModel
import com.weather.helios.utils.AdUtils
import com.weather.helios.utils.DayNightTextMode
import com.weather.resources.AppTheme
import com.weather.resources.ForceLightTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId
import com.weather.util.ui.toPx
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.map
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Log tag checked against each adapter's debug filter together with the module or ads meta tags.
 */
private const val TAG = "TitleHeaderModule"

/**
 * Applies the session-replay mask only when the current route's TitleHeaderSensitive parameter is
 * exactly the string "true"; any other value or a missing parameter returns the receiver
 * unchanged.
 */
@Composable
private fun Modifier.maskSensitiveTitle(): Modifier {
    val hasSensitiveParam =
        NavigationParameters.routeNavigationParam()[LocalNavigationParam.TitleHeaderSensitive] == "true"
    return if (hasSensitiveParam) sessionReplayMask() else this
}

/**
 * Header entry point; the Koin-injected dependencies default to get(), so callers only pass them
 * to substitute their own instances.
 */
@Composable
fun TitleHeaderModule(
    _id: String,
    title: String?,
    condensedMarqueeTitle: Map<String, String>?,
    subtitle: String?,
    modifier: Modifier,
    curatedTopicStaticAssetsPath: String?,
    curatedTopicDrawablePath: String?,
    favoriteStar: String?,
    closeButton: Boolean?,
    forceCollapsedTitle: Boolean?,
    backButtonNavigationAction: String?,
    backButtonContentDescription: String?,
    backButtonGaComponent: String?,
    titleChevron: Boolean?,
    dynamicHeader: ImmutableList<DynamicHeader>?,
    disablePullToRefresh: Boolean = false,
    changeTopicHeaderText: Boolean = false,
    tabNodes: ImmutableList<SduiNodeDefinition>? = null,
    logger: Logger = get(),
    resourceProvider: ResourceProvider = get(),
    contextDataRepository: ContextDataRepository = get(),
    heliosCoreService: HeliosCoreService = get(),
    viewDataProvider: ViewDataProvider = get(),
) {
    // Collected as Compose state, so a new eva value recomposes the header and can change the
    // condensed title chosen below.
    val eva by contextDataRepository.evaStateFlow.collectAsState()

    // An empty or null title falls back to the route's TitleHeaderOverride. Otherwise a
    // condensedMarqueeTitle entry keyed by the eva primary code wins, and title is used when eva,
    // its code or the map entry is null. For example, a code "ABC" mapped to "Short" yields
    // "Short".
    val resolvedTitle = if (title.isNullOrEmpty()) {
        NavigationParameters.routeNavigationParam()[LocalNavigationParam.TitleHeaderOverride]
    } else {
        eva?.primary?.code?.let { condensedMarqueeTitle?.get(it) } ?: title
    }

    val moduleTags = LoggingMetaTags.module
    // The any() check runs first so the message string is only built when at least one adapter
    // accepts debug output for this tag; each adapter is then checked again so only those that
    // accept it get the message.
    if (logger.adapters.any { it.filter.d(TAG, moduleTags) }) {
        val message = "composition of TitleHeaderModule with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, moduleTags)) {
                adapter.d(TAG, moduleTags.distinct(), message)
            }
        }
    }

    val navHeaderTitle = LocalHeaderTitle.current
    val expandableHeaderState = LocalExpandableHeader.current
    val expandableHeaderViewModel = koinViewModel<ExpandableHeaderViewModel>()
    // Feature flag read as state; it later selects the light forecast title style in the expanded
    // title.
    val hourlyDailyHeadersEnabled by featureState { isHourlyDailyPageHeadersEnabled }

    // Keyed on disablePullToRefresh so the view model's pull-to-refresh flag is re-sent only when
    // the parameter flips.
    LaunchedEffect(disablePullToRefresh) {
        expandableHeaderViewModel.pullToRefreshEnabled = !disablePullToRefresh
    }

    // The view model's selected dynamic-header tab, matched below against each DynamicHeader
    // title.
    val headerState = expandableHeaderViewModel.dynamicHeaderState.collectAsState().value

    // The route's SubtitleHeaderOverride applies unless a non-empty subtitle parameter is passed,
    // which always takes precedence.
    var subtitleFinal: String? =
        NavigationParameters.routeNavigationParam()[LocalNavigationParam.SubtitleHeaderOverride]
    if (!subtitle.isNullOrEmpty()) {
        subtitleFinal = subtitle
    }

    // The first dynamic header whose title equals the selected tab; null when there is no list or
    // no match, which makes every field below fall back to the static parameters.
    val activeDynamicHeader = dynamicHeader?.firstOrNull { it.title == headerState.tab }

    val backgroundImage = activeDynamicHeader?.backgroundImage ?: curatedTopicDrawablePath
    val backgroundImageUrl = activeDynamicHeader?.backgroundImageUrl ?: favoriteStar

    // With changeTopicHeaderText the resolved title is tried first, then the dynamic-header title,
    // then the navigation header title. Otherwise the navigation header title wins, and
    // resolvedTitle is the last fallback even when blank. Blank strings are skipped at each
    // earlier step.
    val titleFinal = if (changeTopicHeaderText) {
        (resolvedTitle?.takeIf { it.isNotBlank() }
            ?: activeDynamicHeader?.title?.takeIf { it.isNotBlank() }
            ?: navHeaderTitle?.takeIf { it.isNotBlank() })
    } else {
        (navHeaderTitle?.takeIf { it.isNotBlank() }
            ?: activeDynamicHeader?.title?.takeIf { it.isNotBlank() }
            ?: resolvedTitle)
    }
    activeDynamicHeader?.backgroundColor
    // A non-null slot name turns on the ad view in TitleExpandedWithBackground and selects the
    // tallest header height below.
    val slotNameFinal = activeDynamicHeader?.slotName ?: backButtonNavigationAction
    // The value is used as a string resource key, and the looked-up text becomes the premium tag
    // label; no tag is shown when it is null.
    val premiumTagText = backButtonGaComponent?.let { key ->
        LocalResourceProvider.current.string(key)
    }

    // More than one sub tab adds 24.dp of height to the header.
    val isMultiTabbed = LocalSubTabs.current.size > 1
    val density = LocalDensity.current

    val tabHeight = if (isMultiTabbed) 24.dp else 0.dp
    val titleAreaPadding = if (!subtitleFinal.isNullOrEmpty()) 20.dp else 0.dp
    // For example, a slot name with several tabs and a subtitle gives 137 + 24 + 20 = 181.dp,
    // while no slot, no back-button description, a single tab and no subtitle give 131.dp.
    val headerHeight = when {
        slotNameFinal != null -> 137.dp + tabHeight + titleAreaPadding
        backButtonContentDescription != null -> 115.dp + tabHeight + titleAreaPadding
        else -> 131.dp + tabHeight + titleAreaPadding
    }

    // Twice 16.dp in pixels (64px at density 2). It sets how far the header offset must travel for
    // the text fades and z-order changes below.
    val blurDistance = with(density) { 16.dp.toPx() } * 2
    val headerHeightPx = with(density) { headerHeight.roundToPx() }
    val forceCollapsedAlpha = if (forceCollapsedTitle == true) 1f else 0f
    val modal = LocalModal.current
    // A fixed collapsed height used only when a slot name exists; otherwise null is passed as both
    // heights when the title is forced collapsed.
    val forcedCollapseTitleHeightPx = if (slotNameFinal != null) 46.dp.toPx() else null

    // Height of the embedded tab nodes, written by onGloballyPositioned further down and added to
    // the expanded height so the header grows to include them.
    var modulesHeightPx by remember { mutableStateOf(0) }
    // Uses the raw title parameter, case-insensitively, so "hourly forecast" also matches.
    val isHourlyTab = title?.contains("Hourly", ignoreCase = true) == true
    // Starts false, so the first frames always use the plain background. It becomes true only if
    // the effect below finds an hourly title and the ad service allows a request for that ad unit.
    var shouldRequestIM by remember { mutableStateOf(false) }

    // Re-evaluated only when isHourlyTab changes; a later change in ad permission alone does not
    // rerun it.
    LaunchedEffect(isHourlyTab) {
        shouldRequestIM =
            isHourlyTab && AdUtils.isAdRequestAllowed("weather.marqueehourly", heliosCoreService)
    }

    // Keyed on _id so a different node gets a new flow. The initial value of true keeps the IM
    // enabled until the first emission, and a null view-data emission turns it off.
    val hasObservationData by remember(_id) {
        viewDataProvider.observeViewDataOf<CurrentObservationsViewData>(nodeId = _id).map { it != null }
    }.collectAsStateWithLifecycle(initialValue = true)

    // Updated only by IMAd's onTextModeChanged callback; together with shouldRequestIM it switches
    // the title from white to the dark panther color.
    var textMode by remember { mutableStateOf(DayNightTextMode.TextMode.LIGHT) }
    val titleColor = if (shouldRequestIM && textMode == DayNightTextMode.TextMode.DARK) {
        LightColors.panther
    } else {
        LightColors.pureWhite
    }

    // Both sizes are written by IMAd; DpSize.Zero means it has not measured anything yet, and
    // every "IM displayed" check below relies on that sentinel.
    val imSheetSize = remember { mutableStateOf(DpSize.Zero) }
    val imBgSize = remember { mutableStateOf(DpSize.Zero) }
    val hourlyIMDisplayed = LocalHourlyIMDisplayed.current
    // Height of the IM background, or 0.dp until it has been measured.
    val imHeaderHeight = remember {
        derivedStateOf {
            if (imBgSize.value != DpSize.Zero) imBgSize.value.height else 0.dp
        }
    }
    val isCurrentPagerPage = LocalIsCurrentPagerPage.current
    // True only when an IM was requested and its background has a measured size.
    val imActuallyDisplayed = shouldRequestIM && imBgSize.value != DpSize.Zero

    // When this page is the current pager page and no IM is showing, the shared header background
    // is reset to NORMAL, so another page's IM state is not left behind.
    LaunchedEffect(isCurrentPagerPage, imActuallyDisplayed) {
        if (isCurrentPagerPage && !imActuallyDisplayed) {
            expandableHeaderViewModel.updateState(
                UiState(ExpandableHeaderData(ExpandableHeaderBackground.NORMAL))
            )
        }
    }

    // Top inset from the page layout, subtracted from the IM height because the IM background
    // already covers that area.
    val topProvider = LocalPageLayoutInfo.current.topProvider()
    val imHeaderHeightPx = with(density) { imHeaderHeight.value.toPx() }
    val imContentOffset = IM_BANNER_CONTENT_OFFSET
    val imContentOffsetPx = with(density) { imContentOffset.toPx() }
    // An extra 15.dp is added once IMAd reports a non-zero sheet size.
    val offsetSheetForIM = if (imSheetSize.value != DpSize.Zero) 15.dp else 0.dp
    val offsetSheetForIMPx = with(density) { offsetSheetForIM.toPx() }
    // At density 1, an IM background of 400px, a top inset of 50px, the -152 content offset, a
    // 15px sheet offset and no modules give 400 - 50 - 152 + 15 = 213px. Without a measured IM, a
    // 131.dp header with 60px of modules gives 191px.
    val effectiveExpandedHeightPx = if (shouldRequestIM && imBgSize.value != DpSize.Zero) {
        imHeaderHeightPx - topProvider.toPx() + imContentOffsetPx + offsetSheetForIMPx + modulesHeightPx
    } else {
        headerHeightPx.toFloat() + modulesHeightPx
    }

    // A forced collapse pins both heights to the fixed collapsed value and locks the header in
    // HeaderState.Fixed. Otherwise the header collapses to 3.dp and expands to
    // effectiveExpandedHeightPx, and the effect reruns whenever any of the three keys changes.
    LaunchedEffect(forceCollapsedTitle, forcedCollapseTitleHeightPx, effectiveExpandedHeightPx) {
        expandableHeaderViewModel.updateHeaderInfo { info ->
            if (forceCollapsedTitle == true) {
                info.copy(
                    collapsed = forcedCollapseTitleHeightPx,
                    expanded = forcedCollapseTitleHeightPx,
                    headerState = HeaderState.Fixed
                )
            } else {
                info.copy(
                    collapsed = with(density) { 3.dp.toPx() },
                    expanded = effectiveExpandedHeightPx
                )
            }
        }
    }

    // Recomputes the same IM expanded-height sum from its individual inputs, so any change in IM
    // size, sheet offset or module height writes expandedHeightPx again and logs the new value for
    // the ads tag.
    LaunchedEffect(imHeaderHeight.value, shouldRequestIM, imBgSize.value, offsetSheetForIM, modulesHeightPx) {
        if (shouldRequestIM && imBgSize.value != DpSize.Zero) {
            val expandedHeightPx = with(density) { imHeaderHeight.value.toPx() - topProvider.toPx() } +
                imContentOffsetPx + offsetSheetForIMPx + modulesHeightPx
            expandableHeaderViewModel.updateHeaderInfo { info -> info.copy(expanded = expandedHeightPx) }

            val adsTags = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.d(TAG, adsTags) }) {
                val message = "TitleHeader: Updated header expanded height to $expandedHeightPx " +
                    "(imHeight=${imHeaderHeight.value}, imContentOffset=$imContentOffset, " +
                    "offsetSheetForIM=$offsetSheetForIM)"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, adsTags)) {
                        adapter.d(TAG, adsTags.distinct(), message)
                    }
                }
            }
        }
    }

    // 0 or 1 depending on how far the header has scrolled; applied to the header column so it
    // stacks above the background once collapsed.
    val zIndex = calculateZIndex(expandableHeaderState, blurDistance)

    // A solid whale4 fill is used only when neither a drawable nor a URL image is available.
    val backgroundModifier = if (backgroundImage.isNullOrBlank() && backgroundImageUrl.isNullOrBlank()) {
        Modifier.background(appColors.whale4)
    } else {
        Modifier
    }

    // The title opens the topics modal only when a chevron is requested and a back-button
    // description exists; that description string becomes the modal's PageKey.
    val clickModifier = if (titleChevron == true && backButtonContentDescription != null) {
        Modifier.clickable {
            showTopicsBottomSheet(modal, PageKey(backButtonContentDescription))
        }
    } else {
        Modifier
    }

    // Shared mutable dimensions that the header and content onSizeChanged callbacks write into.
    val titleHeaderDimensions = LocalTitleHeaderDimensions.current
    // The measured IM height when an IM is displayed; otherwise the header height plus the top
    // inset, so the background reaches under the status area.
    val backgroundHeight = if (shouldRequestIM && imBgSize.value != DpSize.Zero) {
        imBgSize.value.height
    } else {
        headerHeight + topProvider
    }
    val statusBarHeight = LocalPageLayoutInfo.current.statusBarHeight
    // Blur grows while the header collapses past the threshold, capped at 40.dp
    val imBlur by remember {
        derivedStateOf {
            // With a 0.9 threshold, progress 0.45 and a 24.dp status bar, the result is (0.45 /
            // 0.9) * 24 = 12.dp. Progress at or above 0.9 gives no blur.
            if (expandableHeaderState.progress >= CONTROL_BLUR_DISTANCE_PERCENTAGE) {
                0.dp
            } else {
                ((CONTROL_BLUR_DISTANCE_PERCENTAGE - expandableHeaderState.progress) /
                    CONTROL_BLUR_DISTANCE_PERCENTAGE * statusBarHeight).coerceAtMost(40.dp)
            }
        }
    }
    val pullToRefreshEnabled = !disablePullToRefresh
    // Records the whole header's measured height in dp each time its size changes.
    val headerModifier = modifier.onSizeChanged { size ->
        titleHeaderDimensions.value = titleHeaderDimensions.value.copy(
            maxHeight = with(density) { size.height.toDp() }
        )
    }
    // Title text moves at one third of the header offset, giving a parallax against the
    // background.
    val parallaxFactor = 3

    // The indicator slot draws the background and the collapsed title bar; the trailing
    // lambda draws the expanded title, subtitle, ad and tab modules.
    PullToRefreshHeader(
        modifier = headerModifier,
        experimentEnabled = pullToRefreshEnabled,
        indicator = {
            if (shouldRequestIM) {
                // Once an IM is requested, the box is drawn even before its size is known; until
                // then backgroundHeight falls back to header height plus top inset.
                Box(
                    modifier = Modifier
                        .height(backgroundHeight)
                        .fillMaxWidth()
                        .blur(imBlur)
                        .clipToBounds()
                        .graphicsLayer {
                            // The background moves by the full header offset, unlike the expanded
                            // title, which moves at a third of it.
                            translationY = expandableHeaderState.offset + translationY
                        }
                ) {
                    // The image is drawn first, so the IM placed after it in the Box covers it
                    // once it renders.
                    BlurBackground(
                        curatedTopicStaticAssetsPath = backgroundImage,
                        curatedTopicDrawablePath = backgroundImageUrl,
                        showLightTheme = disablePullToRefresh
                    )
                    // Writes imSheetSize, imBgSize and the text mode back into this composable's
                    // state, so its measurements feed both the background height and the
                    // expanded-height effects. It is enabled only while observation data is
                    // present.
                    IMAd(
                        modifier = Modifier.fillMaxSize().testTagId("titleHeaderBackgroundVideo"),
                        slotName = "weather.marqueehourly",
                        expandableHeaderViewModel = expandableHeaderViewModel,
                        imAdSize = imSheetSize,
                        imBgSize = imBgSize,
                        defaultHeight = PremiumAdViewModel.DEFAULT_IM_FIXED_HEIGHT,
                        isEnabled = hasObservationData,
                        bottomSpacing = imContentOffset,
                        logger = logger,
                        imDisplay = hourlyIMDisplayed,
                        isHeaderBackground = true,
                        onTextModeChanged = { mode -> textMode = mode }
                    )
                }
            } else {
                // Without an IM request, only the blurred image (or nothing, if neither path is
                // set) forms the background.
                BlurBackground(
                    curatedTopicStaticAssetsPath = backgroundImage,
                    curatedTopicDrawablePath = backgroundImageUrl,
                    showLightTheme = disablePullToRefresh
                )
            }

            val statusBarModifier = if (shouldRequestIM && imBgSize.value != DpSize.Zero) {
                // A displayed IM already spans the status-bar area, so the status-bar inset
                // padding is added only when no IM background is shown.
                Modifier
            } else {
                Modifier.windowInsetsPadding(WindowInsets.statusBars)
            }
            val isControlEnabled =
                LocalTopNavColumnExperiment.current.isControlEnabled.collectAsStateWithLifecycle().value
            val columnModifier = if (isControlEnabled == true) {
                // The control experiment stretches the column over the whole background; other
                // cases, including a null experiment value, wrap the content height.
                backgroundModifier.fillMaxSize().then(statusBarModifier).zIndex(zIndex)
            } else {
                backgroundModifier.wrapContentHeight().then(statusBarModifier).zIndex(zIndex)
            }

            Column(modifier = columnModifier) {
                // A collapsed title bar, sized to the navigation bar height, exists only with a
                // close button or a forced collapse.
                if (closeButton == true || forceCollapsedTitle == true) {
                    val navBarHeight = LocalPageLayoutInfo.current.navBar
                    Box(
                        modifier = Modifier
                            .height(navBarHeight)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        Box(
                            modifier = Modifier
                                .height(32.dp)
                                .then(clickModifier)
                                .graphicsLayer {
                                    // With blurDistance 64px and offset -96px, the alpha is (96 -
                                    // 64) / 64 = 0.5, capped at 1. forceCollapsedAlpha of 1 keeps
                                    // the bar fully visible whenever the title is forced
                                    // collapsed.
                                    val collapseProgress =
                                        (abs(expandableHeaderState.offset) - blurDistance) / blurDistance
                                    alpha = max(forceCollapsedAlpha, collapseProgress.coerceAtMost(1f))
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // A back-button description selects the pill-style title with a
                            // chevron; otherwise plain collapsed text is shown.
                            if (backButtonContentDescription != null) {
                                TitleCollapsedWithBackground(
                                    title = titleFinal,
                                    topicPageKey = backButtonContentDescription,
                                    titleChevron = titleChevron
                                )
                            } else {
                                TitleCollapsed(title = titleFinal)
                            }
                        }
                    }
                }
            }
        }
    ) {
        // A null experiment value counts as disabled here; control takes precedence over variant 2
        // when choosing the top padding.
        val isControlEnabled =
            LocalTopNavColumnExperiment.current.isControlEnabled.collectAsStateWithLifecycle().value == true
        val isVariant2Enabled =
            LocalTopNavColumnExperiment.current.isVariant2Enabled.collectAsStateWithLifecycle().value == true
        val topPadding = if (isControlEnabled) {
            10.dp
        } else if (isVariant2Enabled) {
            LocalPageLayoutInfo.current.topProvider()
        } else {
            // The default layout clears the top navigation bar plus 32.dp.
            LocalTopNavBarHeight.current + 32.dp
        }
        val bottomPadding = 0.dp
        val contentModifier = if (isControlEnabled) Modifier.fillMaxSize() else Modifier.wrapContentHeight()
        val contentDensity = LocalDensity.current

        // Reports the content height into the shared dimensions before padding is applied, so the
        // value includes the padding.
        Column(
            modifier = contentModifier
                .onSizeChanged { size ->
                    titleHeaderDimensions.value = titleHeaderDimensions.value.copy(
                        visibleHeight = with(contentDensity) { size.height.toDp() }
                    )
                }
                .padding(start = 16.dp, top = topPadding, end = 16.dp, bottom = bottomPadding)
        ) {
            Box(
                modifier = Modifier
                    .then(clickModifier)
                    .graphicsLayer {
                        // With blurDistance 64px and offset -32px, the text moves up by about
                        // 10.7px and its alpha becomes 1 - 32 / 64 = 0.5; it is fully transparent
                        // from 64px onward.
                        translationY = expandableHeaderState.offset / parallaxFactor
                        alpha = 1f - min(1f, abs(expandableHeaderState.offset) / blurDistance)
                    }
            ) {
                // A back-button description selects the topic layout with a premium tag, chevron
                // and ad; otherwise the plain title is shown unless the title is forced collapsed.
                if (backButtonContentDescription != null) {
                    TitleExpandedWithBackground(
                        title = titleFinal,
                        subtitle = subtitleFinal,
                        premiumTagText = premiumTagText,
                        topicPageKey = backButtonContentDescription,
                        adSlotName = slotNameFinal,
                        resourceProvider = resourceProvider,
                        titleChevron = titleChevron,
                        isControlEnabled = isControlEnabled,
                        contentColor = titleColor,
                        showLightTheme = hourlyDailyHeadersEnabled
                    )
                } else if (forceCollapsedTitle != true) {
                    Column {
                        TitleExpanded(
                            title = titleFinal,
                            contentColor = titleColor,
                            showLightTheme = hourlyDailyHeadersEnabled
                        )
                        // This branch reads the subtitle parameter directly, so a route
                        // SubtitleHeaderOverride is not displayed here even though it still adds
                        // to titleAreaPadding.
                        if (subtitle != null) {
                            Spacer(modifier = Modifier.size(8.dp))
                            Subtitle(subtitle = subtitle)
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }

            // Child nodes are rendered in the light theme and with LocalInTitleHeaderModules set
            // to true. Their measured height goes into modulesHeightPx, which changes the expanded
            // height and reruns the height effects.
            if (tabNodes != null) {
                ForceLightTheme {
                    CompositionLocalProvider(LocalInTitleHeaderModules provides true) {
                        Column(
                            modifier = Modifier.onGloballyPositioned {
                                modulesHeightPx = it.size.height
                            }
                        ) {
                            tabNodes.forEach { nodeData ->
                                Render(nodeData)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the cropped header image, 327.dp tall and aligned to the top, and blurs it by scroll. A
 * non-null URL path is loaded through the static-assets URL and takes precedence over a drawable
 * resource name; nothing is drawn when both are null. Light-theme mode turns the blur off.
 * Otherwise the experiment blur follows the page scroll offset over 50.dp, and the control blur
 * follows the header progress. Only showLightTheme restarts the remembered derivation, while reads
 * of the scroll offset and header progress inside it update the radius.
 */
@Composable
private fun BoxScope.BlurBackground(
    curatedTopicStaticAssetsPath: String?,
    curatedTopicDrawablePath: String?,
    showLightTheme: Boolean = false
) {
    val header = LocalExpandableHeader.current
    val isExperiment = LocalTopNavColumnExperiment.current.isWithinExperiment
    val scrollOffset = LocalScrollOffset.current
    val density = LocalDensity.current

    val blurRadius by remember(showLightTheme) {
        derivedStateOf {
            if (showLightTheme) {
                0.dp
            } else if (isExperiment) {
                val blurProgressionDistancePx = with(density) { 50.dp.toPx() }
                calculateExperimentBlur(scrollOffset.floatValue, blurProgressionDistancePx).dp
            } else {
                calculateControlBlur(header.progress).dp
            }
        }
    }

    if (curatedTopicDrawablePath != null) {
        AsyncImage(
            model = rememberStaticAssetsUrl { curatedTopicDrawablePath },
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(327.dp)
                .blur(blurRadius)
                .align(Alignment.TopCenter),
            contentScale = ContentScale.Crop
        )
    } else if (curatedTopicStaticAssetsPath != null) {
        Image(
            painter = painterResource(LocalResourceProvider.current.drawable(curatedTopicStaticAssetsPath)),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(327.dp)
                .blur(blurRadius)
                .align(Alignment.TopCenter),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Single-line white subtitle that ellipsizes; a null value renders as empty text.
 */
@Composable
private fun Subtitle(subtitle: String?) {
    val text = subtitle ?: ""
    LocalizedText(
        text = text,
        modifier = Modifier.testTagId("subtitle"),
        style = AppTheme.typography.bodyLRegular,
        color = LightColors.pureWhite,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * One-line collapsed title, masked for session replay when the route marks it sensitive; null
 * shows as empty text.
 */
@Composable
private fun TitleCollapsed(title: String?) {
    val text = title ?: ""

    LocalizedText(
        text = text,
        modifier = Modifier
            .testTagId("titleCollapsed")
            .maskSensitiveTitle(),
        style = AppTheme.typography.collapsedHeader,
        color = LightColors.pureWhite,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * With titleChevron set, wraps the collapsed title in a rounded panther80 pill and adds a 12.dp
 * chevron only when a topic page key exists. Otherwise it is just the plain collapsed title.
 */
@Composable
private fun TitleCollapsedWithBackground(title: String?, topicPageKey: String?, titleChevron: Boolean?) {
    if (titleChevron == true) {
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .background(appColors.panther80, RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 5.5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TitleCollapsed(title = title)
            Spacer(modifier = Modifier.size(8.dp))
            if (topicPageKey != null) {
                Icon(
                    painter = painterResource(
                        LocalResourceProvider.current.drawable("chevron_down")
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(12.dp)
                        .testTagId("chevronDown"),
                    tint = LightColors.pureWhite
                )
            }
        }
    } else {
        TitleCollapsed(title = title)
    }
}

/**
 * Uses the forecast page title style when the light theme is requested outside the control
 * experiment. Otherwise it uses header typography at 40.sp in the control experiment and 28.sp
 * elsewhere. In both cases the text is one line, ellipsized, with 5.dp trailing padding.
 */
@Composable
private fun TitleExpanded(title: String?, contentColor: Color = LightColors.pureWhite, showLightTheme: Boolean = false) {
    val isControlEnabled =
        LocalTopNavColumnExperiment.current.isControlEnabled.collectAsStateWithLifecycle().value == true
    val text = title ?: ""

    if (showLightTheme && !isControlEnabled) {
        LocalizedText(
            text = text,
            modifier = Modifier
                .testTagId("titleExpanded")
                .maskSensitiveTitle()
                .padding(end = 5.dp),
            style = forecastPageHeaderTitleStyle(),
            color = contentColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    } else {
        LocalizedText(
            text = text,
            modifier = Modifier
                .testTagId("titleExpanded")
                .maskSensitiveTitle()
                .padding(end = 5.dp),
            style = AppTheme.typography.header,
            color = contentColor,
            fontSize = (if (isControlEnabled) 40.sp else 28.sp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Stacks an optional premium tag, the expanded title with an optional 20.dp chevron, an optional
 * subtitle and an optional ad view. appState is the negation of hasSubscriptions and
 * isInForeground is the modal foreground flag; the ad callbacks return these current values. In
 * the control experiment the ad is scoped in a DisposableViewModelTree keyed by the slot name and
 * gets no trailing spacer. Outside it, the ad is followed by 24.dp, and a missing slot leaves a
 * 32.dp gap.
 */
@Composable
private fun TitleExpandedWithBackground(
    title: String?,
    subtitle: String?,
    premiumTagText: String?,
    topicPageKey: String?,
    adSlotName: String?,
    resourceProvider: ResourceProvider,
    titleChevron: Boolean?,
    isControlEnabled: Boolean,
    contentColor: Color = LightColors.pureWhite,
    showLightTheme: Boolean = false
) {
    val appState by rememberAppStateValue { !hasSubscriptions() }
    val isInForeground by LocalModalStatus.current.isInForeground.collectAsState()
    Column {
        if (premiumTagText != null) {
            Box(
                modifier = Modifier
                    .padding(bottom = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                PremiumTag(
                    modifier = Modifier,
                    text = premiumTagText,
                    backgroundColorName = "Whale",
                    contentColorName = "appColors.whale4",
                    resourceProvider = resourceProvider,
                )
            }
        }
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            TitleExpanded(title = title, contentColor = contentColor, showLightTheme = showLightTheme)
            if (titleChevron == true) {
                if (topicPageKey != null) {
                    Icon(
                        painter = painterResource(
                            LocalResourceProvider.current.drawable("chevron_down")
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .size(20.dp)
                            .testTagId("chevronDown"),
                        tint = LightColors.pureWhite
                    )
                }
            }
        }
        if (subtitle != null) {
            Spacer(modifier = Modifier.size(8.dp))
            Subtitle(subtitle = subtitle)
        }
        if (adSlotName != null) {
            if (isControlEnabled) {
                DisposableViewModelTree(adSlotName) {
                    Spacer(modifier = Modifier.height(10.dp).width(180.dp))
                    AdViewCompose(
                        modifier = Modifier.testTagId("spotlightAdViewTitleHeader"),
                        contentAlignment = Alignment.CenterStart,
                        adParameters = AdParameters(
                            adUnit = AdUnit(adSlotName),
                        ),
                        showAdsProvider = { appState },
                        isInForegroundProvider = { isInForeground }
                    )
                }
            } else {
                Spacer(modifier = Modifier.height(10.dp).width(180.dp))
                AdViewCompose(
                    modifier = Modifier.testTagId("spotlightAdViewTitleHeader"),
                    contentAlignment = Alignment.CenterStart,
                    adParameters = AdParameters(
                        adUnit = AdUnit(adSlotName)
                    ),
                    showAdsProvider = { appState },
                    isInForegroundProvider = { isInForeground }
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
        } else if (!isControlEnabled) {
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * Preview with a fixed title, subtitle, condensed-title map and a chevron, wrapped in preview
 * dependencies; no dynamic headers or ad slot are set.
 */
@ScreenClasses
@Composable
fun TitleHeaderModulePreview() {
    PreviewDependencyProvider {
        TitleHeaderModule(
            _id = "1",
            title = "San Francisco",
            condensedMarqueeTitle = mapOf(
                "WWIR" to "<web>San Francis</web>",
                "USTX0117" to "<web>San Antonio</web>",
                "ASTM" to "<web>Ft. Lauderdale</web>",
            ),
            subtitle = "California, US",
            modifier = Modifier,
            curatedTopicStaticAssetsPath = "weather.marqueehourly",
            curatedTopicDrawablePath = null,
            favoriteStar = null,
            forceCollapsedTitle = null,
            closeButton = null,
            backButtonNavigationAction = null,
            backButtonContentDescription = null,
            backButtonGaComponent = null,
            titleChevron = true,
            dynamicHeader = null,
        )
    }
}

/**
 * Opens the page for the given key as a full-stack modal over a dove background; called only from
 * the title click modifier.
 */
private fun showTopicsBottomSheet(modal: Modal, pageKey: PageKey) {
    modal.show(
        variant = ModalVariant.FullStack,
        backgroundColor = LightColors.dove,
        pageKey = pageKey
    )
}
/**
 * Progress threshold for the IM background blur: at or above 0.9 it is zero, and below it the blur
 * scales with the status bar height.
 */
private const val CONTROL_BLUR_DISTANCE_PERCENTAGE = 0.90f
/**
 * A negative offset passed to IMAd as its content offset and added to the IM expanded height,
 * which lowers that height by 152.dp.
 */
private val IM_BANNER_CONTENT_OFFSET = (-152).dp

/**
 * Returns 1f once the header offset has moved past twice the blur distance, 0f otherwise.
 *
 * @param scrollState The current state of the expandable header containing offset information
 * @param blurDistance The distance used for blur progression calculations
 */
@Suppress("MagicNumber")
@Composable
private fun calculateZIndex(scrollState: ExpandableHeaderState, blurDistance: Float): Float {
    // With blurDistance 64px, an offset of -100px gives (100 - 64) / 64 ≈ 0.56 and a z-index of 0,
    // while -140px gives about 1.19 and a z-index of 1.
    val progress = (abs(scrollState.offset) - blurDistance) / blurDistance
    return if (progress >= 1f) 1f else 0f
}

/**
 * The scroll offset is clamped to a 0..1 fraction of the progression distance and scaled to the
 * maximum. For example, 25px over 100px gives 0.25 * 40 = 10 dp; negative offsets give 0.
 */
@Suppress("MagicNumber")
fun calculateExperimentBlur(
    scrollOffsetPx: Float,
    blurProgressionDistancePx: Float,
    maxBlurDp: Float = 40f
): Float {
    return (scrollOffsetPx / blurProgressionDistancePx).coerceIn(0f, 1f) * maxBlurDp
}

/**
 * Linear in progress with no clamping: progress 0.75 gives (1 - 0.75) * 40 = 10 dp, and the result
 * stays within 0..maxBlurDp only while progress stays within 0..1.
 */
@Suppress("MagicNumber")
fun calculateControlBlur(collapseProgress: Float, maxBlurDp: Float = 40f): Float {
    return (1 - collapseProgress) * maxBlurDp
}
