package com.weather.corgikit.navigation

import androidx.compose.runtime.Composable
import com.weather.corgikit.diagnostics.ModalDiagnosticsContent
import com.weather.corgikit.sdui.designlib.globals.Modal

// Modal content that shows the diagnostics screen.
internal val renderModalDiagnostics: @Composable Modal.() -> Unit = {
    ModalDiagnosticsContent()
}
