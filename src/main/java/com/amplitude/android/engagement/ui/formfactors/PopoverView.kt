/*
 * Renders a popover nudge step as a fixed-width card pinned to one of nine screen positions.
 * System bar insets and the keyboard's bottom inset are read and converted from pixels to dp. They
 * become padding so the card stays clear of the status and navigation bars and above the keyboard.
 * An outer box fills the screen minus those margins, and an inner box aligned by getAlignment
 * hosts the shared layout template. A step whose form factor is not a popover leaves the outer box
 * empty.
 */
package com.amplitude.android.engagement.ui.formfactors

import android.view.ViewTreeObserver
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.PopoverFormFactor
import com.amplitude.android.engagement.types.PopoverPosition
import com.amplitude.android.engagement.ui.rememberImeInsets
import com.amplitude.android.engagement.ui.formfactors.layout.NudgeLayoutComponents
import com.amplitude.android.engagement.ui.formfactors.layout.NudgeLayoutTemplate
import com.amplitude.android.engagement.ui.theme.NudgeTheme

@Composable
internal fun PopoverView(
    nudge: Nudge,
    step: NudgeStep,
    stepIndex: Int = 0,
    onClose: () -> Unit,
) {
    // Insets arrive as integer pixels, and this density converts them to Dp.
    val density = LocalDensity.current
    val topInsetDp: Dp
    val bottomInsetDp: Dp
    val leftInsetDp: Dp
    val rightInsetDp: Dp

    // For example, a 72px status bar at density 3.0 becomes a 24dp top inset.
    with(density) {
        val systemInsets = rememberSystemBarInsets()
        topInsetDp = systemInsets.value.top.toDp()
        bottomInsetDp = systemInsets.value.bottom.toDp()
        leftInsetDp = systemInsets.value.left.toDp()
        rightInsetDp = systemInsets.value.right.toDp()
    }

    // Track keyboard visibility
    val imeBottomDp =
        with(density) {
            // The keyboard's bottom inset shrinks the outer box from below, so bottom-aligned
            // popovers sit above the keyboard while it is open.
            val imeInsets = rememberImeInsets()
            imeInsets.value.bottom.toDp()
        }

    // Position the popover within the available space
    Box(
        modifier =
            Modifier
                .padding(8.dp)
                .fillMaxSize()
                .padding(bottom = imeBottomDp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only render for PopoverFormFactor
        val formFactor = step.formFactor
        // The smart cast here is what exposes position. Any other form factor renders nothing
        // inside the outer box.
        if (formFactor is PopoverFormFactor) {
            // Apply safe padding accounting for system UI
            Box(
                modifier =
                    Modifier
                        .padding(
                            start = leftInsetDp,
                            top = topInsetDp,
                            end = rightInsetDp,
                            bottom = bottomInsetDp,
                        ).wrapContentHeight()
                        .align(getAlignment(formFactor.position))
                        .width(NudgeTheme.getTheme().popoverMaxContentWidth.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // NudgeLayoutComponents bundles the nudge, step, index and close callback for the
                // template.
                NudgeLayoutTemplate(
                    step = step,
                    components = NudgeLayoutComponents(nudge, step, stepIndex, onClose),
                )
            }
        }
    }
}

/**
 * The when has no else branch, so each PopoverPosition needs a mapping here. LEFT and RIGHT map to
 * Start and End, which swap sides in right-to-left layouts.
 */
private fun getAlignment(position: PopoverPosition): Alignment =
    when (position) {
        PopoverPosition.TOP_LEFT -> Alignment.TopStart
        PopoverPosition.TOP_RIGHT -> Alignment.TopEnd
        PopoverPosition.TOP_CENTER -> Alignment.TopCenter
        PopoverPosition.BOTTOM_LEFT -> Alignment.BottomStart
        PopoverPosition.BOTTOM_RIGHT -> Alignment.BottomEnd
        PopoverPosition.BOTTOM_CENTER -> Alignment.BottomCenter
        PopoverPosition.LEFT_CENTER -> Alignment.CenterStart
        PopoverPosition.RIGHT_CENTER -> Alignment.CenterEnd
        PopoverPosition.CENTER -> Alignment.Center
    }

/** Remembers the system bar insets (status bar & navigation bar) as [Insets]. */
@Composable
private fun rememberSystemBarInsets(): State<Insets> {
    val view = LocalView.current
    // This starts at zero insets, so no system bar padding applies until real insets are read.
    val insetsState = remember { mutableStateOf(Insets.NONE) }

    // The effect is keyed on the view. If LocalView changes, the old listener is removed and a new
    // one is registered.
    DisposableEffect(view) {
        // Get initial insets
        val rootInsets = ViewCompat.getRootWindowInsets(view)
        // Root insets are null while the view is detached. In that case the state keeps its
        // previous value.
        if (rootInsets != null) {
            insetsState.value = rootInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        }

        // Listener to update insets when they change
        val listener =
            ViewTreeObserver.OnGlobalLayoutListener {
                // This re-reads insets after every global layout pass, which catches bar changes
                // such as rotation or immersive mode.
                val currentInsetsWindow = ViewCompat.getRootWindowInsets(view)
                if (currentInsetsWindow != null) {
                    val newInsets = currentInsetsWindow.getInsets(WindowInsetsCompat.Type.systemBars())
                    // Skipping equal values avoids a redundant state write on each layout pass.
                    if (insetsState.value != newInsets) {
                        insetsState.value = newInsets
                    }
                }
            }

        view.viewTreeObserver.addOnGlobalLayoutListener(listener)

        onDispose {
            // Removing the listener on dispose stops the observer from holding the view and the
            // state after the popover leaves composition.
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    // Returning the State itself lets callers read .value during composition, so they recompose
    // whenever the insets change.
    return insetsState
}
