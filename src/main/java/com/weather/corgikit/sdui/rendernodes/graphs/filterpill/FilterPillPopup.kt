/*
 * Shows a gray pill that opens a popup list of choices, where the caller's content lambda draws
 * each entry. The pill draws the entry at selectedIndex, or a "SELECT" placeholder while it is -1.
 * Tapping the pill opens the popup, which is positioned from the pill's rounded position in its
 * parent. Each popup entry gets the shared finalSelections list and a callback that closes the
 * popup, so the content decides when a selection is done.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.filterpill

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.DataFilterPill
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.FilterPillData
import com.weather.resources.appColors
import kotlin.math.roundToInt

/**
 * The content lambda receives the entry index, a selection list, whether it is drawn inside the
 * popup, and a callback that ends the selection. initialSelection sets both the number of popup
 * entries and their starting values.
 */
@Composable
fun FilterPillPopup(
    selectedIndex: MutableState<Int>,
    initialSelection: BooleanArray,
    content: @Composable (
        index: Int,
        finalSelections: MutableList<Boolean>,
        isPopupItem: Boolean,
        selectionDone: () -> Unit) -> Unit
) {
    // Only the pill's click sets this to true, and only dismissal or selectionDone sets it back to
    // false.
    val isPopupOpen = remember { mutableStateOf(false) }

    /* ---------- PARENT COORDINATES ---------- */
    val popupGlobalOffset = remember { mutableStateOf<IntOffset?>(null) }

    /* ---------- ITEM STATES ---------- */
    val finalSelections = remember { mutableStateListOf(*initialSelection.toTypedArray()) }
    Box(
        modifier = Modifier.wrapContentSize(align = Alignment.TopCenter),
        contentAlignment = Alignment.TopStart
    ) {

        /* ---------- MAIN PILL ---------- */
        Surface(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .clickable { isPopupOpen.value = true }
                .wrapContentSize()

                .onGloballyPositioned { coords ->
                    val pos = coords.positionInParent()
                    // The pill's position in its parent is rounded to whole pixels for the popup
                    // offset, e.g. (12.6, 40.2) becomes (13, 40).
                    popupGlobalOffset.value = IntOffset(pos.x.roundToInt(), pos.y.roundToInt())
                },
            shape = RoundedCornerShape(8.dp),
            color = Color.Gray
        ) {
            // While selectedIndex is -1, no entry is chosen and the placeholder pill is shown
            // instead.
            if(selectedIndex.value != -1)
            {
                // The pill gets a fresh all-false list of the same size and a no-op callback, so
                // changes made from the pill never reach finalSelections or close anything.
                content(selectedIndex.value ,List(initialSelection.size) {false}.toMutableList(), false, {})
            }
            else {
                DataFilterPill(
                    rightIcon =  remember { mutableStateOf(false) },
                    title = "SELECT",
                    isPopupItem = false,
                )
            }
        }


        /* ---------- POPUP LIST ---------- */
        if (isPopupOpen.value) {

            // Before the first layout pass has stored a position, the popup falls back to a zero
            // offset.
            val offset = popupGlobalOffset.value ?: IntOffset.Zero

            // Dismissing the popup, for example by tapping outside it, only closes it and leaves
            // finalSelections and selectedIndex unchanged.
            Popup(
                alignment = Alignment.CenterEnd,
                offset = offset,
                onDismissRequest = { isPopupOpen.value = false }
            ) {
                Column(
                    modifier = Modifier
                        .width(IntrinsicSize.Max)
                        .background(appColors.elephant30, RoundedCornerShape(8.dp))
                        .clip(RoundedCornerShape(8.dp))
                        .padding(vertical = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // There is one entry for each element of finalSelections, so there are
                    // initialSelection.size entries in total.
                    for (index in finalSelections.indices) {
                        content(index, finalSelections, true, { isPopupOpen.value = false})
                    }

                }
            }
        }
    }
}

/**
 * Previews three entries with nothing selected at first; choosing one makes it the pill's content.
 */
@Composable
@Preview
fun FilterPillPopupPreview() {
    val selectedIndex = remember { mutableStateOf(-1) }
    val pillsData = listOf(
        FilterPillData(mainText = "Items 1 short", leftIcon = null, onClick = {}),
        FilterPillData(mainText = "Items 2 looooong", leftIcon = null, onClick = {}),
        FilterPillData(mainText = "Items 3 loooooooger", leftIcon = null, onClick = {})
    )
    FilterPillPopup(
        selectedIndex = selectedIndex,
        initialSelection = booleanArrayOf(false, false, false)
    ) { index, finalSelections, isPopupItem, selectionDone ->
        val pillData = pillsData[index]
        // remember stores the starting value only once, so on its own this state would not follow
        // later changes to finalSelections.
        val rightIconState = remember {
            mutableStateOf(finalSelections.get(index))
        }
        // Keyed on the current boolean, the effect runs again whenever that entry's value in
        // finalSelections changes, and copies the new value into the icon state.
        LaunchedEffect(finalSelections.get(index)) {
            rightIconState.value = finalSelections.get(index)
        }

        DataFilterPill(
            modifier = Modifier.clip(shape = RoundedCornerShape(0.dp)),
            rightIcon = rightIconState,
            title = pillData.mainText,
            onTap = pillData.onClick,
            onRightIconTap = {
                for (i in pillsData.indices) {
                    // Tapping an entry's right icon makes the selection exclusive. With three
                    // entries and index 1 tapped, the list becomes [false, icon state, false],
                    // selectedIndex becomes 1 and the popup closes.
                    if (i != index) {
                        finalSelections.set(i, false)
                    } else {
                        finalSelections.set(i, rightIconState.value)
                        selectedIndex.value = i
                        selectionDone()
                    }
                }
            },
            isPopupItem = isPopupItem
        )
        // Dividers go only between entries. With three entries, they follow indices 0 and 1 but
        // not the last one.
        if (index != pillsData.size - 1)
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .background(color = Color(0x1A252422))
            )
    }
}
