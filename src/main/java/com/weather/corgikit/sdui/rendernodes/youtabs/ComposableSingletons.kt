/*
 * Holds ready-built composable lambdas that render preview states of the agenda conveyor animation
 * and the activities zero state. Each nested object groups the lambdas for one component, and the
 * dark variants wrap another lambda's content in ForceDarkTheme.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.resources.ForceDarkTheme
import kotlinx.collections.immutable.persistentListOf

object ComposableSingletons {

    object AgendaConveyorAnimationKt {

        /**
         * The lambda reads conveyorPreviewPlain only when it runs, so that property being declared
         * further down does not matter once the object is initialized.
         */
        internal val forceDarkConveyorPreview: @Composable () -> Unit = { ForceDarkTheme(conveyorPreviewPlain) }

        internal val conveyorPreviewDefault: @Composable () -> Unit = { AgendaConveyorAnimation() }

        internal val conveyorPreviewPlain: @Composable () -> Unit = { AgendaConveyorAnimation() }

        internal val conveyorPreviewWithSpacing: @Composable () -> Unit = { AgendaConveyorAnimation(isDarkTheme = false) }

        /**
         * Renders exactly one tile, with the running icon, a fixed blue tint and size 32.
         */
        internal val conveyorPreviewWithTile: @Composable () -> Unit = { AgendaConveyorAnimation(tiles = persistentListOf<AgendaConveyorTile>(AgendaConveyorTile(iconResId = R.drawable.activity_running, tint = Color(0xFF3A61CC), size = 32))) }
    }

    object AgendaActivitiesZeroStateKt {

        internal val backgroundPreview: @Composable (Modifier) -> Unit = { modifier: Modifier -> AgendaActivitiesBackground(modifier) }

        /**
         * Declared as var and read by zeroStateWithFooterPreview each time that preview composes,
         * so reassigning it changes that preview's background; by default it draws nothing.
         */
        internal var backgroundPreviewContent: @Composable (Modifier) -> Unit = { _ -> }

        internal val forceDarkZeroStatePreview: @Composable () -> Unit = { ForceDarkTheme { AgendaActivitiesZeroState({}, "you-hub-activities-zero-state-preview", Modifier.padding(horizontal = 16.dp, vertical = 24.dp)) } }

        internal val zeroStatePreviewWithNoCallbacks: @Composable () -> Unit = { AgendaActivitiesZeroState({}, "you-hub-activities-zero-state-preview", Modifier.padding(horizontal = 16.dp, vertical = 24.dp)) }

        /**
         * Shows only the first and last categories; first() and last() throw if
         * AGENDA_ACTIVITY_CATEGORIES is empty.
         */
        internal val zeroStateWithCategoriesPreview: @Composable () -> Unit = { AgendaActivitiesZeroState({}, "you-hub-activities-zero-state-preview", Modifier.padding(horizontal = 16.dp, vertical = 24.dp), persistentListOf<AgendaActivityCategory>(AGENDA_ACTIVITY_CATEGORIES.first(), AGENDA_ACTIVITY_CATEGORIES.last())) }

        internal val zeroStateWithFooterPreview: @Composable () -> Unit = { AgendaActivitiesZeroState({}, "you-hub-activities-zero-state-preview", Modifier.padding(horizontal = 16.dp, vertical = 24.dp), background = backgroundPreviewContent) }
    }
}
