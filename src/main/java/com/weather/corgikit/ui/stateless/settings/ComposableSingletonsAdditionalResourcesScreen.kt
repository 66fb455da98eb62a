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
 * - First Variant
 * - Second Variant
 */

/*

################################################################
Previews
################################################################

 */

@ComposePreviews
@Composable
internal fun additionalResourcesPreviewThree() = AdditionalResourcesScreen(
    data = previewAdditionalResources(),
    navBar = previewSettingsNavBar()
)

/**
 * Passes false explicitly, so the first list renders collapsed whatever previewAdditionalResources
 * defaults to.
 */
@ComposePreviews
@Composable
internal fun additionalResourcesPreviewTwo() = AdditionalResourcesScreen(
    data = previewAdditionalResources(
        isFirstBulletListExpanded = false
    ),
    navBar = previewSettingsNavBar()
)

/**
 * Only the second list's flag is set; the first list keeps its default.
 */
@ComposePreviews
@Composable
internal fun additionalResourcesPreviewOne() = AdditionalResourcesScreen(
    data = previewAdditionalResources(
        isSecondBulletListExpanded = true
    ),
    navBar = previewSettingsNavBar()
)
