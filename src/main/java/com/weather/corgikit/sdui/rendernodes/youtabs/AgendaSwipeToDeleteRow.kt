package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logSwipeEvent
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.rendernodes.routines.RepeatFrequency
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData
import com.weather.corgikit.sdui.rendernodes.routines.DeleteRoutineConfirmationDialog
import com.weather.corgikit.view.LocalModal
import com.weather.util.ui.testTagId
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.roundToInt
import org.koin.androidx.compose.koinInject

const val AGENDA_DELETE_OPEN_FRACTION = 0.5F

private const val DELETE_ONE_OFF_BODY_FALLBACK =
    "Are you sure you want to delete this activity? This action cannot be undone."

private const val DELETE_ONE_OFF_TITLE_FALLBACK = "Delete Activity?"

private const val DELETE_RECURRING_BODY_FALLBACK =
    "This activity repeats. All occurrences will be removed. This can't be undone."

private const val DELETE_RECURRING_CONFIRM_FALLBACK = "Delete All"

private const val DELETE_RECURRING_TITLE_FALLBACK = "Delete this activity?"

val AGENDA_SWIPE_CORNER_RADIUS: Dp = 16.dp

/**
 * The open position moves the row 82dp, 8dp more than the 74dp panel width, leaving a strip of
 * gradient between the row's edge and the panel.
 */
val AGENDA_DELETE_REVEAL_OFFSET: Dp = 82.dp

private val AGENDA_DELETE_PANEL_BRUSH: Brush =
    Brush.horizontalGradient(listOf(Color(0xFFFF7B0F), Color(0xFFFF4C00)))

private val AGENDA_DELETE_PANEL_HIDDEN: Brush =
    Brush.horizontalGradient(listOf(Color.Transparent, Color.Transparent))

val AGENDA_DELETE_PANEL_WIDTH: Dp = 74.dp

val AGENDA_SWIPE_ICON_SIZE: Dp = 16.dp

private val AGENDA_SWIPE_SETTLE_ANIMATION: AnimationSpec<Float> =
    tween(durationMillis = 250, easing = FastOutSlowInEasing)

private val AGENDA_SWIPE_DISMISS_ANIMATION: AnimationSpec<Float> =
    tween(durationMillis = 250, easing = FastOutLinearInEasing)

@Composable
private fun AgendaSwipeDeleteBackground(
    revealed: Boolean,
    clickable: Boolean,
    onClick: () -> Unit,
    testTag: String,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.CenterEnd) {
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(
                        brush = if (revealed) AGENDA_DELETE_PANEL_BRUSH else AGENDA_DELETE_PANEL_HIDDEN,
                        shape = RoundedCornerShape(AGENDA_SWIPE_CORNER_RADIUS),
                    ),
            contentAlignment = Alignment.CenterEnd,
        ) {
            Box(
                modifier =
                    Modifier
                        .width(AGENDA_DELETE_PANEL_WIDTH)
                        .fillMaxHeight()
                        .then(
                            if (clickable) {
                                Modifier.clickable(onClick = onClick)
                            } else {
                                Modifier
                            },
                        ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.trash_can),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(AGENDA_SWIPE_ICON_SIZE)
                            .testTagId(testTag),
                    tint = Color.White,
                )
            }
        }
    }
}

/**
 * Row that reveals a delete panel when swiped left. Tapping the panel runs [onConfirm]; on success the row
 * slides out and [onDeleted] is called, otherwise it settles back closed.
 */
@Composable
fun AgendaSwipeToDeleteRow(
    onConfirm: suspend () -> Boolean,
    onDeleted: () -> Unit,
    deleteIconTestTag: String,
    modifier: Modifier = Modifier,
    openFraction: Float = AGENDA_DELETE_OPEN_FRACTION,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val offsetX = remember { Animatable(0f) }
    // This is 0 until the first layout pass reports a size.
    var rowWidthPx by remember { mutableIntStateOf(0) }
    // This is the open distance in pixels, for example 82dp at density 2.0 is 164px.
    val revealPx = with(LocalDensity.current) { AGENDA_DELETE_REVEAL_OFFSET.toPx() }
    var isResolving by remember { mutableStateOf(false) }
    var isOpen by remember { mutableStateOf(false) }
    val currentOnConfirm by rememberUpdatedState(onConfirm)
    val currentOnDeleted by rememberUpdatedState(onDeleted)

    // Re-entry guard: a second tap while a deletion is running is ignored. The finally block
    // clears the flag on success, refusal or cancellation, so the row is never left locked.
    fun resolveDeletion() {
        if (isResolving) return
        isResolving = true
        scope.launch {
            try {
                if (currentOnConfirm()) {
                    // Slides the row fully off to the left. The target is never shorter than the
                    // reveal offset, so a row whose width is still 0 (not yet measured) still
                    // moves past the panel. For example, a 360px row goes to -360f, and an
                    // unmeasured one goes to -revealPx.
                    offsetX.animateTo(
                        -rowWidthPx.toFloat().coerceAtLeast(revealPx),
                        AGENDA_SWIPE_DISMISS_ANIMATION,
                    )
                    // The open flag is cleared only after the slide-out ends, and before
                    // onDeleted, so the caller can remove the row once it is off screen.
                    isOpen = false
                    currentOnDeleted()
                } else {
                    // The open flag is cleared before the settle animation, so the panel and the
                    // close overlay stop taking taps while the row slides back.
                    isOpen = false
                    offsetX.animateTo(0f, AGENDA_SWIPE_SETTLE_ANIMATION)
                }
            } finally {
                isResolving = false
            }
        }
    }

    fun close() {
        if (isResolving) return
        isOpen = false
        scope.launch {
            offsetX.animateTo(0f, AGENDA_SWIPE_SETTLE_ANIMATION)
        }
    }

    // Each drag delta is applied as a snap, clamped to [-maxDrag, 0], so the row never moves right
    // of its resting place. The snap is launched because the drag callback is not suspending.
    val draggableState =
        rememberDraggableState { delta ->
            if (!isResolving && revealPx > 0f) {
                // Drag may go past the open position, as far as the full row width (or revealPx if
                // the width is still 0).
                val maxDrag = rowWidthPx.toFloat().coerceAtLeast(revealPx)
                scope.launch {
                    offsetX.snapTo((offsetX.value + delta).coerceIn(-maxDrag, 0f))
                }
            }
        }

    Box(modifier = modifier.onSizeChanged { rowWidthPx = it.width }) {
        // The gradient is painted only while the row is shifted left; at rest the background is
        // transparent. The panel takes taps only once fully open and not resolving.
        AgendaSwipeDeleteBackground(
            revealed = offsetX.value < 0f,
            clickable = isOpen && !isResolving,
            onClick = ::resolveDeletion,
            testTag = deleteIconTestTag,
            modifier = Modifier.matchParentSize(),
        )
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                    .draggable(
                        state = draggableState,
                        orientation = Orientation.Horizontal,
                        onDragStopped = {
                            if (!isResolving && revealPx > 0f) {
                                // The offset is read at release, before launching. The launched
                                // coroutine runs later, and the value may have changed by then.
                                val releaseOffset = offsetX.value
                                scope.launch {
                                    val opens = agendaSwipeReleaseOpens(releaseOffset, revealPx, openFraction)
                                    isOpen = opens
                                    offsetX.animateTo(
                                        if (opens) -revealPx else 0f,
                                        AGENDA_SWIPE_SETTLE_ANIMATION,
                                    )
                                }
                            }
                        },
                    ),
        ) {
            content()
            // While open, a tap on the row content closes it again.
            if (isOpen && !isResolving) {
                // This overlay is declared after content, so it is drawn on top and catches taps
                // that would otherwise reach the row content.
                Box(modifier = Modifier.matchParentSize().clickable(onClick = ::close))
            }
        }
    }
}

fun agendaDeleteOffersUndo(item: RoutineDriverItemData): Boolean = true

/**
 * The row opens only on a leftward release of at least revealPx * openFraction. For example, with
 * revealPx 164 and openFraction 0.5 it needs 82px or more; -81px closes. A zero or negative reveal
 * never opens.
 */
fun agendaSwipeReleaseOpens(
    offsetPx: Float,
    revealPx: Float,
    openFraction: Float,
): Boolean = offsetPx < 0f && revealPx > 0f && -offsetPx >= revealPx * openFraction

private suspend fun awaitAgendaDeleteDecision(
    modal: Modal,
    onCancel: () -> Unit,
    dialog: @Composable (onConfirmTap: () -> Unit, onCancelTap: () -> Unit) -> Unit,
): Boolean {
    // complete() only takes effect the first time. The dispose callback can therefore run after a
    // confirm or cancel tap without overwriting the earlier answer.
    val decision = CompletableDeferred<Boolean>()
    modal.show(ModalVariant.FullNonStack(true), Color.Transparent) {
        // The modal is taken from inside the modal's own content, so the tap handlers dismiss that
        // modal.
        val currentModal = LocalModal.current
        DisposableEffect(Unit) {
            // Resolve as not confirmed if the dialog goes away without a choice.
            onDispose { decision.complete(false) }
        }
        dialog(
            {
                decision.complete(true)
                currentModal.dismiss()
            },
            {
                // onCancel runs only for an explicit cancel tap. Dismissing the dialog any other
                // way resolves false without calling it.
                onCancel()
                decision.complete(false)
                currentModal.dismiss()
            },
        )
    }
    // If the waiting coroutine is cancelled, the modal is dismissed and the cancellation is
    // rethrown so it still propagates to the caller.
    return try {
        decision.await()
    } catch (e: CancellationException) {
        modal.dismiss()
        throw e
    }
}

/** Returns a confirmer that logs the swipe and asks the user before a routine item is deleted. */
@Composable
fun rememberAgendaDeleteConfirmer(
    moduleId: String,
    onCancel: () -> Unit,
    logger: AnalyticsLogger = koinInject(),
): suspend (RoutineDriverItemData) -> Boolean {
    val modal = LocalModal.current
    // A new confirmer lambda is built whenever the modal, module id, cancel callback or logger
    // changes.
    return remember(modal, moduleId, onCancel, logger) {
        { data ->
            logger.logSwipeEvent(moduleId, "routines delete")
            if (shouldConfirmRoutineDeletion(data)) {
                awaitAgendaDeleteDecision(
                    modal = modal,
                    onCancel = onCancel,
                ) { confirm, cancel ->
                    val recurring = isRecurringRoutineOccurrence(data)
                    DeleteRoutineConfirmationDialog(
                        onConfirm = confirm,
                        onCancel = cancel,
                        deleteRoutineTitle =
                            if (recurring) {
                                "Routine:deletePopup.recurring.title"
                            } else {
                                "Routine:deletePopup.title"
                            },
                        deleteRoutineBody =
                            if (recurring) {
                                "Routine:deletePopup.recurring.description"
                            } else {
                                "Routine:deletePopup.description"
                            },
                        deleteRoutineConfirmButton =
                            if (recurring) {
                                "Routine:deletePopup.recurring.delete"
                            } else {
                                "Routine:deletePopup.delete"
                            },
                        deleteRoutineCancelButton = "Routine:deleteRoutineCancel",
                        deleteRoutineTitleFallback =
                            if (recurring) {
                                DELETE_RECURRING_TITLE_FALLBACK
                            } else {
                                DELETE_ONE_OFF_TITLE_FALLBACK
                            },
                        deleteRoutineBodyFallback =
                            if (recurring) {
                                DELETE_RECURRING_BODY_FALLBACK
                            } else {
                                DELETE_ONE_OFF_BODY_FALLBACK
                            },
                        deleteRoutineConfirmButtonFallback =
                            if (recurring) {
                                DELETE_RECURRING_CONFIRM_FALLBACK
                            } else {
                                null
                            },
                    )
                }
            } else {
                true
            }
        }
    }
}

/** Returns a confirmer that logs the swipe and asks the user before a trip is deleted. */
@Composable
fun rememberAgendaTripDeleteConfirmer(
    moduleId: String,
    onCancel: () -> Unit,
    logger: AnalyticsLogger = koinInject(),
): suspend (TripAgendaData) -> Boolean {
    val modal = LocalModal.current
    return remember(modal, moduleId, onCancel, logger) {
        { data ->
            logger.logSwipeEvent(moduleId, "trip delete")
            // Trips always go through the dialog. The flight count selects multi-flight or
            // single-flight copy.
            awaitTripDeleteConfirmation(modal, data.hasMultipleFlights, onCancel)
        }
    }
}

/** Shows the trip delete dialog, with multi-flight copy when the trip has several flights. */
suspend fun awaitTripDeleteConfirmation(
    modal: Modal,
    hasMultipleFlights: Boolean,
    onCancel: () -> Unit = {},
): Boolean =
    awaitAgendaDeleteDecision(
        modal = modal,
        onCancel = onCancel,
    ) { onConfirmTap, onCancelTap ->
        DeleteRoutineConfirmationDialog(
            onConfirm = onConfirmTap,
            onCancel = onCancelTap,
            deleteRoutineTitle =
                if (hasMultipleFlights) {
                    "TravelHub:deleteMultiFlightTripTitle"
                } else {
                    "TravelHub:deleteTripConfirmTitle"
                },
            deleteRoutineBody =
                if (hasMultipleFlights) {
                    "TravelHub:deleteMultiFlightTripBody"
                } else {
                    "TravelHub:deleteTripConfirmBody"
                },
            deleteRoutineConfirmButton = "Routine:deletePopup.delete",
            deleteRoutineCancelButton = "Routine:deleteRoutineCancel",
        )
    }

/**
 * An item counts as recurring if its frequency is anything other than DoesNotRepeat, or if its
 * recurring flag is set.
 */
fun isRecurringRoutineOccurrence(item: RoutineDriverItemData): Boolean =
    item.repeatFrequency != RepeatFrequency.DoesNotRepeat || item.isRecurring

fun shouldConfirmRoutineDeletion(item: RoutineDriverItemData): Boolean = true
