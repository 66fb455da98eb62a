/*
 * Renders fixed sample states of the hourly upsell banner, the upsell card and an hour row
 * carrying upsell data, each with hard-coded text and empty callbacks, so they can be drawn
 * without outside state or handlers. The banner and card samples sit in a Box with a background
 * colour, 16dp padding and top-start alignment. The hour row sample is drawn without that wrapper.
 * Every callback is a reference to a private function with an empty body, so taps and dismissals
 * change nothing.
 */
package com.weather.corgikit.ui.stateless.hourlyscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.resources.getAppColors

@Composable
fun renderUpsellBanner15Min() {
    Box(
        modifier = Modifier
            .background(getAppColors().pageBackground)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Click and dismiss share one no-op reference, so neither action has any effect on the
        // banner.
        HourlyUpsellBanner(
            HourlyUpsellBannerData(
                title = "Unlock 15-minute forecast details",
                dismissText = "Close",
                onClick = ::banner15MinClickNoOp,
                onDismiss = ::banner15MinClickNoOp,
            ),
        )
    }
}

@Composable
fun renderUpsellBannerPrecip() {
    Box(
        modifier = Modifier
            .background(getAppColors().pageBackground)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        HourlyUpsellBanner(
            HourlyUpsellBannerData(
                title = "Unlock minute-by-minute precipitation detail",
                dismissText = "Close",
                onClick = ::precipBannerClickNoOp,
                onDismiss = ::precipBannerClickNoOp,
            ),
        )
    }
}

@Composable
fun renderHourRowWithUpsell() {
    val hour = previewHour("2026-10-07T14", "2 pm", "72°")
    // The row gets a fixed daytime hour, a fifteen-minute count of 1, both expand labels and
    // upsell card data; its expand callback does nothing.
    HourlyHourRow(
        hour = hour,
        isDay = true,
        onExpandAll = ::hourRowExpandNoOp,
        fifteenMinuteCount = 1,
        expandAllText = "Expanded",
        collapseAllText = "Collapsed",
        fifteenMinUpsellData = HourlyUpsellCardData(
            title = "Unlock 15-minute forecast details",
            onClick = ::hourRowUpsellNoOp,
        ),
    )
}

@Composable
fun renderUpsellCard15Min() {
    // Cards are drawn over the elephant30 colour, not the page background used behind the banners.
    Box(
        modifier = Modifier
            .background(getAppColors().elephant30)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        HourlyUpsellCard(
            HourlyUpsellCardData(
                title = "Unlock 15-minute forecast details",
                onClick = ::card15MinClickNoOp,
            ),
        )
    }
}

@Composable
fun renderUpsellCardPrecip() {
    Box(
        modifier = Modifier
            .background(getAppColors().elephant30)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        HourlyUpsellCard(
            HourlyUpsellCardData(
                title = "Unlock minute-by-minute precipitation detail for the next hour",
                onClick = ::cardPrecipClickNoOp,
            ),
        )
    }
}

/**
 * These empty handlers stay private, so the samples need no callbacks from callers.
 */
private fun precipBannerClickNoOp() {}
private fun banner15MinClickNoOp() {}
private fun hourRowExpandNoOp() {}
private fun hourRowUpsellNoOp() {}
private fun card15MinClickNoOp() {}
private fun cardPrecipClickNoOp() {}
