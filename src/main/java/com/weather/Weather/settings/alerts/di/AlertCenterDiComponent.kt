/*
 * Dagger subcomponent that injects an AlertCenterSettingsFragment using the bindings supplied by
 * AlertCenterDiModule.
 */
package com.weather.Weather.settings.alerts.di

import com.weather.Weather.settings.alerts.main.AlertCenterSettingsFragment

import dagger.Subcomponent

@Subcomponent(modules = [AlertCenterDiModule::class])
interface AlertCenterDiComponent {
    fun inject(alertCenterSettingsFragment: AlertCenterSettingsFragment)
}
