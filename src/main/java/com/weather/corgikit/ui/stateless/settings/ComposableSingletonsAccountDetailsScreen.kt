package com.weather.corgikit.ui.stateless.settings

import androidx.compose.runtime.Composable

/**
 * ## Composable Singletons
 * Jetpack Compose can optimize composable lambdas by saving them as singletons.
 *
 * ComposableSingletons is a compiler-generated object that holds references to composable
 * lambda instances.
 *
 * ### Order
 * - Default
 * - Invalid email
 * - Erroring
 * - Verification not expired
 */

/*

################################################################
Previews
################################################################

 */


@ComposePreviews
@Composable
internal fun accountDetailsPreviewSix() = AccountDetailsScreen(
    state = previewAccountDetails(),
    navBar = previewSettingsNavBar()
)

/**
 * Only isEmailValid is overridden to false, so this preview shows the invalid-email state and
 * nothing else changes.
 */
@ComposePreviews
@Composable
internal fun accountDetailsPreviewThree() = AccountDetailsScreen(
    state = previewAccountDetails(isEmailValid = false),
    navBar = previewSettingsNavBar()
)

/**
 * Sets isErroring and leaves email validity at its default, so the error state is shown on its
 * own.
 */
@ComposePreviews
@Composable
internal fun accountDetailsPreviewFive() = AccountDetailsScreen(
    state = previewAccountDetails(isErroring = true),
    navBar = previewSettingsNavBar()
)

/**
 * Passes verificationHasExpired = false explicitly, so this preview shows the not-expired
 * verification state.
 */
@ComposePreviews
@Composable
internal fun accountDetailsPreviewSeven() = AccountDetailsScreen(
    state = previewAccountDetails(
        verificationHasExpired = false
    ),
    navBar = previewSettingsNavBar()
)
