/*
 * Provides content lambdas for the registration form. Two 16 dp close icons, tinted koala50 and
 * labeled with the localized Common:clear string, serve the leading and trailing sides of a field,
 * and a third lambda shows a loading spinner inside a modal.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.views.LoadingSpinner
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppColors

/**
 * Identical to trailingClearIconContent; unlike the login clearIconContent, neither icon carries a
 * test tag.
 */
internal val leadingClearIconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = LocalResourceProvider.current.string(
            "Common:clear"
        ),
        modifier = Modifier
            .size(16.dp),
        tint = AppColors.koala50,
    )
}

internal val trailingClearIconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = LocalResourceProvider.current.string(
            "Common:clear"
        ),
        modifier = Modifier
            .size(16.dp),
        tint = AppColors.koala50,
    )
}

/**
 * Typed with a Modal receiver so it fits modal content slots; the body does not use the receiver
 * and shows only the spinner.
 */
internal val RegistrationModalLoadingModalContent: @Composable Modal.() -> Unit = {
    LoadingSpinner()
}
