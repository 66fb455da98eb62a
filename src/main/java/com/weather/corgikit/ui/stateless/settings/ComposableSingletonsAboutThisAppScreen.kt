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
internal fun previewAboutThisAppDefault() = AboutThisAppScreen(
    state = previewAboutThisApp(),
    navBar = previewSettingsNavBar(),
)

/**
 * Only the first bullet list is set to expanded; every other field keeps the defaults of
 * previewAboutThisApp, so this preview differs from the default in that one flag.
 */
@ComposePreviews
@Composable
internal fun previewAboutThisAppFirstVariant() = AboutThisAppScreen(
    state = previewAboutThisApp(
        isFirstBulletListExpanded = true
    ),
    navBar = previewSettingsNavBar(),
)

/**
 * Mirrors the first variant for the second bullet list; the first list's flag is left at its
 * default.
 */
@ComposePreviews
@Composable
internal fun previewAboutThisAppSecondVariant() = AboutThisAppScreen(
    state = previewAboutThisApp(
        isSecondBulletListExpanded = true
    ),
    navBar = previewSettingsNavBar(),
)
