package com.weather.corgikit.navigation

import androidx.compose.runtime.Composable
import com.weather.corgikit.diagnostics.ModalDiagnosticsContent
import com.weather.corgikit.sdui.designlib.globals.Modal

// Content of the diagnostics modal.
internal val diagnosticsModalContent: @Composable Modal.() -> Unit = {
    ModalDiagnosticsContent()
}
