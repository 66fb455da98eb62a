/*
 * Supplies a composable close icon for clearing a login text field: 16 dp, tinted koala50, tagged
 * clearButton for UI tests.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppColors
import com.weather.util.ui.testTagId

/**
 * The accessibility label is the Common:clear string resolved through
 * LocalResourceProvider.current, so it follows whichever provider is in scope.
 */
internal val clearIconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = LocalResourceProvider.current.string(
            "Common:clear"
        ),
        modifier = Modifier
            .size(16.dp)
            .testTagId("clearButton"),
        tint = AppColors.koala50,
    )
}
