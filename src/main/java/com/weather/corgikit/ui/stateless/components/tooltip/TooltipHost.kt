/*
 * Lets composables declare tooltip bubbles and full-size overlays that are drawn in a layer above
 * a host's content rather than where they are declared. AnchoredTooltip and TooltipHostOverlay
 * both go through HostEntry, which copies the caller's parameters and composition locals into a
 * remembered TooltipEntry and adds it to the nearest host's entries while the call stays composed.
 * TooltipHost renders every entry in TooltipLayer on top of its content. Anchored entries are
 * measured, placed against their anchor's bounds inside the padded host bounds, and their painted
 * rectangle is written back to the entry. Pointer-downs are observed on the initial pass, either
 * by a TooltipTapRoot that collects the hosts registered beneath it or by the host itself when no
 * root is above it.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositionLocalContext
import androidx.compose.runtime.key
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.components.ComponentPreview
import com.weather.corgikit.ui.stateless.components.overlayTestTag
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses

/**
 * The Tooltip System.
 *
 * **The contract.** A tooltip is *anchored* when [AnchoredTooltip] takes an
 * [anchorId] and a [TooltipPosition]. [TooltipHostOverlay] registers an
 * overlay instead.
 *
 * **The dismiss contract.** The tooltip hides while its anchor has no bounds
 * in the host and shows again when they return. Whether the tooltip should go
 * away at all is the consumer's decision, signalled with `onOutsideTap`.
 *
 * **Taps.** Pointer-downs are observed by the [TooltipTapRoot], or by the
 * [TooltipHost] itself when no root is above it.
 *
 * ## Scope and consumers
 *
 * The [TooltipHost] positions the bubble, the [TooltipTapRoot] observes the
 * pointer-downs.
 *
 * Hosts register with the nearest ancestor `TooltipTapRoot`. Each tooltip
 * registers with the host it was composed under.
 */

/**
 * The current [TooltipHost], or `null` when composing outside it. Tooltips
 * register with the host read from here.
 */
val LocalTooltipHost: ProvidableCompositionLocal<TooltipHostState?> = staticCompositionLocalOf { null }

/**
 * The pointer-observing root, if any.
 */
val LocalTooltipTapRoot: ProvidableCompositionLocal<TooltipTapRootState?> =
    staticCompositionLocalOf { null }

/**
 * Renders a tooltip anchored to the element marked with [tooltipAnchor] under
 * [anchorId], placed on [position]. Should put this alongside the composable
 * that owns visibility.
 *
 * [onOutsideTap] is registered with the tooltip as its dismiss callback;
 * hiding the tooltip is left to the caller.
 *
 * The tooltip requires an enclosing [TooltipHost]; without one nothing is shown.
 *
 * @param visible Whether the tooltip is shown.
 * @param anchorId The identifier of the component that owns the tooltip.
 * @param position Where to place the populated tooltip.
 * @param caretInset How far the caret sits from the bubble's leading/trailing
 * edge, leaving room for the rounded corners.
 * @param onOutsideTap Registered as the dismiss callback when provided.
 * @param content The tooltip bubble, handed the [TooltipCaret] to pin.
 *
 * ### Examples
 *
 * - Anchored Tooltip:
 *  ```
 * AnchoredTooltip(
 *     visible = visible,
 *     anchorId = OPEN_2DE_ID,
 *     position = TooltipPosition(TooltipSide.Above, anchorOffset = 20.dp),
 *     onOutsideTap = { visible = false }
 * ) { caret ->
 *     TooltipBubble(caret = caret, widthDp = 140.dp) {
 *         LocalizedText(text = "View future forecast...", style = AppTheme.typography.bodySRegular)
 *     }
 * }
 * ```
 */
@Composable
fun AnchoredTooltip(
    visible: Boolean,
    anchorId: String,
    position: TooltipPosition = TooltipPosition(),
    caretInset: Dp = TooltipBubbleDefaults.caretInset,
    onOutsideTap: (() -> Unit)? = null,
    content: @Composable (caret: TooltipCaret) -> Unit,
) {
    // Passing a non-null anchorId sends the entry down the anchored branch of TooltipLayerEntry,
    // so it only shows while the anchor has bounds in the host.
    HostEntry(
        visible = visible,
        anchorId = anchorId,
        position = position,
        caretInset = caretInset,
        onOutsideTap = onOutsideTap,
        content = content,
    )
}

/**
 * Anchor at the top center, with the bubble requested above and centered on it.
 */
@ScreenClasses
@Composable
fun AnchoredTooltipAbovePreview() = ComponentPreview {
    AnchoredTooltipPreviewContent(
        side = TooltipSide.Above,
        alignment = TooltipAlignment.Center,
        anchorAlignment = Alignment.TopCenter,
        text = "View future forecast...",
    )
}

/**
 * Anchor at the center start, with the bubble requested below and End-aligned.
 */
@ScreenClasses
@Composable
fun AnchoredTooltipBelowPreview() = ComponentPreview {
    AnchoredTooltipPreviewContent(
        side = TooltipSide.Below,
        alignment = TooltipAlignment.End,
        anchorAlignment = Alignment.CenterStart,
        text = "Select a view...",
    )
}

/**
 * Auto side, so placeTooltip picks the side for an anchor pinned to the top end corner, just under
 * the 24dp padding.
 */
@ScreenClasses
@Composable
fun AnchoredTooltipFlippedPreview() = ComponentPreview {
    AnchoredTooltipPreviewContent(
        side = TooltipSide.Auto,
        alignment = TooltipAlignment.End,
        anchorAlignment = Alignment.TopEnd,
        text = "View past forecast...",
    )
}

/**
 * Fills the preview with a host holding a 36dp circle marked PREVIEW_ANCHOR, then registers an
 * always-visible tooltip against it. No onOutsideTap is passed, so the entry has no dismiss
 * callback.
 */
@Composable
internal fun AnchoredTooltipPreviewContent(
    side: TooltipSide,
    alignment: TooltipAlignment,
    anchorAlignment: Alignment,
    text: String,
) {
    TooltipHost(
        modifier = Modifier.fillMaxSize(),
    ) {
        Box(modifier = Modifier.fillMaxSize().padding(24.dp)) {
            Box(
                modifier = Modifier
                    .align(anchorAlignment)
                    .size(36.dp)
                    .background(appColors.panther, CircleShape)
                    .tooltipAnchor(PREVIEW_ANCHOR),
            )
        }
        AnchoredTooltip(
            visible = true,
            anchorId = PREVIEW_ANCHOR,
            position = TooltipPosition(side = side, alignment = alignment),
        ) { caret ->
            TooltipBubble(caret = caret) {
                LocalizedText(
                    text = text,
                    style = AppTheme.typography.bodyMRegular,
                    color = LightColors.koala20,
                )
            }
        }
    }
}

/**
 * Registers [content] as a full-size overlay on the enclosing [TooltipHost],
 * drawn over the host's bounds and faded in and out with [visible].
 *
 * @param visible Whether content is shown.
 * @param content The full-bleed content rendered over the host.
 */
@Composable
fun TooltipHostOverlay(
    visible: Boolean,
    content: @Composable () -> Unit,
) {
    // A null anchorId makes TooltipLayerEntry treat this as a full-size overlay, shown whenever
    // visible is true without any anchor lookup. position and caretInset are never read on that
    // path, because only AnchoredLayerEntry calls place.
    HostEntry(
        visible = visible,
        anchorId = null,
        position = TooltipPosition(),
        caretInset = 0.dp,
        onOutsideTap = null,
    ) { content() }
}

/**
 * Shared by the preview's tooltipAnchor and its AnchoredTooltip. If the two differ, anchorBounds
 * finds nothing and the tooltip stays hidden.
 */
private const val PREVIEW_ANCHOR = "previewAnchor"

/**
 * Hosts the tooltips registered beneath it, drawing them in a layer over
 * [content].
 *
 * @param modifier Applied above the host.
 * @param contentPadding Inset applied to the host's bounds when placing anchored tooltips.
 * @param content The screen content, with [LocalTooltipHost] set above it and
 * the tooltip overlay layer inside the host's bounds.
 *
 * ### Examples
 *
 * - Bottom Sheet:
 *  ```
 * ModalBottomSheet(
 *     onDismissRequest = { requestDismiss(relaunchTourAfterExit = true) },
 *     windowInsets = WindowInsets.navigationBars
 * ) {
 *     TooltipHost(modifier = Modifier.fillMaxHeight(0.99f)) {
 *         AnimatedContent(screen, transitionSpec = { sheetTransition() }) { screen ->
 *             ModalBottomSheetSwitcher(screen, onRequestDismiss = { relaunch -> requestDismiss(relaunch) })
 *         }
 *     }
 * }
 * ```
 */
@Composable
fun TooltipHost(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    content: @Composable BoxScope.() -> Unit,
) {
    // Remembered so the same host state, and every entry registered in it, survives recomposition
    // of this call.
    val host = remember { TooltipHostState() }
    val tapRoot = LocalTooltipTapRoot.current

    if (tapRoot != null) {
        // The effect is keyed on both root and host, so a change of either unregisters the old
        // pair before registering the new one. Because the effect sits inside the if, losing the
        // root also disposes it and removes the host.
        DisposableEffect(tapRoot, host) {
            tapRoot.hosts.add(host)
            onDispose { tapRoot.hosts.remove(host) }
        }
    }

    // No TooltipTapRoot above, so this host is also the
    // pointer root and must see its own downs itself. With a root above, its
    // observer already brackets it, and handling again here would bracket
    // twice.
    val selfDismiss = if (tapRoot == null) {
        // pointerInput is keyed on this callback. Bound references to the same host's function
        // compare equal, so the gesture loop is not restarted on every recomposition.
        Modifier.observeTaps(host::onPointerDown)
    } else {
        Modifier
    }

    // Hands the host its layout coordinates after every placement. The host bounds used for
    // placing anchored tooltips come from here.
    Box(
        modifier = modifier
            .onGloballyPositioned(host::onHostPositioned)
            .then(selfDismiss),
        contentAlignment = Alignment.TopStart,
    ) {
        // Content is emitted before TooltipLayer, so the layer, a later child of the same Box,
        // draws above it. Only content sees the provider; the layer itself is composed outside it.
        CompositionLocalProvider(LocalTooltipHost provides host) {
            content()
        }

        // tooltips on top of everything.
        TooltipLayer(host, contentPadding, Modifier.matchParentSize())
    }
}

/**
 * Observes pointer-downs for the [TooltipHost]s composed beneath it, which
 * register with it through [LocalTooltipTapRoot].
 */
@Composable
fun TooltipTapRoot(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    val root = remember { TooltipTapRootState() }

    // Root coordinates are recorded on every placement. The positions passed to onPointerDown are
    // local to this Box.
    Box(
        modifier = modifier
            .onGloballyPositioned { root.coordinates = it }
            .observeTaps(root::onPointerDown),
        contentAlignment = Alignment.TopStart,
    ) {
        CompositionLocalProvider(LocalTooltipTapRoot provides root) {
            content()
        }
    }
}

/**
 * Paints one [TooltipLayerEntry] per registered tooltip, each keyed by its
 * identity so an entry keeps its composed slot — and any state it owns — as
 * others come and go. Fills the host's bounds but consumes no input, so touches
 * fall straight through to screens below.
 */
@Composable
private fun TooltipLayer(
    host: TooltipHostState,
    contentPadding: PaddingValues,
    modifier: Modifier,
) {
    Box(modifier = modifier.overlayTestTag("tooltipLayer"), contentAlignment = Alignment.TopStart) {
        // Iteration order of host.entries decides stacking: later children of this Box are drawn
        // over earlier ones.
        host.entries.forEach { entry ->
            key(entry) { TooltipLayerEntry(host, entry, contentPadding) }
        }
    }
}

/**
 * Renders a single registered tooltip within the absolute-positioned
 * [TooltipLayer] matching the state of its entry.
 */
@Composable
private fun BoxScope.TooltipLayerEntry(
    host: TooltipHostState,
    entry: TooltipEntry,
    contentPadding: PaddingValues,
) {
    val anchorId = entry.anchorId
    // Looked up only for anchored entries. A null result means the anchor currently has no bounds
    // in this host.
    val bounds = anchorId?.let(host::anchorBounds)
    // Starts false, so a tooltip fades in on its first show. key(entry) in the layer keeps this
    // state with the same entry.
    val transitionState = remember { MutableTransitionState(false) }
    // Carries out the dismiss contract. With visible true but no anchor bounds, the target becomes
    // false and the bubble fades out; it fades back in once bounds return, without the caller
    // doing anything.
    transitionState.targetState = entry.visible && (anchorId == null || bounds != null)

    // The entry may no longer paint once it hides, so it cannot clear its own
    // bounds; do it here the moment it will not render.
    if (!transitionState.currentState && !transitionState.targetState) {
        SideEffect { entry.shownBounds = null }
        return
    }

    if (anchorId == null) {
        // The overlay fills the host's bounds through matchParentSize. topCenter is passed only
        // because the content signature requires a caret; TooltipHostOverlay's wrapper ignores it.
        AnimatedVisibility(
            visibleState = transitionState,
            enter = fadeIn(),
            exit = fadeOut(),
            modifier = Modifier.matchParentSize().overlayTestTag("tooltipLayerOverlay"),
        ) {
            Content(entry, TooltipCaret.TopCenter)
        }
        return
    }

    // bounds may be null here while the exit fade runs. AnchoredLayerEntry then falls back to
    // lastAnchor, so the bubble fades out in place instead of jumping.
    AnchoredLayerEntry(host, entry, bounds, transitionState, contentPadding)
}

/**
 * Renders a single anchored [TooltipLayerEntry], positioned relative to its
 * registered anchor.
 */
@Composable
private fun BoxScope.AnchoredLayerEntry(
    host: TooltipHostState,
    entry: TooltipEntry,
    anchorBounds: IntRect?,
    transitionState: MutableTransitionState<Boolean>,
    contentPadding: PaddingValues,
) {
    // Measured bubble size, null until the first onSizeChanged. The first frame therefore has no
    // placement and is drawn at alpha 0 until the size arrives and triggers recomposition.
    var size by remember { mutableStateOf<IntSize?>(null) }
    val bubbleSize = size
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    // Live bounds take priority. lastAnchor is only used while the anchor has no bounds, for
    // example during the exit fade.
    val anchor = anchorBounds ?: entry.lastAnchor

    // null until we know both the populated size and the anchor.
    val placement = if (anchor != null && bubbleSize != null) {
        // Placement is recomputed on every composition from the anchor, the measured size and the
        // host bounds inset by contentPadding. All Dp values are converted with the current
        // density.
        entry.place(anchor, bubbleSize, host.bounds.inset(contentPadding, density, layoutDirection), density, layoutDirection)
    } else {
        null
    }

    // Writes happen only after the composition is applied. lastAnchor is updated only from live
    // bounds, so it always holds the last real anchor rectangle. shownBounds is the painted
    // rectangle: offset (40, 120) with size 200x80 gives left 40, top 120, right 240, bottom 200.
    SideEffect {
        if (anchorBounds != null) {
            entry.lastAnchor = anchorBounds
        }
        entry.shownBounds = if (placement != null && bubbleSize != null) {
            IntRect(placement.offset, bubbleSize)
        } else {
            null
        }
    }

    // Before any placement exists, the caret is guessed from the requested side: Below puts the
    // bubble under the anchor with the caret on top, and both Above and Auto get bottomCenter.
    val caret = placement?.caret
        ?: if (entry.position.side == TooltipSide.Below) {
            TooltipCaret.TopCenter
        } else {
            TooltipCaret.BottomCenter
        }

    // AbsoluteAlignment.TopLeft and absoluteOffset keep the computed pixel offset from being
    // mirrored in right-to-left layouts. The offset lambda is read during placement. Alpha 0 hides
    // the bubble while it would otherwise sit at the origin unplaced. The polite live region lets
    // accessibility services announce the bubble's text when it changes.
    AnimatedVisibility(
        visibleState = transitionState,
        enter = fadeIn(),
        exit = fadeOut(),
        modifier = Modifier
            .align(AbsoluteAlignment.TopLeft)
            .overlayTestTag("tooltipLayerEntry")
            .absoluteOffset { placement?.offset ?: IntOffset.Zero }
            .onSizeChanged { size = it }
            .alpha(if (placement == null) 0f else 1f)
            // Makes the bubble its own pointer-input target.
            .pointerInput(Unit) {}
            .semantics { liveRegion = LiveRegionMode.Polite },
    ) {
        // Receives the caret chosen by placement, which may differ from the requested side when
        // Auto is used.
        Content(entry, caret)
    }
}

/**
 * Composes a [TooltipEntry]'s registered content at its recorded scope.
 *
 * The content is composed in the host's layer rather than where it was
 * registered, so [TooltipEntry.locals] restores the composition locals read
 * at registration.
 *
 * @param entry The tooltip whose [TooltipEntry.content] is being rendered.
 * @param caret The caret edge to pin, forwarded to the content.
 */
@Composable
private fun Content(entry: TooltipEntry, caret: TooltipCaret) {
    val content = entry.content
    val locals = entry.locals
    // locals stays null until HostEntry's SideEffect has run once. Until then the content composes
    // with the layer's own locals instead of the caller's.
    if (locals != null) {
        CompositionLocalProvider(locals) { content(caret) }
    } else {
        content(caret)
    }
}

/**
 * Surfaces [content] and registers it for tooltip placement on [position],
 * anchored to the component identified by [anchorId] when given. Does nothing
 * when no [TooltipHost] encloses the caller.
 *
 * @param visible Whether the tooltip is shown.
 * @param anchorId The identifier of the component that owns the tooltip. Omit
 * to show the content as a full-size overlay over the tooltip host.
 * @param position Where to place the populated tooltip.
 * @param caretInset How far the caret sits from the bubble's leading/trailing
 * edge, leaving room for the rounded corners.
 * @param onOutsideTap Registered as the dismiss callback when provided.
 * @param content The tooltip content, handed the [TooltipCaret] to pin.
 */
@Composable
private fun HostEntry(
    visible: Boolean,
    anchorId: String?,
    position: TooltipPosition,
    caretInset: Dp,
    onOutsideTap: (() -> Unit)?,
    content: @Composable (caret: TooltipCaret) -> Unit,
) {
    // Returns before remembering anything, so no entry exists without a host. A host that appears
    // later gets a freshly remembered entry.
    val host = LocalTooltipHost.current ?: return
    val entry = remember { TooltipEntry() }
    // Captures every composition local at the call site, such as theme values. Content can then
    // render in the host's layer as if it were still composed here.
    val locals = currentCompositionLocalContext

    // Copies the parameters after each applied recomposition, so the layer always reads the latest
    // visibility, position, callback and content lambda from the same entry object.
    SideEffect {
        entry.locals = locals
        entry.visible = visible
        entry.anchorId = anchorId
        entry.position = position
        entry.caretInset = caretInset
        entry.onOutsideTap = onOutsideTap
        entry.content = content
    }

    // Keyed on host and entry: moving under a different host removes the entry from the old one
    // before adding it to the new one, and leaving composition unregisters it.
    DisposableEffect(host, entry) {
        host.entries.add(entry)
        onDispose { host.entries.remove(entry) }
    }
}

/**
 * Marks this element as the tooltip anchor identified by [id].
 */
fun Modifier.tooltipAnchor(id: String): Modifier = then(TooltipAnchorElement(id))

/**
 * Reports every pointer-down in this element to [onDown] without consuming it.
 */
private fun Modifier.observeTaps(onDown: (Offset) -> Unit): Modifier =
    pointerInput(onDown) {
        // After each block, awaitEachGesture waits until all pointers are up before it starts
        // again. onDown therefore fires once per gesture, for the first finger only.
        awaitEachGesture {
            // Initial pass: seen before any child can consume it.
            val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
            // The position is local to the observing element. Nothing is consumed, so children
            // still receive the same down, and requireUnconsumed = false also reports downs that
            // were already consumed.
            onDown(down.position)
        }
    }

/**
 * Places the entry's bubble against [anchor] using its [TooltipPosition] and
 * caret inset.
 *
 * @param anchor The anchor's bounds in the
 * host's coordinate space, or its last known bounds while it has none.
 * @param bubble The measured bubble size.
 * @param bounds The host's bounds inset by the content padding.
 * @param density Used to resolve the `Dp` values on [TooltipPosition].
 * @param layoutDirection Forwarded to the placement.
 * @return Where to place the bubble and which caret edge to pin it to.
 */
private fun TooltipEntry.place(
    anchor: IntRect,
    bubble: IntSize,
    bounds: IntRect,
    density: Density,
    layoutDirection: LayoutDirection,
): TooltipPlacement = placeTooltip(
    anchor,
    bubble,
    bounds,
    position.side,
    position.alignment,
    with(density) { position.anchorOffset.roundToPx() },
    with(density) { position.gap.roundToPx() },
    with(density) { position.margin.roundToPx() },
    with(density) { caretInset.roundToPx() },
    layoutDirection,
)
