/*
 * Shows three buttons that each open ListDialogModal in a wrap-variant modal over six hour strings
 * from 06:00 to 11:00. The first opens it with no selection, the second with 08:00 preselected,
 * and the third with 08:00 preselected plus a callback that records a selection. Each onClick
 * calls a show helper that gives Modal.show a content lambda from a matching factory, and every
 * factory builds the same shelf config with a close action and a "Select the time" title.
 * previewListDialogModalDecorated composes the same column with nav-bar modal decorations
 * provided.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalNavBarDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.view.LocalModal
import com.weather.resources.LightColors
import com.weather.resources.appColors

@Composable
private fun previewListDialogModalOptions() {
    // The modal comes from the composition, and the remember(modal) calls below rebuild their
    // click lambdas only when it changes.
    val modal = LocalModal.current
    val timeOptions = listOf("06:00", "07:00", "08:00", "09:00", "10:00", "11:00")
    Column(
        modifier = Modifier.fillMaxWidth().background(appColors.dove),
    ) {
        CtaButton(
            label = "List Dialog Modal no option selected",
            style = CtaButtonStyle.PrimaryInverse,
            onClick = remember(modal) { { showTimeListModal(modal, timeOptions) } },
        )
        CtaButton(
            label = "List Dialog Modal option selected",
            style = CtaButtonStyle.PrimaryInverse,
            onClick = remember(modal) { { showPreselectedTimeListModal(modal, timeOptions) } },
        )
        // Remembered at column level rather than inside the modal content, so once a selection
        // sets it to true it stays true for every later opening of the stateful modal while this
        // column stays composed.
        val launched = remember { mutableStateOf(false) }
        // The outer braces are remember's calculation and the inner braces are the click lambda it
        // caches, so a click calls showStatefulTimeListModal and the lambda is not recreated on
        // each recomposition.
        CtaButton(
            label = "List Dialog Modal close on option selected",
            style = CtaButtonStyle.PrimaryInverse,
            onClick = remember(modal) {
                {
                    showStatefulTimeListModal(modal, launched, timeOptions)
                }
            },
        )
    }
}

@Composable
private fun previewListDialogModalDecorated() {
    // Supplies ModalNavBarDecorations in dove to LocalModalDecorations for everything composed
    // inside, so the modals use the decorated setup while the column itself is reused unchanged.
    CompositionLocalProvider(
        LocalModalDecorations provides ModalNavBarDecorations(
            appColors.dove,
        ),
    ) {
        previewListDialogModalOptions()
    }
}

/**
 * Called from a click handler, not from composition; composing happens later, when the modal runs
 * the content lambda it receives.
 */
private fun showTimeListModal(modal: Modal, timeOptions: List<String>) {
    modal.show(
        variant = ModalVariant.Wrap,
        bgColor = LightColors.dove,
        content = listDialogModalContent(timeOptions),
    )
}

private fun showStatefulTimeListModal(
    modal: Modal,
    launched: MutableState<Boolean>,
    timeOptions: List<String>,
) {
    modal.show(
        variant = ModalVariant.Wrap,
        bgColor = LightColors.dove,
        content = timeListModalStatefulContent(
            launched,
            timeOptions,
        ),
    )
}

private fun showPreselectedTimeListModal(modal: Modal, timeOptions: List<String>) {
    modal.show(
        variant = ModalVariant.Wrap,
        bgColor = LightColors.dove,
        content = listDialogModalWithPreselectedTime(timeOptions),
    )
}

/**
 * Returns a composable extension on Modal instead of composing directly, so Modal.show can run it
 * later with the modal as receiver.
 */
private fun listDialogModalContent(timeOptions: List<String>): @Composable Modal.() -> Unit =
    {
        val shelfConfig = ModalShelfConfig(
            startAction = ShelfAction.CloseShelfAction(),
            textAction = ShelfAction.TextAction(
                "Select the time",
            ),
        )
        ListDialogModal(
            shelfConfig = shelfConfig,
            listItems = timeOptions,
        )
    }

/**
 * Reading launched.value inside the lambda subscribes the content to that state, so when the first
 * selection sets it to true the list recomposes with closeOnSelect true. onSelect is remembered
 * without keys, which is enough because launched is a single remembered instance from the column.
 */
private fun timeListModalStatefulContent(
    launched: MutableState<Boolean>,
    timeOptions: List<String>,
): @Composable Modal.() -> Unit =
    {
        val shelfConfig = ModalShelfConfig(
            startAction = ShelfAction.CloseShelfAction(),
            textAction = ShelfAction.TextAction(
                "Select the time",
            ),
        )
        val launchedValue = launched.value
        val onSelect: (String) -> Unit = remember {
            { markSelectionMade(launched, it) }
        }
        ListDialogModal(
            shelfConfig = shelfConfig,
            listItems = timeOptions,
            preselectedItem = "08:00",
            onListItemSelected = onSelect,
            closeOnSelect = launchedValue,
        )
    }

/**
 * Like listDialogModalContent, but it passes 08:00 as preselectedItem and sets no selection
 * callback.
 */
private fun listDialogModalWithPreselectedTime(timeOptions: List<String>): @Composable Modal.() -> Unit =
    {
        val shelfConfig = ModalShelfConfig(
            startAction = ShelfAction.CloseShelfAction(),
            textAction = ShelfAction.TextAction(
                "Select the time",
            ),
        )
        ListDialogModal(
            shelfConfig = shelfConfig,
            listItems = timeOptions,
            preselectedItem = "08:00",
        )
    }

/**
 * Runs for each selection and only sets the flag; the selected string is not used.
 */
private fun markSelectionMade(launched: MutableState<Boolean>, selection: String) {
    launched.value = true
}
