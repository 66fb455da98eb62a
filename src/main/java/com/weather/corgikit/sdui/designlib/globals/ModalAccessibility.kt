/*
 * Provides the accessibility plumbing for stacked overlays. Content beneath a modal is wrapped
 * with CoveredByModal, the modal's own wrapper gets modalLevel, and ModalFocusEffect moves focus
 * as covering changes. The decisions live in the pure functions isHiddenUnderModal, shieldsTouches
 * and modalFocusMove, and the composables and the modifier only apply them. The effect's focus
 * requests reach the modal's focus group only when the same FocusRequester is passed to both
 * modalLevel and ModalFocusEffect.
 */
package com.weather.corgikit.sdui.designlib.globals

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.clearAndSetSemantics

/*
 * Modal accessibility shared by the design-system overlays.
 *
 *  - [CoveredByModal]: the content *under* a modal. While covered and touch
 *    exploration is on, it is hidden from assistive tech; touches can
 *    optionally be swallowed by an overlay layer.
 *  - [modalLevel]: the wrapper *around* the modal itself. Under touch
 *    exploration it becomes a focus group owning the given requester, with
 *    focus restoration.
 */

/**
 * Wraps content that may sit under a covering modal. Semantics are cleared
 * when `covered && touchExploration` ([isHiddenUnderModal]); touches are
 * swallowed when `covered && blocksTouches` ([shieldsTouches]).
 */
@Composable
fun CoveredByModal(
    covered: Boolean,
    touchExploration: Boolean,
    modifier: Modifier = Modifier,
    blocksTouches: Boolean = true,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier.then(
            if (isHiddenUnderModal(covered, touchExploration)) {
                // An empty block removes all semantics of this Box's descendants and adds none, so
                // assistive tech cannot reach anything under the modal.
                Modifier.clearAndSetSemantics { }
            } else {
                Modifier
            },
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The content comes first so the shield, a later child of the same Box, sits above it and
        // is hit-tested before it.
        content()
        if (shieldsTouches(covered, blocksTouches)) {
            // Full-size layer on top of the content that consumes every pointer change.
            Box(
                Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        awaitPointerEventScope {
                            while (true) {
                                // Each press, move and release is marked consumed, so it counts as
                                // handled. The loop only ends when the pointerInput coroutine is
                                // cancelled, which happens when the shield leaves composition.
                                awaitPointerEvent().changes.forEach { it.consume() }
                            }
                        }
                    },
            )
        }
    }
}

/**
 * Gives a modal's wrapper its accessibility behaviour. Without touch
 * exploration the modifier is returned unchanged; otherwise the subtree's
 * semantics are cleared while covered, and it becomes a focus group owning
 * [focus] with focus restoration.
 */
fun Modifier.modalLevel(
    covered: Boolean,
    touchExploration: Boolean,
    focus: FocusRequester,
): Modifier =
    if (!touchExploration) {
        // No focus requester is attached in this branch, but modalFocusMove returns None without
        // touch exploration, so ModalFocusEffect never requests focus on it.
        this
    } else {
        // The requester and restorer come before focusGroup so they apply to that group. Regaining
        // focus then restores the child that last had it.
        this
            .then(
                if (isHiddenUnderModal(covered, touchExploration)) {
                    // Here the check reduces to covered, because touchExploration is already true
                    // in this branch.
                    Modifier.clearAndSetSemantics { }
                } else {
                    Modifier
                },
            )
            .focusRequester(focus)
            .focusRestorer()
            .focusGroup()
    }

/** Whether covered content is hidden from assistive tech. */
fun isHiddenUnderModal(covered: Boolean, touchExploration: Boolean): Boolean =
    covered && touchExploration

/** Whether covered content has its touches swallowed. */
fun shieldsTouches(covered: Boolean, blocksTouches: Boolean): Boolean =
    covered && blocksTouches

/**
 * Moves focus when [covered] changes — into a just-appeared sheet, or back to
 * the underlying modal when the sheet above it goes away. Does nothing
 * without touch exploration.
 */
@Composable
fun ModalFocusEffect(
    focus: FocusRequester,
    opensAsSheet: Boolean,
    covered: Boolean,
    touchExploration: Boolean,
) {
    // Stays false until the first effect run, which lets modalFocusMove tell first appearance
    // apart from later changes.
    var composed by remember { mutableStateOf(false) }
    // Starts at the first covered value, so the first run never sees a covered-to-uncovered
    // transition.
    var wasCovered by remember { mutableStateOf(covered) }
    // Keyed on covered and touchExploration, so a change to opensAsSheet alone does not rerun the
    // effect.
    LaunchedEffect(covered, touchExploration) {
        val move = modalFocusMove(opensAsSheet, !composed, wasCovered, covered, touchExploration)
        // Both baselines are recorded before the frame wait. A restart that cancels this run
        // during the wait still sees the updated values.
        composed = true
        wasCovered = covered
        when (move) {
            ModalFocusMove.IntoSheet -> {
                // Wait one frame so the sheet is laid out before requesting focus.
                withFrameNanos { }
                focus.requestFocus()
            }
            ModalFocusMove.BackToCovered -> focus.requestFocus()
            ModalFocusMove.None -> Unit
        }
    }
}

/**
 * What [ModalFocusEffect] does on a `covered` change. [IntoSheet] applies only
 * on first composition; [BackToCovered] when covering ends.
 */
enum class ModalFocusMove { None, IntoSheet, BackToCovered }

/**
 * Example: a first run (appeared true) of an uncovered sheet gives IntoSheet. A later run with
 * wasCovered true and covered false, that is (false, false, true, false, true), gives
 * BackToCovered. Becoming covered gives None.
 */
fun modalFocusMove(
    opensAsSheet: Boolean,
    appeared: Boolean,
    wasCovered: Boolean,
    covered: Boolean,
    touchExploration: Boolean,
): ModalFocusMove =
    when {
        !touchExploration -> ModalFocusMove.None
        // An already covered sheet gets no focus on first appearance. This branch never falls
        // through to BackToCovered.
        appeared -> if (opensAsSheet && !covered) ModalFocusMove.IntoSheet else ModalFocusMove.None
        wasCovered && !covered -> ModalFocusMove.BackToCovered
        else -> ModalFocusMove.None
    }
