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
 * - None Expanded
 * - Second Expanded
 */

/*

################################################################
Previews
################################################################

 */

@ComposePreviews
@Composable
internal fun dataPrivacyPreviewNeither() = DataPrivacyScreen(
    state = previewDataPrivacy(
        isFirstBulletListExpanded = false,
        isSecondBulletListExpanded = false
    ),
    navBar = previewSettingsNavBar(),
)

/**
 * Both flags are passed explicitly and differ from dataPrivacyPreviewNeither only in the second
 * one, so the two previews isolate the second list's expanded layout.
 */
@ComposePreviews
@Composable
internal fun dataPrivacyPreviewSecond() = DataPrivacyScreen(
    state = previewDataPrivacy(
        isFirstBulletListExpanded = false,
        isSecondBulletListExpanded = true
    ),
    navBar = previewSettingsNavBar(),
)

/**
 * No overrides, so this shows exactly what previewDataPrivacy builds by default.
 */
@ComposePreviews
@Composable
internal fun dataPrivacyPreviewDefault() = DataPrivacyScreen(
    state = previewDataPrivacy(),
    navBar = previewSettingsNavBar(),
)
