/*
 * Holds ready-made composable lambdas that assemble NotificationsScreen previews from preview
 * data, fake nav bars and optional home screen state. Screen lambdas build NotificationsScreenData
 * and pass it with one of the nav bar lambdas, while pane lambdas supply tab content.
 * Cross-references between properties are read only when a lambda runs, so declaration order
 * inside the object does not matter.
 */
package com.weather.corgikit.ui.stateless.notifications

import androidx.compose.runtime.Composable
import com.weather.corgikit.ui.stateless.homescreen.rememberHomeScreenState
import kotlinx.collections.immutable.persistentListOf

@Suppress("TestFunctionName", "ClassNaming", "MaxLineLength")
internal object ComposableSingletonsNotificationsScreen {
    /**
     * Passes no state, so NotificationsScreen falls back on its own default for it.
     */
    internal val defaultScreen: @Composable () -> Unit = {
        val screenData = previewScreenData()
        NotificationsScreen(
            screenData = screenData,
            collapsedContent = navBarDefault,
        )
    }

    /**
     * Builds the data inline rather than from previewScreenData so that the Latest tab shows the
     * permission prompt pane and the Manage tab shows the routines variant.
     */
    internal val permissionScreen: @Composable () -> Unit = {
        val screenData =
            NotificationsScreenData(
                collapsedTitle = "Notifications",
                tabs =
                    persistentListOf(
                        NotificationsTab(
                            tabLabel = "Latest",
                            tabId = "latestTab",
                            content = permissionLatestPane,
                        ),
                        NotificationsTab(
                            tabLabel = "Manage",
                            tabId = "manageTab",
                            content = managePaneWithRoutines,
                        ),
                    ),
            )
        NotificationsScreen(screenData, navBarPermission)
    }

    /**
     * The 0.5f value goes to rememberHomeScreenState, which keeps the same state object across
     * recompositions of this lambda.
     */
    internal val screenWithHalfState: @Composable () -> Unit = {
        val state = rememberHomeScreenState(0.5f)
        val screenData = previewScreenData()
        NotificationsScreen(
            screenData = screenData,
            collapsedContent = navBarSmall,
            state = state,
        )
    }

    /**
     * All nav bar lambdas in this object have the same body: each forwards the title composable
     * that NotificationsScreen hands in to FakeNotificationsNavBar.
     */
    internal val navBarPermission: @Composable (@Composable () -> Unit) -> Unit = { collapsedTitle ->
        FakeNotificationsNavBar(collapsedTitle)
    }

    internal val receivedLatestPane: @Composable () -> Unit = {
        val data = previewReceivedState()
        LatestNotificationsPane(data)
    }

    internal val navBarDefault: @Composable (@Composable () -> Unit) -> Unit = { collapsedTitle ->
        FakeNotificationsNavBar(collapsedTitle)
    }

    internal val navBarTitled: @Composable (@Composable () -> Unit) -> Unit = { collapsedTitle ->
        FakeNotificationsNavBar(collapsedTitle)
    }

    /**
     * first() throws NoSuchElementException if previewTabs returns an empty list.
     */
    internal val singleTabScreen: @Composable () -> Unit = {
        val screenData =
            NotificationsScreenData(
                collapsedTitle = "Notifications",
                tabs = persistentListOf(previewTabs().first()),
            )
        NotificationsScreen(screenData, navBarSingle)
    }

    internal val navBarFake: @Composable (@Composable () -> Unit) -> Unit = { collapsedTitle ->
        FakeNotificationsNavBar(collapsedTitle)
    }

    internal val permissionLatestPane: @Composable () -> Unit = {
        val data = previewPermissionPrompt()
        LatestNotificationsPane(data)
    }

    internal val defaultManagePane: @Composable () -> Unit = {
        val data = previewManageNotifications()
        ManageNotificationsPane(data)
    }

    internal val navBarSmall: @Composable (@Composable () -> Unit) -> Unit = { collapsedTitle ->
        FakeNotificationsNavBar(collapsedTitle)
    }

    internal val navBarSingle: @Composable (@Composable () -> Unit) -> Unit = { collapsedTitle ->
        FakeNotificationsNavBar(collapsedTitle)
    }

    /**
     * Differs from screenWithHalfState by passing 1f as the state value and 1 to
     * previewScreenData.
     */
    internal val screenWithFullState: @Composable () -> Unit = {
        val state = rememberHomeScreenState(1f)
        val screenData = previewScreenData(1)
        NotificationsScreen(
            screenData = screenData,
            collapsedContent = navBarFake,
            state = state,
        )
    }

    /**
     * Uses the same data as screenWithFullState but leaves state at its default.
     */
    internal val titledScreen: @Composable () -> Unit = {
        val screenData = previewScreenData(1)
        NotificationsScreen(
            screenData = screenData,
            collapsedContent = navBarTitled,
        )
    }

    /**
     * The true argument is the only difference from defaultManagePane, and permissionScreen reads
     * this pane for its Manage tab.
     */
    internal val managePaneWithRoutines: @Composable () -> Unit = {
        val data = previewManageNotifications(true)
        ManageNotificationsPane(data)
    }
}
