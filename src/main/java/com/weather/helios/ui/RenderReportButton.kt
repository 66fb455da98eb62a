/*
 * Shows a plain "Report" text label in a row, with no click handling.
 */
package com.weather.helios.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.renderReportButton() {
    Text(text = "Report")
}
