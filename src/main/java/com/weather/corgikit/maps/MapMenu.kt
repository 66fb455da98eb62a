/*
 * Renders the map settings menu from a RadarSettingsViewModel in two forms: a full-screen column
 * and a modal variant. Both collect the view model's settings flow as Compose state and pass its
 * current value to a shared private scaffold. That scaffold shows a titled shelf and routes each
 * menu action back to the matching view model handler. The two forms differ only in the shelf's
 * left button and in whether isModal is forwarded.
 */
package com.weather.corgikit.maps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.resources.appColors

/**
 * Pads the content bottom by the modal's safe bottom padding so it stays clear of the modal
 * decorations; isModal passes through to the content unchanged.
 */
@Composable
private fun ConsolidatedMapMenuScaffold(
    settingsState: RadarSettingsViewModel.SettingsState,
    button: ShelfAction,
    model: RadarSettingsViewModel,
    isModal: Boolean = false,
) {
    ModalScaffold(
        shelfConfig = ModalShelfConfig(
            leftButton = button,
            title = ShelfAction.TextAction("Maps:mapMenu"),
        ),
        scaffoldContentPadding = PaddingValues(bottom = LocalModalDecorations.current.safeBottomPadding)
    ) {
        ConsolidatedMapMenuContent(
            settingsState = settingsState,
            onStyleSelected = model::onStyleSelected,
            onAddOnSelectionChange = model::onAddOnSelectionChange,
            onOverlaySelected = model::onOverlaySelected,
            onOverlaysReordered = model::onOverlaysReordered,
            onOpacityChanged = model::onOpacityChanged,
            onOpacityChangeFinished = model::onOpacityChangeFinished,
            isModal = isModal
        )
    }
}

@Composable
fun MapMenu(
    viewModel: RadarSettingsViewModel,
    onLayersDialogDismissed: () -> Unit,
    modifier: Modifier = Modifier,
    isMap: Boolean = false,
) {
    // collectAsState subscribes to settingsFlow, so every emission recomposes this menu with the
    // new settings.
    val settings = viewModel.settingsFlow.collectAsState()
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(appColors.dove)
            .padding(bottom = LocalPageLayoutInfo.current.bottom),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // isModal is left at its default false here; the close image calls onLayersDialogDismissed
        // when tapped.
        ConsolidatedMapMenuScaffold(
            settingsState = settings.value,
            button = ShelfAction.ImageAction(R.drawable.ic_close) { onLayersDialogDismissed() },
            model = viewModel
        )
    }
}

@Composable
fun MapMenuModal(
    viewModel: RadarSettingsViewModel,
    isVisible: Boolean = false,
    onCloseTap: () -> Unit,
    isModal: Boolean = false,
) {
    val settings = viewModel.settingsFlow.collectAsState()
    // Uses a shelf close action wired to onCloseTap in place of an image button, and forwards the
    // caller's isModal.
    ConsolidatedMapMenuScaffold(
        settingsState = settings.value,
        button = ShelfAction.CloseShelfAction(onClick = onCloseTap),
        model = viewModel,
        isModal = isModal
    )
}
