package com.weather.corgikit.sdui.designlib.uicontrols.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.uicontrols.elements.PickerItem
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalModal

/**
 * A modal dialog that displays a list of selectable items.
 *
 * This composable renders a scrollable list within a [ModalScaffold]. Each item is displayed
 * using a [PickerItem]. The dialog can be configured using a [ModalShelfConfig].
 *
 * @param T The type of items in the list.
 * @param config Optional configuration for the modal shelf.
 * @param items The list of items to display.
 * @param selectedItem The currently selected item, used to highlight it in the list.
 * @param onSelectedItem Callback invoked when an item is clicked, providing the selected item.
 * @param dismissModal If true, [onClose] is invoked and the modal is dismissed (using [LocalModal]).
 * @param onClose Callback invoked when the modal is dismissed through the `dismissModal` flag.
 */
@Composable
fun <T> ListDialogModal(
    config: ModalShelfConfig?,
    items: List<T>,
    selectedItem: T? = null,
    onSelectedItem: (T) -> Unit = {},
    dismissModal: Boolean = false,
    onClose: () -> Unit = {}
) {
    // Bottom padding clears the navigation bar plus 48dp. For example, a 24dp bar gives 72dp.
    ModalScaffold(
        shelfConfig = config,
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp,
            bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 48.dp
        )
    ) {
        // Rows are 48dp with 8dp gaps, so three items take 160dp. Centering only matters when the
        // list is shorter than the space it fills.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically)
        ) {
            // Each row's label and content description both come from toString(). Highlighting
            // uses equals, so every item equal to selectedItem is highlighted, including
            // duplicates.
            items(items) { item ->
                PickerItem(item.toString(), onSelection = { onSelectedItem(item) }, modifier = Modifier.fillMaxWidth().height(48.dp), selected = item == selectedItem, contentDescription = item.toString())
            }
        }
    }
    // This runs during composition rather than in an effect, so onClose and dismiss fire on every
    // recomposition while dismissModal stays true.
    OnCloseDialogModal(dismissModal, onClose)
}

/**
 * Preview of [ListDialogModal] showing a list of colors.
 */
@ScreenClasses
@Composable
fun ListDialogModalPreview() {
    PreviewDependencyProvider {
        // list[1] is Green, so that row is the highlighted one.
        val list = listOf(Color.Red, Color.Green, Color.Blue)
        ListDialogModal(
            config = ModalShelfConfig(
                center = ShelfAction.TextAction("Select color")
            ),
            items = list,
            selectedItem = list[1]
        )
    }
}

/**
 * Helper composable to handle the dismissal of the modal.
 *
 * @param dismissModal If true, triggers the dismissal actions.
 * @param onClose Callback to be executed on dismissal.
 */
@Composable
fun OnCloseDialogModal(dismissModal: Boolean, onClose: () -> Unit = {}) {
    if (dismissModal) {
        // The callback runs before the modal is dismissed.
        onClose()
        LocalModal.current.dismiss()
    }
}
