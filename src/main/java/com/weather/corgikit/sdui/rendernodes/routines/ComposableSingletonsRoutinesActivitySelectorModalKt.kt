/*
 * Holds a single stored composable lambda that lays out the routines activity selector modal with
 * a fixed title, eight hard-coded activities and callbacks that do nothing. Because the lambda is
 * a val inside an object, it is created once, and every caller gets that same function instance.
 * Nothing here reads state or takes input. The content depends only on the app colors, the
 * drawable resources and the RoutinesActivityColors values it references.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.weather.corgikit.R
import com.weather.resources.getAppColors

import kotlinx.collections.immutable.persistentListOf

/**
 * Sample content that shows the activity selector modal on a white background.
 */
internal object ComposableSingletonsRoutinesActivitySelectorModalKt {

    /**
     * The lambda is typed as a composable function with no parameters, so only composable code can
     * invoke it. The Column wraps the modal so the background modifier paints behind it, with
     * pureWhite read through getAppColors() each time the lambda runs.
     */
    internal val lambda44120009: @Composable () -> Unit = {
        Column(
            modifier = Modifier.background(getAppColors().pureWhite),
        ) {
            // The activities are built with persistentListOf, so the modal receives an immutable
            // list whose eight entries keep their written order. The last entry, custom, uses the
            // horizontal overflow icon instead of an activity drawable. Both onActivitySelected
            // and onDismiss are empty lambdas, so selecting an activity or dismissing the modal
            // has no effect here.
            RoutinesActivitySelectorModal(
                texts = RoutinesActivitySelectorTexts(
                    title = "New Activity",
                ),
                activities = persistentListOf(
                    RoutinesActivityItem(
                        id = "running",
                        name = "Running",
                        iconRes = R.drawable.activity_running,
                        backgroundColor = RoutinesActivityColors.running,
                    ),
                    RoutinesActivityItem(
                        id = "walking",
                        name = "Walking",
                        iconRes = R.drawable.activity_walking,
                        backgroundColor = RoutinesActivityColors.walking,
                    ),
                    RoutinesActivityItem(
                        id = "hiking",
                        name = "Hiking",
                        iconRes = R.drawable.activity_hiking,
                        backgroundColor = RoutinesActivityColors.hiking,
                    ),
                    RoutinesActivityItem(
                        id = "golf",
                        name = "Golf",
                        iconRes = R.drawable.activity_golf,
                        backgroundColor = RoutinesActivityColors.golf,
                    ),
                    RoutinesActivityItem(
                        id = "cycling",
                        name = "Cycling",
                        iconRes = R.drawable.activity_cycling,
                        backgroundColor = RoutinesActivityColors.cycling,
                    ),
                    RoutinesActivityItem(
                        id = "tennis",
                        name = "Tennis & Pickleball",
                        iconRes = R.drawable.activity_tennis,
                        backgroundColor = RoutinesActivityColors.tennis,
                    ),
                    RoutinesActivityItem(
                        id = "gardening",
                        name = "Gardening",
                        iconRes = R.drawable.activity_gardening,
                        backgroundColor = RoutinesActivityColors.gardening,
                    ),
                    RoutinesActivityItem(
                        id = "custom",
                        name = "Custom Activity",
                        iconRes = R.drawable.ic_overflow_menu_horizontal,
                        backgroundColor = RoutinesActivityColors.customActivity,
                    ),
                ),
                onActivitySelected = {},
                onDismiss = {},
            )
        }
    }
}
