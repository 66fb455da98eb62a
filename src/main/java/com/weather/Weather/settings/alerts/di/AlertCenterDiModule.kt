/*
 * Dagger module that keeps an AlertCenterSettingsFragment and provides that fragment's child
 * FragmentManager wherever a FragmentManager is injected in this graph.
 */
package com.weather.Weather.settings.alerts.di

import androidx.fragment.app.FragmentManager

import com.weather.Weather.settings.alerts.main.AlertCenterSettingsFragment

import dagger.Module
import dagger.Provides

@Module
class AlertCenterDiModule(private val alertCenterSettingsFragment: AlertCenterSettingsFragment) {
    @Provides
    fun getChildFragmentManager(): FragmentManager {
        return alertCenterSettingsFragment.childFragmentManager
    }
}
