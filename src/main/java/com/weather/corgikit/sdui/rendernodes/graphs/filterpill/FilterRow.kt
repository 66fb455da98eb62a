/*
 * Provides a filter row in which an optional leading customize button precedes caller-supplied
 * filter content, laid out either as a wrapping flow or as a single horizontally scrolling row.
 * The button opens a full-stack modal that hosts the forecast customization sheet, built from the
 * given text list and reorder view model. The row owns the selection state: a list of booleans
 * seeded once from the initial selection and handed, together with the selected flag, to the
 * content lambda so pills can read and toggle it.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.filterpill

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.utils.reorderlist.CustomizeYourForecastModal
import com.weather.corgikit.utils.reorderlist.ReorderListViewModel
import com.weather.corgikit.view.LocalModal
import com.weather.resources.getAppColors
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId

/**
 * Draws an empty 42 by 41 dp rounded surface that opens the customization modal when tapped, with
 * no ripple.
 */
@Composable
internal fun DataFilterPillIcon(
    customPillDataList: List<String>,
    reorderListViewModel: ReorderListViewModel
) {

    val modal = LocalModal.current
    val color = getAppColors().dove
    // The click lambda is remembered against all four inputs, so it is rebuilt only when the modal
    // host, color, list or view model changes.
    val fullStackMoalClick = remember(modal, color, customPillDataList, reorderListViewModel) {
        {
            modal.show(
                variant = ModalVariant.FullStack,
                backgroundColor = color,
                sheetContent = { CustomizeYourForecastModal(customPillDataList, reorderListViewModel) }
            )
        }
    }
     Surface(
        modifier = Modifier
            .size(width = 42.dp, height = 41.dp )
            .clickableIgnoreRipple(onClick = fullStackMoalClick),
        shape = RoundedCornerShape(8.dp),
        color = getAppColors().surfaceOverlay,
       content = {},
    )
}

/**
 * FilterRow is responsible for displaying the Filter Pill that the user can use to
 * customise their Data List.
 *
 * This will allow the user to interact with the data they receive, and toggle certain
 * data fields on and off.
 *
 * The [content] is expected to be the containers used to hold the fields,
 * usually containing , [Box]es, [Column]s, [Row]s, etc.
 *
 * The [horizontalPadding] is default to 0 dp, but can be set to any value.
 *
 */
@Composable
fun FilterRow(
    showDataFilterPillIcon : Boolean = false,  // shows the customize pill icon before the content
    isSelected: Boolean,
    initialSelection: BooleanArray,
    horizontalPadding: Dp = 0.dp,
    customPillDataList: List<String>,
    useFlowLayout : Boolean = true,
    reorderListViewModel: ReorderListViewModel,
    content: @Composable (MutableList<Boolean>, Boolean) -> Unit,

    ) {
    // Remembered without keys, so only the first composition's initialSelection is used; a
    // snapshot list lets content toggles trigger recomposition. An input of [true, false] yields a
    // two-entry state list.
    val selections = remember { mutableStateListOf(*initialSelection.toTypedArray()) }

    if (!useFlowLayout){
      // A single line that scrolls sideways, with 16 dp top padding and 8 dp gaps.
      Row(
       modifier = Modifier
           .horizontalScroll(state = rememberScrollState())
           .padding(top = 16.dp)
           .padding(horizontal = horizontalPadding)
           .testTagId("filterRow"),
       horizontalArrangement = Arrangement.spacedBy(8.dp),
       verticalAlignment = Alignment.Top,
   ) {

          // Placed before the content so the customize button leads the row.
          if (showDataFilterPillIcon){
              DataFilterPillIcon(
                  customPillDataList = customPillDataList,
                  reorderListViewModel = reorderListViewModel
              )
          }
          // The same selections list is passed on every recomposition, so content edits persist.
          content(selections, isSelected)
      }
    }else{
    // Wraps pills onto new lines across the full width, with 8 dp gaps on both axes.
    FlowRow(
        modifier = Modifier.testTagId("flowRow"),
        mainAxisSize = SizeMode.Expand,
        mainAxisAlignment = MainAxisAlignment.Start,
        mainAxisSpacing = 8.dp,
        crossAxisAlignment = FlowCrossAxisAlignment.Center,
        crossAxisSpacing = 8.dp,
    ) {
        if (showDataFilterPillIcon) {
            DataFilterPillIcon(
                customPillDataList = customPillDataList,
                reorderListViewModel = reorderListViewModel
            )
        }
        content(selections, isSelected)
    }
    }
}
