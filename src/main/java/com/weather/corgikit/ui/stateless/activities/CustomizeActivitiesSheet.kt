/*
 * Builds a Compose sheet for reordering activities: a header shelf with dismiss and done actions,
 * centered instructions, a lazy list of activity cards, and an optional sign-in gate drawn over
 * the bottom of the list. CustomizeActivitiesSheetData drives it all. Its labels and callbacks go
 * to the shelf, its activities and onMove go to the list, and a non-null signInGate both turns off
 * dragging and scrolling in the list and draws the gate. Sighted users reorder by a long-press
 * drag handled by a draggable list state, which auto-scrolls when a row is held at the list edge.
 * With touch exploration on, each row instead offers move-up and move-down accessibility actions
 * built by reorderActions. In both paths a move reaches the caller only as a from/to index pair
 * through onMove, and the caller supplies the list that is shown.
 */
package com.weather.corgikit.ui.stateless.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.components.AppButton
import com.weather.corgikit.ui.stateless.components.AppButtonStyle
import com.weather.corgikit.ui.stateless.components.RoundIconButton
import com.weather.corgikit.ui.stateless.components.SheetHeader
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.compose.rememberDraggableLazyListState
import com.weather.util.ui.compose.rememberTouchExplorationEnabled
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Gradient stop where the fade at the top of the sign-in gate ends.
private const val GATE_FADE_STOP = 0.13f

private val ContentHorizontalPadding = 16.dp
private val InstructionsExtraPadding = 24.dp
private val ShelfTopPadding = 28.dp
private val ShelfBottomPadding = 20.dp
private val ShelfActionWidth = 56.dp
private val ShelfTitleInset = 64.dp
private val CloseButtonSize = 40.dp
private val ListTopPadding = 16.dp
/**
 * Internal rather than private because ActivityReorderCardPreview spaces its cards with it, so the
 * preview matches the gap used in the list.
 */
internal val RowSpacing = 8.dp
private val RowHeight = 75.dp
private val RowHorizontalPadding = 16.dp
private val IconSize = 16.dp
private val IconGap = 12.dp
private val HandleWidth = 34.dp
private val HandleSize = 24.dp
private val HandleGap = 8.dp
private val GateTopPadding = 98.dp
private val GateCopyGap = 12.dp
private val GateButtonGap = 2.dp
private val GateLegalTopPadding = 24.dp
private val GateLegalBottomPadding = 114.dp

/**
 * Sheet for reordering activities. When [CustomizeActivitiesSheetData.signInGate] is set, dragging is
 * disabled and the sign-in gate is drawn over the bottom of the list.
 */
@Composable
fun CustomizeActivitiesSheet(
    data: CustomizeActivitiesSheetData,
    modifier: Modifier = Modifier,
    legalFooter: (@Composable () -> Unit)? = null,
) {
    // Stacks the shelf above the padded content; the content column takes its bottom padding from
    // the data, so the caller decides how much room is left below the list.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTagId("modalScaffold"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CustomizeActivitiesShelf(
            title = data.title,
            leadingLabel = data.leadingLabel,
            closeLabel = data.closeLabel,
            doneLabel = data.doneLabel,
            onDismiss = data.onDismiss,
            onDone = data.onDone,
        )
        Column(
            modifier = Modifier
                .padding(
                    start = ContentHorizontalPadding,
                    end = ContentHorizontalPadding,
                    bottom = data.contentBottomPadding,
                )
                .testTagId("customizeActivitiesContent"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LocalizedText(
                text = data.instructions,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = InstructionsExtraPadding)
                    .testTagId("customizeActivitiesInstructions"),
                style = AppTheme.typography.bodyMRegular,
                color = appColors.panther,
                textAlign = TextAlign.Center,
            )
            // The Box lets the gate overlap the list instead of pushing it down, and fillMaxSize
            // gives the list all the height left under the instructions.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .testTagId("customizeActivitiesBody"),
                contentAlignment = Alignment.TopStart,
            ) {
                // The same null check that shows the gate switches dragging off, so rows can never
                // be reordered while the gate covers them.
                ReorderableActivityList(
                    list = data.activities,
                    dragHandleDescription = data.dragHandleDescription,
                    moveUpLabel = data.moveUpLabel,
                    moveDownLabel = data.moveDownLabel,
                    onMove = data.onMove,
                    dragEnabled = data.signInGate == null,
                )
                // Declared after the list so it draws on top of it; bottom-center alignment keeps
                // the gate's fade over the lower rows while the upper rows stay visible.
                data.signInGate?.let { gate ->
                    ActivitiesSignInGate(
                        data = gate,
                        legalFooter = legalFooter,
                        modifier = Modifier.align(Alignment.BottomCenter),
                    )
                }
            }
        }
    }
}

/**
 * The leading slot depends on leadingLabel: null gives a round close icon, and any text gives a
 * text action. Both call onDismiss. The trailing done action appears only when doneLabel is
 * non-null, so a null label leaves that slot empty.
 */
@Composable
private fun CustomizeActivitiesShelf(
    title: String,
    leadingLabel: String?,
    closeLabel: String,
    doneLabel: String?,
    onDismiss: () -> Unit,
    onDone: () -> Unit,
) {
    SheetHeader(
        title = title,
        textTestTag = "shelfText",
        modifier = Modifier
            .padding(
                start = ContentHorizontalPadding,
                top = ShelfTopPadding,
                end = ContentHorizontalPadding,
                bottom = ShelfBottomPadding,
            )
            .testTagId("customizeActivitiesShelf"),
        textHorizontalPadding = ShelfTitleInset,
        leading = {
            if (leadingLabel == null) {
                RoundIconButton(
                    iconRes = R.drawable.ic_close,
                    contentDescription = closeLabel,
                    onClick = onDismiss,
                    testTag = "closeButton",
                    size = CloseButtonSize,
                    backgroundColor = appColors.koala10,
                )
            } else {
                ShelfTextAction(
                    label = leadingLabel,
                    textAlign = TextAlign.Start,
                    testTag = "cancelButton",
                    onClick = onDismiss,
                )
            }
        },
        trailing = {
            doneLabel?.let { label ->
                ShelfTextAction(
                    label = label,
                    textAlign = TextAlign.End,
                    testTag = "doneButton",
                    onClick = onDone,
                )
            }
        },
    )
}

/**
 * A fixed-width text button with no ripple (indication is null); Role.Button still tells
 * accessibility services that the text is clickable.
 */
@Composable
private fun ShelfTextAction(
    label: String,
    textAlign: TextAlign,
    testTag: String,
    onClick: () -> Unit,
) {
    LocalizedText(
        text = label,
        modifier = Modifier
            .width(ShelfActionWidth)
            .clickable(
                interactionSource = null,
                indication = null,
                role = Role.Button,
                onClick = onClick,
            )
            .testTagId(testTag),
        style = AppTheme.typography.bodyMRegular,
        color = appColors.panther,
        textAlign = textAlign,
    )
}

/**
 * Lays out the activities and turns long-press drags into moves reported through onMove. It also
 * starts and stops edge auto-scroll and marks the dragged row.
 */
@Composable
private fun ReorderableActivityList(
    list: ImmutableList<ReorderableActivity>,
    dragHandleDescription: String,
    moveUpLabel: String,
    moveDownLabel: String,
    onMove: (from: Int, to: Int) -> Unit,
    dragEnabled: Boolean,
) {
    val coroutineScope = rememberCoroutineScope()
    // Auto-scroll job started while a dragged row is held at the list edge.
    var dragJob by remember { mutableStateOf<Job?>(null) }
    // The pointerInput block below is keyed on Unit, and the draggable state keeps its lambda, so
    // neither is rebuilt when onMove changes; reading through this updated state makes both call
    // the newest callback.
    val currentOnMove by rememberUpdatedState(onMove)
    val lazyListState = rememberDraggableLazyListState { from, to -> currentOnMove(from, to) }
    val haptic = LocalHapticFeedback.current
    val isTalkBackActive = rememberTouchExplorationEnabled()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .testTagId("customizeActivitiesList")
            .then(
                if (dragEnabled) {
                    // Because the key is Unit, the gesture block is not restarted by
                    // recomposition. Toggling dragEnabled swaps this whole modifier for a plain
                    // Modifier, which removes the detector.
                    Modifier.pointerInput(Unit) {
                        // Order matters. onDragStart cancels any leftover scroll job, gives haptic
                        // feedback and hands the touch offset to the state. onDrag consumes the
                        // change, moves the dragged row, and only checks the edge when no scroll
                        // job is running, so at most one scrollBy runs at a time. Both end and
                        // cancel cancel the job and call stopDrag, so the highlight and scrolling
                        // never outlive the gesture.
                        detectDragGesturesAfterLongPress(
                            onDragStart = { offset ->
                                dragJob?.cancel()
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                lazyListState.onDragStart(offset)
                            },
                            onDrag = { change, dragAmount ->
                                change.consume()
                                lazyListState.onDrag(dragAmount)
                                if (dragJob?.isActive == true) return@detectDragGesturesAfterLongPress
                                val overScroll = lazyListState.checkForOverScroll()
                                if (overScroll != 0f) {
                                    // For example, a return of 12f scrolls the list 12 pixels
                                    // toward its end and -12f scrolls it back; the next onDrag
                                    // after the job finishes checks the edge again, so holding a
                                    // row at the edge keeps scrolling.
                                    dragJob = coroutineScope.launch {
                                        lazyListState.listState.scrollBy(overScroll)
                                    }
                                } else {
                                    dragJob?.cancel()
                                }
                            },
                            onDragEnd = {
                                dragJob?.cancel()
                                lazyListState.stopDrag()
                            },
                            onDragCancel = {
                                dragJob?.cancel()
                                lazyListState.stopDrag()
                            },
                        )
                    }
                } else {
                    // With the gate shown no detector is attached, and userScrollEnabled below
                    // also blocks finger scrolling, so the list is fixed under the gate.
                    Modifier
                },
            ),
        state = lazyListState.listState,
        contentPadding = PaddingValues(top = ListTopPadding),
        verticalArrangement = Arrangement.spacedBy(RowSpacing),
        userScrollEnabled = dragEnabled,
    ) {
        // Keying by activity.key lets Compose keep each row's identity as rows change place;
        // LazyColumn requires these keys to be unique, so duplicate keys make it throw. A row is
        // highlighted while its index equals the state's current dragging index.
        itemsIndexed(
            items = list,
            key = { _, activity -> activity.key },
        ) { index, activity ->
            ActivityReorderCard(
                activity = activity,
                dragHandleDescription = dragHandleDescription,
                highlighted = lazyListState.currentDraggingIndex.value == index,
                modifier = Modifier.semantics {
                    // With TalkBack on, reordering goes through accessibility actions instead of dragging.
                    if (dragEnabled && isTalkBackActive) {
                        // Built only when dragging is allowed and touch exploration is on, so the
                        // gate also removes these actions; the actions call onMove through
                        // currentOnMove, the same path a drag takes.
                        customActions = reorderActions(
                            index = index,
                            lastIndex = list.lastIndex,
                            moveUpLabel = moveUpLabel,
                            moveDownLabel = moveDownLabel,
                            onMove = { from, to -> currentOnMove(from, to) },
                        )
                    }
                },
            )
        }
    }
}

/**
 * Draws one row: a weighted rounded card holding an optional icon and a one-line title that ends
 * in an ellipsis, with a fixed-width drag handle beside it. highlighted only changes the card
 * background from elephant30 to elephant40.
 */
@Composable
internal fun ActivityReorderCard(
    activity: ReorderableActivity,
    dragHandleDescription: String,
    highlighted: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .testTagId(activity.testTag),
        horizontalArrangement = Arrangement.spacedBy(HandleGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .weight(1f)
                .height(RowHeight)
                .clip(AppTheme.shapes.large)
                .background(if (highlighted) appColors.elephant40 else appColors.elephant30)
                .padding(horizontal = RowHorizontalPadding)
                .testTagId("activityCard"),
            horizontalArrangement = Arrangement.spacedBy(IconGap),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative (no content description), and rows without an iconUrl show
            // only the title, which then starts at the card's padding.
            activity.iconUrl?.let { iconUrl ->
                AsyncImage(
                    model = iconUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(IconSize)
                        .testTagId("filterPillUrlImageStart"),
                )
            }
            LocalizedText(
                text = activity.title,
                modifier = Modifier.testTagId("title"),
                style = AppTheme.typography.headingH4,
                color = appColors.panther,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // The handle has no gesture of its own; the long-press drag detector sits on the whole
        // list, so a drag can start anywhere on a row. The icon's description is what screen
        // readers announce.
        Box(
            modifier = Modifier
                .width(HandleWidth)
                .testTagId("dragHandleContainer"),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_draggable),
                contentDescription = dragHandleDescription,
                modifier = Modifier
                    .size(HandleSize)
                    .testTagId("dragHandle"),
                tint = appColors.elephant40,
            )
        }
    }
}

/**
 * Draws the gate as a column whose background fades from elephant20_00 at the top to solid
 * elephant20 at 13% of its height and stays solid below, so list rows under the top edge fade out
 * instead of being cut off.
 */
@Composable
private fun ActivitiesSignInGate(
    data: ActivitiesSignInGateData,
    legalFooter: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    0f to appColors.elephant20_00,
                    GATE_FADE_STOP to appColors.elephant20,
                    1f to appColors.elephant20,
                ),
            )
            .testTagId("activitiesSignInGate"),
    ) {
        LocalizedText(
            text = data.headline,
            modifier = Modifier
                .padding(top = GateTopPadding)
                .semantics { heading() }
                .testTagId("oneMoreStep"),
            style = AppTheme.typography.headingH2,
            color = appColors.panther,
        )
        LocalizedText(
            text = data.body,
            modifier = Modifier
                .padding(top = GateCopyGap)
                .testTagId("activitiesSignInGateBody"),
            style = AppTheme.typography.bodyLRegular,
            color = appColors.panther,
        )
        // The arguments are positional: label, click callback, modifier, then style. Sign-in is
        // the filled primary button and sign-up the text button below it.
        AppButton(
            data.signInLabel,
            data.onSignIn,
            Modifier.padding(top = GateCopyGap),
            AppButtonStyle.Filled,
            testTag = "loginButton",
        )
        Spacer(Modifier.height(GateButtonGap))
        AppButton(
            data.signUpLabel,
            data.onSignUp,
            style = AppButtonStyle.Text,
            testTag = "signUpButton",
        )
        // The legal footer is optional and centered. Its large bottom padding keeps the gate tall
        // enough to cover the lower part of the list even when the copy is short.
        legalFooter?.let { footer ->
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = GateLegalTopPadding, bottom = GateLegalBottomPadding)
                    .testTagId("activitiesSignInGateLegal"),
            ) {
                footer()
            }
        }
    }
}

/**
 * Each sheet preview differs only in its data: previewSheetDefault, previewSheetSecondVariant for
 * a shorter list, and previewLegalFooter, which previews the signed-out gate.
 */
@ScreenClasses
@Composable
fun CustomizeActivitiesSheetPreview() {
    CustomizeActivitiesPreviewScaffold {
        CustomizeActivitiesSheet(data = previewSheetDefault())
    }
}

@ScreenClasses
@Composable
fun CustomizeActivitiesSheetShortListPreview() {
    CustomizeActivitiesPreviewScaffold {
        CustomizeActivitiesSheet(data = previewSheetSecondVariant())
    }
}

@ScreenClasses
@Composable
fun CustomizeActivitiesSheetSignedOutPreview() {
    CustomizeActivitiesPreviewScaffold {
        CustomizeActivitiesSheet(data = previewLegalFooter())
    }
}

/**
 * The first card is highlighted, so a single preview shows both the dragged and the resting
 * background.
 */
@ScreenClasses
@Composable
fun ActivityReorderCardPreview() {
    CustomizeActivitiesSurface {
        Column(verticalArrangement = Arrangement.spacedBy(RowSpacing)) {
            previewActivities().forEachIndexed { index, activity ->
                ActivityReorderCard(
                    activity = activity,
                    dragHandleDescription = "Drag to reorder",
                    highlighted = index == 0,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * Gives each row at most two actions: move up to index - 1 unless it is first, and move down to
 * index + 1 unless it is last. For lastIndex 2, index 0 gets only down (0→1), index 2 only up
 * (2→1) and index 1 both. A single-item list (lastIndex 0) gets none. Each action returns true to
 * report that it was handled.
 */
internal fun reorderActions(
    index: Int,
    lastIndex: Int,
    moveUpLabel: String,
    moveDownLabel: String,
    onMove: (from: Int, to: Int) -> Unit,
): List<CustomAccessibilityAction> =
    listOfNotNull(
        if (index > 0) {
            CustomAccessibilityAction(label = moveUpLabel) {
                onMove(index, index - 1)
                true
            }
        } else {
            null
        },
        if (index < lastIndex) {
            CustomAccessibilityAction(label = moveDownLabel) {
                onMove(index, index + 1)
                true
            }
        } else {
            null
        },
    )
