/*
 * Draws the checkmark that marks the selected style. It uses a localized description from the
 * resource provider and the test tag "selected".
 */
package com.weather.corgikit.maps

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.weather.corgikit.R
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId

private class SettingsMenuSelectedIcon(
    private val resourceProvider: ResourceProvider,
) {
    @Composable
    operator fun invoke() {
        Image(
            painter = painterResource(id = R.drawable.ic_checkmark),
            contentDescription = resourceProvider.string("Common:styleSelected"),
            modifier = Modifier.testTagId("selected"),
            contentScale = ContentScale.None,
        )
    }
}
