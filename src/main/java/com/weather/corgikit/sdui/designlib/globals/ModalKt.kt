/*
 * Draws a bottom modal sheet, driven by a ModalViewModel's state, over host content. Modal places
 * the host content at the bottom of a Box, sets up an AnchoredDraggableState and focus handling,
 * then draws Sheet on top. On every composition Sheet reads the ModalState, builds a ModalConfig
 * for the variant (layout modifier, top offset, adjusted safe bottom padding) and animates the
 * draggable state to that config's anchor. A Scrim fades with the drag offset. Settling at
 * Collapsed dismisses the modal, and an offset of zero clears its composition. The scaffolds lay
 * out sheet content using the LocalModalDecorations value that Sheet provides.
 */
package com.weather.corgikit.sdui.designlib.globals

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.noRippleClickable
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ModalShelf
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubTabShelf
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.ModalStatus
import com.weather.corgikit.viewmodel.ReopenResetPolicy
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.LifeCycleDisposable
import com.weather.util.ui.compose.rememberTouchExplorationEnabled
import com.weather.util.ui.testTagId
import com.weather.util.ui.toPx
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Tag checked against each logger adapter's debug filter before Sheet writes its composition log.
 */
private const val TAG = "Modal"

@Composable
fun KeyboardVisibilityObserver(onKeyboardVisibilityChanged: (Boolean) -> Unit) {
    // Detects the soft keyboard from layout geometry alone. On every global layout pass it
    // measures how much of the view lies below the visible display frame, and it calls the
    // callback only when the result flips. For example, a view height of 2400 with rect.bottom at
    // 1500 leaves 900 px hidden, so the keyboard counts as visible.
    val view = LocalView.current
    val windowInfo = LocalWindowInfo.current
    val context = LocalContext.current
    // Remembers the last reported value, so the callback runs on transitions only and not on every
    // layout pass.
    var isKeyboardVisible by remember { mutableStateOf(false) }

    DisposableEffect(context) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val keypadHeight = view.height - rect.bottom
            // More than 200 px hidden below the visible frame is treated as an open keyboard
            val keyboardVisible = keypadHeight > 200
            if (isKeyboardVisible != keyboardVisible) {
                isKeyboardVisible = keyboardVisible
                onKeyboardVisibilityChanged(keyboardVisible)
            }
        }
        // The listener is added when the effect enters and removed on dispose. Keying on context
        // re-registers it if the context changes.
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
}

/**
 * Composable that renders [content] together with the modal sheet of this [ModalViewModel].
 * This function manages the modal's layout, animations, and swipe gestures.
 *
 * @param modifier Modifier for styling and positioning the content container.
 * @param animateSize Whether to animate the content container's size changes.
 * @param sheetState Provider for the current modal state.
 * @param onReopenPolicy Policy applied when the app starts again after it was stopped while the modal was shown.
 * @param focusOnOpen Passed to [ModalFocusEffect] to control focus when the modal opens.
 * @param content The UI displayed beneath the modal sheet.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ModalViewModel.Modal(
    modifier: Modifier = Modifier,
    animateSize: Boolean = true,
    sheetState: @Composable () -> ModalState = { first.collectAsState().value },
    onReopenPolicy: ReopenResetPolicy = get(),
    focusOnOpen: Boolean = false,
    content: (@Composable () -> Unit),
) {
    // Read as state so that onStop sees the current flag value each time it runs.
    val isLandingPageResetEnabled by rememberAppStateValue(true) { enableLandingPageReset }
    val state: ModalState = sheetState()
    val scope = rememberCoroutineScope()

    // Set on stop when the modal should be reset on the next start
    var resetOnStart = false
    // onStop decides whether a reset is due and onStart acts on that decision once. A reset
    // happens only if the modal asked to be dismissed on stop, was running on a modal, and
    // landing-page reset is enabled.
    LifeCycleDisposable(
        onStart = {
            if (resetOnStart) {
                // The flag is cleared before the reset is launched, so a later start without a new
                // stop does not reset again.
                resetOnStart = false
                scope.launch {
                    onReopenPolicy.resetOnReopen(this@Modal)
                }
            }
        },
        onStop = {
            resetOnStart = state.dismissOnStop &&
                state.modalStatus.isRunningOnModal &&
                isLandingPageResetEnabled
        },
    )

    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    // 125 dp converted to pixels is used as the fling velocity threshold. It also keys the
    // remember, so the draggable state is rebuilt when the density changes the pixel value.
    val collapsedHeightPx = 125.dp.toPx()

    // Starts at Collapsed. With the 25% positional threshold, a slow drag between anchors 1000 px
    // apart must pass 250 px before it settles on the far anchor. A faster fling settles by
    // velocity instead.
    val swipeableState = remember(collapsedHeightPx) {
        AnchoredDraggableState(
            initialValue = SwipeableStatesAnchor.Collapsed,
            positionalThreshold = { distance -> distance * 0.25f },
            velocityThreshold = { collapsedHeightPx },
            snapAnimationSpec = tween(),
            decayAnimationSpec = decayAnimationSpec,
        )
    }

    // Create a FocusRequester to manage focus when the modal opens
    val focusRequester = remember { FocusRequester() }

    // Check if touch exploration (TalkBack or similar) is enabled
    val isTouchExplorationActive = rememberTouchExplorationEnabled()

    // Receives the same focusRequester that modalLevel attaches to the host content below, plus
    // whether the sheet covers the content and whether touch exploration is active.
    ModalFocusEffect(focusRequester, focusOnOpen, state.coversContent, isTouchExplorationActive)

    // Children of the Box draw in order, so the bottom-aligned host content comes first and Sheet,
    // added last, is drawn over it.
    Box {
        val alignedModifier = modifier.align(Alignment.BottomCenter)
        Column(
            modifier = (if (animateSize) alignedModifier.animateContentSize() else alignedModifier)
                .modalLevel(state.coversContent, isTouchExplorationActive, focusRequester),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            content()
        }

        // Sheet receives the sheetState lambda itself rather than the value, and reads the state
        // in its own composition.
        Sheet(this@Modal, sheetState, swipeableState)
    }
}

@Preview
@Composable
fun ModalApiPreview() = PreviewDependencyProvider {
    // Builds the model through modalViewModel with its defaults, and renders the modal host with
    // the API button panel as the screen content.
    val model = modalViewModel()
    model.Modal {
        ModalApiPreviewOptions(model, Modifier.fillMaxSize())
    }
}

@Preview
@Composable
fun ModalPreview() = PreviewDependencyProvider {
    // Same host as the API preview, but the content is the scaffold-based button panel.
    val model = modalViewModel()
    model.Modal {
        ModalPreviewOptions(model, Modifier.fillMaxSize())
    }
}

/**
 * A button panel that opens one modal per variant. Every modal gets a fresh random status id and
 * shows this same panel, so each level can open another level.
 */
@Suppress("FunctionName")
@Composable
internal fun ModalApiPreviewOptions(
    model: ModalViewModel,
    modifier: Modifier = Modifier,
    colors: List<Color> = listOf(
        Color.Red,
        Color.Yellow,
        Color.Green,
        Color.Cyan,
        Color.Gray,
        Color.Magenta,
    ),
) {
    // Moves the color at the given index to the end of the list
    val rotateColors = { index: Int ->
        colors.toMutableList().apply { add(removeAt(index)) }
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Button(onClick = {
            model.show(ModalVariant.Swap, modalStatus = ModalStatus("id = ${(0..10000).random()}")) {
                ModalApiPreviewOptions(
                    model,
                    Modifier
                        .fillMaxWidth()
                        .height((400..700).random().dp)
                        .background(colors[4]),
                    rotateColors(4),
                )
            }
        }) {
            Text("Swap")
        }
        Button(onClick = {
            model.show(ModalVariant.FullNonStack(), modalStatus = ModalStatus("id = ${(0..10000).random()}")) {
                ModalApiPreviewOptions(
                    model,
                    Modifier.fillMaxSize().background(colors[0]),
                    rotateColors(0),
                )
            }
        }) {
            Text("Full Non Stack")
        }
        Button(onClick = {
            model.show(ModalVariant.FullStack, modalStatus = ModalStatus("id = ${(0..10000).random()}")) {
                ModalApiPreviewOptions(
                    model,
                    Modifier.fillMaxSize().background(colors[1]),
                    rotateColors(1),
                )
            }
        }) {
            Text("Full Stack")
        }
        Button(onClick = {
            model.show(ModalVariant.FullScreen, modalStatus = ModalStatus("id = ${(0..10000).random()}")) {
                ModalApiPreviewOptions(
                    model,
                    Modifier.fillMaxSize().background(colors[2]),
                    rotateColors(2),
                )
            }
        }) {
            Text("Full Screen")
        }
        // With dismissible false, neither back nor settling collapsed dismisses this modal, so
        // the Dismiss button is its only way out.
        Button(onClick = {
            model.show(
                ModalVariant.FullScreen(dismissible = false),
                modalStatus = ModalStatus("id = ${(0..10000).random()}"),
            ) {
                Box {
                    ModalApiPreviewOptions(
                        model,
                        Modifier.fillMaxSize().background(colors[2]),
                        rotateColors(2),
                    )
                    Button(onClick = { dismiss() }) {
                        Text("Dismiss")
                    }
                }
            }
        }) {
            Text("Full Screen Without Dismiss")
        }
        Button(onClick = {
            model.show(ModalVariant.Wrap, modalStatus = ModalStatus("id = ${(0..10000).random()}")) {
                // The height is picked at random between a quarter and half of the screen. On an
                // 800 dp screen that is 200 to 400 dp.
                val halfScreenHeight = screenHeightInDp() / 2
                val quarterScreenHeight = halfScreenHeight / 2
                ModalApiPreviewOptions(
                    model,
                    Modifier
                        .fillMaxWidth()
                        .height((quarterScreenHeight.value.toInt()..halfScreenHeight.value.toInt()).random().dp)
                        .background(colors[3]),
                    rotateColors(3),
                )
            }
        }) {
            Text("Wrap")
        }
    }
}

@Suppress("FunctionName")
@Composable
internal fun ModalPreviewOptions(model: ModalViewModel, modifier: Modifier = Modifier) {
    ModalScaffold(
        shelfConfig = null,
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = modifier.background(appColors.dove)
            ) {
                Button(onClick = {
                    model.show(ModalVariant.FullNonStack()) {
                        ModalPreviewOptions(model, Modifier.fillMaxSize())
                    }
                }) {
                    Text("Full Non Stack")
                }
                Button(onClick = {
                    model.show(ModalVariant.FullStack) {
                        ModalPreviewOptions(model, Modifier.fillMaxSize())
                    }
                }) {
                    Text("Full Stack")
                }
                Button(onClick = {
                    model.show(ModalVariant.FullScreen) {
                        ModalPreviewOptions(model, Modifier.fillMaxSize())
                    }
                }) {
                    Text("Full Screen")
                }
                Button(onClick = {
                    model.show(ModalVariant.Wrap) {
                        ModalPreviewOptions(model, Modifier.wrapContentHeight().fillMaxWidth())
                    }
                }) {
                    Text("Wrap")
                }
            }
        }
    )
}

@Suppress("FunctionName")
@Composable
private fun RenderBottomSheetContent(
    model: ModalViewModel,
    offset: () -> Float,
    content: @Composable () -> Unit,
) {
    // derivedStateOf limits recomposition to flips of the zero test rather than every offset
    // frame. Truncation means an offset of -0.6 also counts as zero. Sheet positions its box at
    // screen height plus offset, so zero places the sheet exactly one screen height down, fully
    // off-screen.
    val clearComposition by remember {
        derivedStateOf { offset().toInt() == 0 }
    }
    LaunchedEffect(clearComposition) {
        if (clearComposition) model.clearComposition()
    }
    content()
}

@Composable
private fun Scrim(
    model: ModalViewModel,
    state: ModalState,
    offset: () -> Float,
) {
    val screenHeightPx = screenHeightInPx()

    if (state.variant !is ModalVariant.Closed) {
        Box(
            Modifier
                .fillMaxSize()
                .pointerInput(state) {
                    // Consumes every drag, so gestures on the scrim never reach the host content
                    // underneath.
                    detectDragGestures { change, _ -> change.consume() }
                }
                .pointerInput(state) {
                    // Keying pointerInput on state restarts both detectors with the current state.
                    // A tap dismisses only the modal whose status id is current, and only when
                    // tap-outside dismiss is allowed.
                    detectTapGestures {
                        if (state.allowTapOutsideDismiss) model.dismiss(id = state.modalStatus.id)
                    }
                }
                .graphicsLayer {
                    // The alpha is read in the draw layer, so dragging causes no recomposition.
                    // Example: an offset of -1200 on a 2400 px screen gives an alpha of 0.5 over
                    // the panther50 fill.
                    alpha = (offset() / screenHeightPx)
                        .absoluteValue
                        .coerceAtLeast(0f)
                }
        ) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(appColors.panther50)
            )
        }
    }
}

@Suppress("LocalVariableName")
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Sheet(
    model: ModalViewModel,
    sheetState: @Composable () -> ModalState,
    sheetSwipeableState: AnchoredDraggableState<SwipeableStatesAnchor>,
    logger: Logger = get(),
) {
    val state: ModalState = sheetState()

    val module = LoggingMetaTags.module
    // Checks whether any adapter accepts the debug entry before building the message string, so no
    // string is built when every adapter filters it out.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "modal composition; modalState=$state"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    val screenHeightDp = screenHeightInDp()
    val screenHeightPx = screenHeightInPx()
    val statusBarPadding: Dp = statusBarPaddings()
    val navigationBarPadding: Dp = navigationBarsPaddings()

    // Counts sheets tracked outside this state. It is added to sheetIndex to decide whether this
    // is the first sheet.
    val externalSheets by model.externalSheets.collectAsState()

    // Follows keyboard visibility through KeyboardVisibilityObserver and halves the top-padding
    // part of the safe bottom padding while the keyboard is up.
    val isSheetPresent = remember { mutableStateOf(false) }

    // Holds the config from the previous composition. The Closed branch reuses its modifier, so
    // content keeps its last layout modifier while the sheet closes.
    val _modalConfig = remember {
        mutableStateOf(
            ModalConfig(
                screenHeightPx,
                SwipeableStatesAnchor.Collapsed,
            )
        )
    }

    KeyboardVisibilityObserver(onKeyboardVisibilityChanged = { isVisible ->
        isSheetPresent.value = isVisible
    })

    // Unspecified and plain white both fall back to appColors.dove. Any other color is used as
    // given.
    val backgroundColor = if (
        state.backgroundColor != Color.Unspecified && state.backgroundColor != Color.White
    ) {
        state.backgroundColor
    } else {
        appColors.dove
    }
    var decorations = LocalModalDecorations.current.copy(backgroundColor = backgroundColor)

    val modalConfig = when (state.variant) {
        ModalVariant.FullScreen, is ModalVariant.FullScreen -> ModalConfig(
            screenHeightPx,
            modifier = Modifier.fillMaxSize(),
        )

        // The sheet fills the screen but is pushed down by the status bar height, so its bottom
        // extends past the screen by that much. The safe bottom padding makes up for it. Example:
        // a 24 dp status bar and 48 dp navigation bar give 72 dp, or 12 + 48 = 60 dp with the
        // keyboard up.
        ModalVariant.FullNonStack, is ModalVariant.FullNonStack -> {
            val statusBarPaddingPx = statusBarPadding.toPx()
            decorations = decorations.copy(
                safeBottomPadding = (if (isSheetPresent.value) statusBarPadding / 2 else statusBarPadding) +
                    navigationBarPadding
            )
            ModalConfig(
                screenHeightPx,
                modifier = Modifier
                    .fillMaxSize()
                    .offset { IntOffset(0, statusBarPaddingPx.roundToInt()) }
                    .clip(LocalModalDecorations.current.shelfShape),
            )
        }

        ModalVariant.FullStack, is ModalVariant.FullStack -> {
            // Sheets after the first, where sheetIndex plus externalSheets is non-zero, sit 8 dp
            // lower so the sheet beneath stays visible. With a 24 dp status bar that gives a 32 dp
            // top offset.
            val topPadding = statusBarPadding + (if (state.sheetIndex + externalSheets == 0) 0 else 8).dp
            decorations = decorations.copy(
                safeBottomPadding = (if (isSheetPresent.value) topPadding / 2 else topPadding) +
                    navigationBarPadding
            )
            ModalConfig(
                screenHeightPx,
                modifier = Modifier
                    .fillMaxSize()
                    .offset { IntOffset(0, topPadding.toPx().roundToInt()) }
                    .clip(LocalModalDecorations.current.shelfShape),
            )
        }

        is ModalVariant.Wrap, ModalVariant.Wrap -> {
            // Wrap uses the same top offset rule as FullStack, but its height follows its content.
            // It is the only variant that attaches anchoredDraggable, so only Wrap sheets can be
            // swiped, and only while allowSwipeDownDismiss is true.
            val topPadding = statusBarPadding + (if (state.sheetIndex + externalSheets == 0) 0 else 8).dp
            decorations = decorations.copy(
                safeBottomPadding = (if (isSheetPresent.value) topPadding / 2 else topPadding) +
                    navigationBarPadding
            )
            ModalConfig(
                screenHeightPx,
                modifier = Modifier
                    .clip(LocalModalDecorations.current.shelfShape)
                    .offset { IntOffset(0, topPadding.toPx().roundToInt()) }
                    .anchoredDraggable(
                        sheetSwipeableState,
                        Orientation.Vertical,
                        state.allowSwipeDownDismiss,
                    ),
            )
        }

        is ModalVariant.Closed -> ModalConfig(
            screenHeightPx,
            SwipeableStatesAnchor.Collapsed,
            _modalConfig.value.modifier,
        )

        // Swap takes the ModalConfig defaults, with only the screen height given. The Closed
        // branch above pins the anchor to Collapsed.
        ModalVariant.Swap -> ModalConfig(screenHeightPx)
    }
    // Stored for the next composition, where a Closed state reuses this modifier.
    _modalConfig.value = modalConfig

    // Runs again whenever the target anchor, navigation bar padding or screen height changes, for
    // example on rotation, so the sheet animates to the new position.
    LaunchedEffect(modalConfig.currentAnchor, navigationBarPadding, screenHeightPx) {
        sheetSwipeableState.animateTo(modalConfig.currentAnchor)
    }

    // Passed as a lambda, so the scrim reads the offset only in its draw layer.
    Scrim(model, state) { sheetSwipeableState.offset }

    // Anchors are replaced on every composition, so they always match the current variant's
    // config.
    sheetSwipeableState.updateAnchors(modalConfig.anchors)

    // The box is one screen tall. Its offset is evaluated in the layout phase as screen height
    // plus drag offset, so dragging moves the sheet without recomposition.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .height(screenHeightDp)
            .offset {
                val screenHeightOffset = screenHeightPx.roundToInt()
                IntOffset(0, sheetSwipeableState.offset.roundToInt() + screenHeightOffset)
            }
            .nestedScroll(remember(sheetSwipeableState) { ModalScrollConnection() })
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .height(screenHeightDp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The same offset lambda lets RenderBottomSheetContent clear the composition once the
            // sheet is fully off-screen.
            RenderBottomSheetContent(model, { sheetSwipeableState.offset }) {
                val scope = rememberCoroutineScope()
                // rememberUpdatedState lets the long-running collector below see the current
                // allowToDismiss and modal status id instead of the values captured at launch.
                val allowToDismiss by rememberUpdatedState(state.allowToDismiss)
                val currentModalId by rememberUpdatedState(state.modalStatus.id)

                // drop(1) skips the settled value present when collection starts. After that,
                // settling at Collapsed dismisses the modal, when allowed, using the current
                // state's status id.
                LaunchedEffect(Unit) {
                    snapshotFlow { sheetSwipeableState.settledValue }
                        .drop(1)
                        .collect { anchor ->
                            if (anchor == SwipeableStatesAnchor.Collapsed && allowToDismiss) {
                                model.dismiss(id = currentModalId)
                            }
                        }
                }

                // Active only while a modal is shown. When dismissal is not allowed, back presses
                // are still intercepted and do nothing.
                BackHandler(state.variant !is ModalVariant.Closed) {
                    if (state.allowToDismiss) scope.launch {
                        model.dismiss()
                    }
                }

                // Inside this provider, LocalModalDecorations resolves to the per-variant copy.
                // The content modifier applies the variant layout first, then LocalModal's
                // modifier, then the background clipped to the shelf shape.
                CompositionLocalProvider(LocalModalDecorations provides decorations) {
                    state.setContent(
                        model,
                        modalConfig.modifier
                            .then(LocalModal.current.modifier)
                            .background(
                                LocalModalDecorations.current.backgroundColor,
                                LocalModalDecorations.current.shelfShape,
                            ),
                    )
                }
            }
        }
    }
}

/**
 * Bottom inset of the navigation bars in dp.
 */
@Composable
private fun navigationBarsPaddings(): Dp =
    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

/**
 * Top inset of the status bars in dp.
 */
@Composable
private fun statusBarPaddings(): Dp =
    WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

@Composable
private fun screenHeightInDp(): Dp {
    return LocalConfiguration.current.screenHeightDp.dp +
            statusBarPaddings() + navigationBarsPaddings()
}

@Composable
private fun screenHeightInPx(): Float {
    return screenHeightInDp().toPx()
}

@Composable
fun modalViewModel(
    modalType: String = "Default",
    value: ModalStatus = LocalModalStatus.current
): ModalViewModel {
    val viewModel: ModalViewModel = koinViewModel(
        key = modalType,
        parameters = { parametersOf(modalType, value) },
    )
    return viewModel
}
