/*
 * Previews NavPill with NavPillData in four cases: a plain city label, a label with a
 * current-location icon, a long address, and a lost-location icon. leadingIcon is optional, and
 * the first preview leaves it out.
 */
package com.weather.corgikit.ui.stateless.navbar

import androidx.compose.runtime.Composable
import com.weather.corgikit.R

@IconPreviews
@Composable
private fun AtlantaNavPillPreview() {
    NavPill(data = NavPillData(locationText = "Atlanta, GA"))
}

@IconPreviews
@Composable
private fun PortlandNavPillPreview() {
    NavPill(
        data = NavPillData(
            locationText = "Portland, OR",
            leadingIcon = R.drawable.ic_current_location,
        ),
    )
}

@IconPreviews
@Composable
private fun LongAddressNavPillPreview() {
    NavPill(
        data = NavPillData(
            locationText = "12 Sample Street, Exampleville, Example Region, Exampleland",
            leadingIcon = R.drawable.ic_current_location,
        ),
    )
}

/**
 * The text matches the Portland preview and only the drawable differs, which isolates the
 * lost-location icon.
 */
@IconPreviews
@Composable
private fun LostLocationNavPillPreview() {
    NavPill(
        data = NavPillData(
            locationText = "Portland, OR",
            leadingIcon = R.drawable.current_location_lost,
        ),
    )
}
