/*
 * Shows AdModule in a Compose preview with placeholder slot strings, the Logger.Null logger, and
 * visibility checks that return true.
 */
package com.weather.helios.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import com.weather.util.logging.Logger

@Preview(showBackground = true)
@Composable
private fun renderAdModulePreview() {
    AdModule(
        adDescriptionText = "ADVERTISEMENT",
        slotName = "fake.slot.name",
        adSlotIdOverride = "fake_override",
        logger = Logger.Null,
        isInView = remember { { true } },
        isScreenVisible = remember { { true } },
    )
}
