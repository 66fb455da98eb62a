/*
 * Draws a page of layered content with a status-bar backing strip, an optional bottom sub-tab
 * selector, a dismiss scrim and an expandable floating action control on top. All state comes from
 * the caller. The content layer is drawn first under the page insets, and each overlay after it
 * sits above the earlier ones in the Box. The FAB's circle-or-pill shape is derived from the
 * overrides, the agenda size, the scroll position and the open state. That one decision drives the
 * animated width, margin, icon size, padding and label alpha. The selector's measured height is
 * written back into a caller-owned state.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import com.weather.corgikit.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.tabs.ChicletSubTabs
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabContent
import com.weather.corgikit.sdui.rendernodes.youtabs.rememberAgendaAnimationsEnabled
import com.weather.corgikit.sdui.rendernodes.youtabs.rememberYouHubTranslation
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.view.LocalPageLayoutInsets
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import java.util.Locale

/**
 * Must be called inside BoxWithConstraints, because it reads maxHeight and maxWidth and places
 * each overlay with align against that box.
 */
@Composable
internal fun BoxWithConstraintsScope.DynamicSectionsLayoutPageBoxContent(
    insets: LocalPageLayoutInsets,
    list: ImmutableList<YouTabContent>,
    bottomInset: Dp,
    showTabs: Boolean,
    listState: LazyListState,
    agendaCount: Int,
    contentInsets: LocalPageLayoutInsets,
    fabBottomInset: Dp,
    pillOverride: Boolean?,
    showFab: Boolean,
    fabSlotCount: Int,
    pillAllowed: Boolean,
    fabCompact: Boolean,
    fabPriority: Int,
    fabItem: FloatButtonItem?,
    travelState: TravelAddControlState?,
    reduceMotion: Boolean,
    fabTitleOverride: String?,
    fabLabelFallback: String?,
    showHalo: Boolean,
    showFabRow: Boolean,
    fabOffset: Dp,
    showAgendaLayer: Boolean,
    contentSlot: (@Composable (Boolean) -> Unit)?,
    agendaLayerList: ImmutableList<@Composable () -> Unit>,
    agendaLayerTitles: ImmutableList<@Composable () -> Unit>,
    agendaFlag: Boolean,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    density: Density,
    positionState: MutableState<Dp>,
    onDismiss: () -> Unit,
    fabItems: ImmutableList<FloatButtonItem>,
    onFabItemClick: (FloatButtonItem) -> Unit,
    resources: ResourceProvider,
) {
    // Captured once so that the scope's maximum height can be handed to the content layer as its
    // radius.
    val maxHeight = maxHeight
    // The status bar padding is given to the content layer as its top padding rather than applied
    // here.
    val statusBarsPadding = WindowInsets.statusBars.asPaddingValues()
    // The insets are provided only to the content layer, so the overlays drawn below do not see
    // them.
    CompositionLocalProvider(LocalPageLayoutInfo provides insets) {
        DynamicSectionsLayoutPageContent(
            nonLazyContent = showAgendaLayer,
            lazyListState = listState,
            stickySlot = contentSlot,
            aboveStickyModules = agendaLayerList,
            belowStickyModules = agendaLayerTitles,
            reserveViewport = agendaFlag,
            viewportHeight = maxHeight,
            contentPadding = statusBarsPadding,
        )
    }

    // Opaque strip the exact height of the status bar, drawn after the content so it covers
    // anything that scrolls under the status bar.
    Box(
        modifier =
            Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .windowInsetsTopHeight(WindowInsets.statusBars)
                .background(appColors.pureWhite),
    )

    // The navigation bar inset is added to bottomInset for the selector and is also fed into the
    // FAB's bottom offset.
    val navigationBarsPadding =
        WindowInsets.navigationBars
            .asPaddingValues()
            .calculateBottomPadding()
    // The selector appears only when there is at least one tab, and an empty list never writes
    // positionState.
    if (list.isNotEmpty()) {
        Box(
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(bottom = bottomInset + navigationBarsPadding),
        ) {
            // The title list is rebuilt only when the list instance changes, not on every
            // recomposition.
            val titles = remember(list) { list.map { it.config.title }.toPersistentList() }
            // Stores the measured height of the sub-tab row.
            val selectorCallback: (LayoutCoordinates) -> Unit = remember(density) {
                { coordinates -> positionState.value = with(density) { coordinates.size.height.toDp() } }
            }
            // Selection is hoisted: the highlighted index and the change handler both come from
            // the caller.
            ChicletSubTabs(
                tabsTitles = titles,
                selected = selectedTab,
                onTabSelected = onTabSelected,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned(selectorCallback),
            )
        }
    }

    // The scrim fades in while the menu is open (showTabs) and hands its dismissal to onDismiss.
    AnimatedVisibility(
        visible = showTabs,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        YouHubFabScrim(onDismiss = onDismiss)
    }

    // derivedStateOf makes readers recompose only when this boolean flips, not on every scroll
    // step; it is true only while the list's first item is index 0.
    val fabPillVisible by
        remember(listState) { derivedStateOf { listState.firstVisibleItemIndex == 0 } }
    // The agenda-reach check runs only for a positive agendaCount; zero or a negative count yields
    // null, meaning no footer-derived override.
    val fabPillFooterOverride =
        if (agendaCount > 0) {
            youHubAgendaContentReachesFab(
                cardCount = agendaCount,
                viewportHeight = LocalConfiguration.current.screenHeightDp.dp,
                controlBandHeight = contentInsets.bottom + fabBottomInset,
            )
        } else {
            null
        }
    // An explicit pillOverride wins over the agenda-derived value; when both are null the resolver
    // gets no override.
    val fabPresentationResolver =
        pillOverride
            ?: fabPillFooterOverride
    val fabResolvedPresentation =
        resolveYouHubFabPresentation(
            supportsPillMorph = showFab,
            eventCount = fabSlotCount,
            isAtEndOfList = fabPillVisible,
            isOverCard = fabPresentationResolver,
            isAgendaResolved = pillAllowed,
            countDescribesTab = fabCompact,
            cardCount = fabPriority,
        )
    // && binds tighter than ||, so pill mode needs a closed menu plus either a Pill result with a
    // non-null fabItem or a travel state asking for the pill. Example: showTabs true gives false
    // in every case; travelState.showPill true with fabItem null and the menu closed gives true.
    val fabIsPillMode =
        fabResolvedPresentation == YouHubFabPresentation.Pill && !showTabs && fabItem != null ||
            travelState != null && travelState.showPill && !showTabs
    // Marks the open-with-travel-state case, which turns the plus icon 45 degrees.
    val fabIsPopulated = showTabs && travelState != null
    val fabAnimationsEnabled = rememberAgendaAnimationsEnabled()
    // Animations run for 250 ms only when agenda animations are enabled and reduceMotion is false;
    // otherwise snap jumps straight to the target.
    val fabWidthSpec: AnimationSpec<Dp> = if (fabAnimationsEnabled && !reduceMotion) tween(250) else snap()
    val fabLabelFadeSpec: AnimationSpec<Float> = if (fabAnimationsEnabled && !reduceMotion) tween(250) else snap()

    // The pill width scales with the box's maxWidth, while the circle width is always
    // FAB_DIAMETER.
    val fabPillTargetWidth = youHubFabPillWidth(availableWidth = maxWidth)
    // All of these animated values key off fabIsPillMode, so they move together. Entering pill
    // mode takes the width from 64dp to the pill width, the end margin from 16dp to 22dp and the
    // label alpha from 0 to 1.
    val animatedFabWidth by animateDpAsState(
        targetValue = if (fabIsPillMode) fabPillTargetWidth else FAB_DIAMETER,
        animationSpec = fabWidthSpec,
        label = "youHubFabWidth",
    )
    val animatedFabEndMargin by animateDpAsState(
        targetValue = if (fabIsPillMode) FAB_PILL_HORIZONTAL_MARGIN else FAB_CIRCLE_END_MARGIN,
        animationSpec = fabWidthSpec,
        label = "youHubFabEndPadding",
    )
    val animatedFabTextAlpha by animateFloatAsState(
        targetValue = if (fabIsPillMode) 1f else 0f,
        animationSpec = fabLabelFadeSpec,
        label = "youHubFabLabelAlpha",
    )
    val animatedFabIconSize by animateDpAsState(
        targetValue = if (fabIsPillMode) FAB_PILL_ICON_SIZE else FAB_CIRCLE_ICON_SIZE,
        animationSpec = fabWidthSpec,
        label = "youHubFabIconSize",
    )
    val animatedFabContentPadding by animateDpAsState(
        targetValue = if (fabIsPillMode) FAB_PILL_CONTENT_PADDING else 0.dp,
        animationSpec = fabWidthSpec,
        label = "youHubFabContentPadding",
    )
    // The rotation follows fabIsPopulated instead of pill mode and uses the label fade spec.
    val animatedPlusRotation by animateFloatAsState(
        targetValue = if (fabIsPopulated) 45f else 0f,
        animationSpec = fabLabelFadeSpec,
        label = "youHubFabPlusRotation",
    )

    // A local function, so the offset is recomputed wherever it is read, from the bottom inset,
    // the navigation bar inset and the fabOffset height.
    fun fabBottomPadding(): Dp = fabBottomOffset(
        navBar = bottomInset,
        systemInset = navigationBarsPadding,
        pillBarHeight = fabOffset,
    )

    val cancelLabel = rememberYouHubTranslation("Common:close")
    // The title override takes precedence over the item's title; if both are null, an empty string
    // is translated.
    val fabActionLabel = fabTitleOverride ?: fabItem?.title
    val localizedFabActionLabel = rememberYouHubTranslation(fabActionLabel.orEmpty())
    val fabItemTitle = fabItem?.title
    val localizedFabItemTitle = rememberYouHubTranslation(fabItemTitle.orEmpty())
    // Uses the first configured locale and falls back to the JVM default when the locale list is
    // empty.
    val currentAppLanguage = LocalConfiguration.current.locales
        .takeIf { !it.isEmpty }
        ?.get(0)
        ?: Locale.getDefault()
    // Only the language code is compared, so English in any region counts as English.
    val isEnglish = currentAppLanguage.language == Locale.ENGLISH.language
    // When a travel state exists, its label replaces the resolved label outright.
    val resolvedFabLabel = travelState?.label ?: resolveYouHubFabLabel(
        androidLabelKey = fabActionLabel,
        translatedAndroidLabel = localizedFabActionLabel,
        contentfulLabelKey = fabItemTitle,
        translatedContentfulLabel = localizedFabItemTitle,
        fallback = fabLabelFallback,
        isEnglishUi = isEnglish,
    )
    // The animated halo progress exists only when the halo is requested, the menu is closed and
    // animations are enabled. With animations off, the static ring below is drawn instead.
    val haloProgress = if (showHalo && !showTabs && fabAnimationsEnabled) {
        rememberAddControlHaloProgress()
    } else {
        null
    }
    // Returns only after the animations, translations and halo progress are set up, so those run
    // on every composition. When showFabRow is false, the action items and the FAB are not drawn.
    if (!showFabRow) return
    // The column is anchored bottom-end, and its end padding animates between the circle and pill
    // margins.
    Column(
        modifier =
            Modifier
                .align(Alignment.BottomEnd)
                .padding(end = animatedFabEndMargin, bottom = fabBottomPadding()),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.End,
    ) {
        // Items enter staggered by 50 ms each (index 2 starts 100 ms after opening) and slide up
        // from half their height. Exits have no delay, so all items leave together over 150 ms.
        fabItems.forEachIndexed { index, item ->
            val delayMillis = index * 50
            val itemEnterTransition =
                slideInVertically(
                    animationSpec = tween(durationMillis = 200, delayMillis = delayMillis),
                    initialOffsetY = { it / 2 },
                ) + fadeIn(animationSpec = tween(durationMillis = 200, delayMillis = delayMillis))

            val itemExitTransition =
                slideOutVertically(
                    animationSpec = tween(durationMillis = 150),
                    targetOffsetY = { it / 2 },
                ) + fadeOut(animationSpec = tween(durationMillis = 150))

            // Each action item is visible only while the menu is open.
            AnimatedVisibility(
                visible = showTabs,
                enter = itemEnterTransition,
                exit = itemExitTransition,
            ) {
                FabExpandedItem(
                    item = item,
                    resourceProvider = resources,
                    onClick = { onFabItemClick(item) },
                )
            }
        }

        // Main FAB and Label Row
        Row(
            modifier =
                Modifier
                    .testTagId("youHubActivityFabRow")
                    .then(
                        if (showTabs && fabItem != null) {
                            // When the menu is open with an item, the whole row becomes one button
                            // that merges the label and FAB, so accessibility announces them as a
                            // single control.
                            Modifier
                                .clickable(
                                    role = Role.Button,
                                    onClick = { onFabItemClick(fabItem) },
                                )
                                .semantics(mergeDescendants = true) {}
                        } else {
                            // Otherwise the row adds no click handling and the FAB takes clicks by
                            // itself.
                            Modifier
                        },
                    ),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Text Label
            if (showTabs && fabItem != null) {
                // The title label next to the FAB appears only in the open state.
                LocalizedText(
                    text = fabItem.title,
                    style =
                        AppTheme.typography.bodyMBold.copy(
                            fontWeight = FontWeight.Bold,
                        ),
                    color = appColors.panther,
                )
            }

            // Open with an item: clicking the FAB fires that item. In every other case, including
            // a closed menu, the FAB calls onDismiss.
            val fabClickAction =
                if (showTabs && fabItem != null) {
                    { onFabItemClick(fabItem) }
                } else {
                    onDismiss
                }

            // Main Action FAB
            val fabHaloModifier = Modifier.youHubAddControlHalo(
                progress = haloProgress,
                staticRing = showHalo && !showTabs && !fabAnimationsEnabled,
                color = appColors.panther,
            )
            // The row keeps the same fill color in both the circle and pill shapes.
            val fabColor = appColors.panther
            // The built-in elevations are all zero, so the only shadow is the circular shadow
            // modifier. The width animates, while the height stays at FAB_DIAMETER, making the
            // pill 64dp tall.
            FloatingActionButton(
                onClick = fabClickAction,
                modifier =
                    fabHaloModifier
                        .shadow(
                            elevation = 8.dp,
                            shape = CircleShape,
                            ambientColor = Color.Black.copy(alpha = 0.29f),
                            spotColor = Color.Black.copy(alpha = 0.29f),
                        )
                        .width(animatedFabWidth)
                        .height(FAB_DIAMETER)
                        .then(
                            if (showTabs && fabItem != null) {
                                // In the open state the FAB's own semantics are cleared, so the
                                // row's merged button is not announced twice.
                                Modifier.clearAndSetSemantics {}
                            } else {
                                Modifier
                            },
                        ),
                shape = CircleShape,
                containerColor = fabColor,
                elevation =
                    FloatingActionButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp,
                        hoveredElevation = 0.dp,
                        focusedElevation = 0.dp,
                    ),
            ) {
                // The content receives showTabs as its pill flag and showFab as its halo flag.
                // Padding, rotation, label alpha and icon size come from the animated values
                // above.
                fabRowItemsContent(
                    fabIsPillMode = showTabs,
                    fabItem = fabItem,
                    resources = resources,
                    animatedFabContentPadding = animatedFabContentPadding,
                    fabIsPopulated = fabIsPopulated,
                    cancelLabel = cancelLabel,
                    showHalo = showFab,
                    resolvedFabLabel = resolvedFabLabel,
                    animatedPlusRotation = animatedPlusRotation,
                    animatedFabTextAlpha = animatedFabTextAlpha,
                    animatedFabIconSize = animatedFabIconSize,
                )
            }
        }
    }
}

/** Translucent full-screen overlay behind the open FAB menu; a tap on it calls onDismiss. */
@Composable
private fun YouHubFabScrim(onDismiss: () -> Unit) {
    // The indication is null, so a tap shows no ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(appColors.pureWhite.copy(alpha = 0.93f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDismiss,
            )
    )
}

private val FAB_ITEM_ICON_SIZE = 32.dp
private val FAB_ROW_ICON_LABEL_GAP = 8.dp

/**
 * Content of the main FAB: the item's own icon while the menu is open on an item, otherwise a
 * plus icon followed by the fading label.
 */
@Composable
private fun fabRowItemsContent(
    fabIsPillMode: Boolean,
    fabItem: FloatButtonItem?,
    resources: ResourceProvider,
    animatedFabContentPadding: Dp,
    fabIsPopulated: Boolean,
    cancelLabel: String,
    showHalo: Boolean,
    resolvedFabLabel: String?,
    animatedPlusRotation: Float,
    animatedFabTextAlpha: Float,
    animatedFabIconSize: Dp,
) {
    // A null item falls back to the plus layout even when the menu is open.
    if (fabIsPillMode && fabItem != null) {
        Icon(
            painter = painterResource(resources.drawable(fabItem.icon)),
            contentDescription = null,
            modifier = Modifier.size(FAB_ITEM_ICON_SIZE),
            tint = appColors.dove,
        )
    } else {
        Row(
            modifier = Modifier.padding(horizontal = animatedFabContentPadding),
            horizontalArrangement = Arrangement.spacedBy(FAB_ROW_ICON_LABEL_GAP),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The close label wins; the FAB label describes the icon only once the text has faded
            // out, so it is not announced twice.
            Icon(
                painter = painterResource(R.drawable.ic_plus_bold_rounded),
                contentDescription = when {
                    fabIsPopulated -> cancelLabel
                    showHalo && animatedFabTextAlpha <= 0f -> resolvedFabLabel
                    else -> null
                },
                modifier = Modifier
                    .size(animatedFabIconSize)
                    .graphicsLayer { rotationZ = animatedPlusRotation },
                tint = appColors.dove,
            )
            if (animatedFabTextAlpha > 0f && resolvedFabLabel != null) {
                Text(
                    text = resolvedFabLabel,
                    modifier = Modifier.alpha(animatedFabTextAlpha),
                    color = appColors.dove,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.bodyMBold,
                )
            }
        }
    }
}
