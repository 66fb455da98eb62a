/*
 * Holds fixed sample states of ActivityNotificationToggle, each wrapped in a full-width,
 * 16dp-padded box, for use as previews. Each state is a composable lambda kept in a private
 * property and exposed only through a matching getter. The dark variants are built in two layers:
 * a content lambda draws the toggle, and a preview lambda passes that content to ForceDarkTheme.
 * All states share the same title, subtitle and icon, so only the switch, label and track
 * arguments differ between them.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.resources.AppColors
import com.weather.resources.ForceDarkTheme
import com.weather.resources.LocalAppColors

// Preview contents for ActivityNotificationToggle.
internal object ComposableSingletonsActivityNotificationToggle {
    /**
     * The switched-off state passes no timeLabel, alertTypeLabel or actionCallback, so those
     * parameters take whatever defaults ActivityNotificationToggle declares. The appStateUpdate
     * lambda does nothing, so interacting with the preview changes no app state.
     */
    private var toggleOffPreview: @Composable () -> Unit = {
        val colors = LocalAppColors.current
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colors.dove)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart,
            content = {
                ActivityNotificationToggle(
                    title = "Receive event notifications",
                    subtitle = "Get notified about severe weather or major changes that may impact your event.",
                    icon = "ic_event",
                    isSwitchOn = false,
                    appStateUpdate = {}
                )

            }
        )
    }

    /**
     * The switched-on state adds the time and alert labels plus an empty actionCallback. It is the
     * only sample drawn on koala10 rather than dove.
     */
    private var toggleOnPreview: @Composable () -> Unit = {
        val colors = LocalAppColors.current
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colors.koala10)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart,
            content = {
                ActivityNotificationToggle(
                    title = "Receive event notifications",
                    subtitle = "Get notified about severe weather or major changes that may impact your event.",
                    icon = "ic_event",
                    isSwitchOn = true,
                    timeLabel = "1 hour before",
                    alertTypeLabel = "Alert",
                    appStateUpdate = {},
                    
                    actionCallback = {}
                )
            }
        )
    }

    /**
     * This is the switched-off state with isShowingTrack set to true, so it differs from
     * toggleOffPreview in that single argument.
     */
    private var showingTrackPreview: @Composable () -> Unit = {
        val colors: AppColors = LocalAppColors.current
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colors.dove)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart,
            content = {

                ActivityNotificationToggle(
                    title = "Receive event notifications",
                    subtitle = "Get notified about severe weather or major changes that may impact your event.",
                    icon = "ic_event",
                    isSwitchOn = false,
                    isShowingTrack = true,
                    appStateUpdate = {}
                )
            }
        )
    }

    /**
     * The arguments and the dove background match toggleOffPreview exactly. The colors come from
     * LocalAppColors when the lambda is composed, so the theme wrapped around it decides the
     * actual shade.
     */
    private var darkToggleOffContent: @Composable () -> Unit = {
        val colors: AppColors = LocalAppColors.current
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colors.dove)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart,
            content = {

                ActivityNotificationToggle(
                    title = "Receive event notifications",
                    subtitle = "Get notified about severe weather or major changes that may impact your event.",
                    icon = "ic_event",
                    isSwitchOn = false,
                    appStateUpdate = {}
                )

            }
        )
    }

    /**
     * The content getter is called inside the lambda body, at composition time rather than when
     * the object is initialized. Declaration order therefore does not affect which content is
     * used.
     */
    private var darkToggleOffPreview: @Composable () -> Unit = {
        ForceDarkTheme(ComposableSingletonsActivityNotificationToggle.getDarkToggleOffContent())
    }

    /**
     * This uses the same toggle arguments as toggleOnPreview but on a dove background instead of
     * koala10. As a result, the dark-on preview and the light-on preview differ in their surface
     * color as well as in their theme.
     */
    private var darkToggleOnContent: @Composable () -> Unit = {
        val colors: AppColors = LocalAppColors.current
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colors.dove)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart,
            content = {
                ActivityNotificationToggle(
                    title = "Receive event notifications",
                    subtitle = "Get notified about severe weather or major changes that may impact your event.",
                    icon = "ic_event",
                    isSwitchOn = true,
                    timeLabel = "1 hour before",
                    alertTypeLabel = "Alert",
                    appStateUpdate = {},

                    actionCallback = {}
                )
            }
        )
    }

    /**
     * This works like darkToggleOffPreview but wraps the switched-on content.
     */
    private var darkToggleOnPreview: @Composable () -> Unit = {
        ForceDarkTheme(ComposableSingletonsActivityNotificationToggle.getDarkToggleOnContent())
    }

    /**
     * This getter and the ones below return the stored lambdas themselves, so every caller
     * receives the same instance for a given state.
     */
    fun getToggleOnPreview(): @Composable () -> Unit {
        return toggleOnPreview
    }

    /**
     * Returns the dark switched-on preview, which already includes its ForceDarkTheme wrapper.
     */
    fun getDarkToggleOnPreview(): @Composable () -> Unit {
        return darkToggleOnPreview
    }

    /**
     * Returns the dark switched-off preview, which already includes its ForceDarkTheme wrapper.
     */
    fun getDarkToggleOffPreview(): @Composable () -> Unit {
        return darkToggleOffPreview
    }

    /**
     * Returns the light switched-off preview, which has no theme wrapper of its own.
     */
    fun getToggleOffPreview(): @Composable () -> Unit {
        return toggleOffPreview
    }

    /**
     * Returns the unwrapped dark-on content; darkToggleOnPreview reads it through this getter.
     */
    fun getDarkToggleOnContent(): @Composable () -> Unit {
        return darkToggleOnContent
    }

    /**
     * Returns the unwrapped dark-off content; darkToggleOffPreview reads it through this getter.
     */
    fun getDarkToggleOffContent(): @Composable () -> Unit {
        return darkToggleOffContent
    }

    /**
     * Returns the track-showing sample, which has no theme wrapper of its own.
     */
    fun getShowingTrackPreview(): @Composable () -> Unit {
        return showingTrackPreview
    }

}
