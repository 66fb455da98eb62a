package com.weather.Weather.daybreak.navigation

import javax.inject.Inject

/**
 * The presenter of the older module screens' bottom navigation bar. The screens that inject it
 * (`rain.RainActivity`, the air quality details) call none of its members: the current app draws
 * its own navigation bar, so it holds nothing.
 */
class BottomNavPresenter @Inject constructor()
