package com.weather.Weather.settings

import com.weather.util.android.bundle.ReadonlyBundle

/** The settings screen's logic: which sub-screen opens, and the screen's displayed event. */
interface SettingsPresenter {
    /** Records that the settings screen is displayed. */
    fun start()

    /** Opens the sub-screen that the launch extras ([bundle]) ask for, or the top level. */
    fun initViews(bundle: ReadonlyBundle, settingsLaunchSource: String?)

    /** Opens the sub-screen that a link's last path segment ([subScreen]) names. */
    fun navigateToSubScreen(subScreen: String, settingsLaunchSource: String?)

    /** The screen hands back to the main feed: its session ends. */
    fun onReturnToMainFeed()
}
