package com.weather.corgikit.viewmodel

import com.weather.corgikit.navigation.MainNavigation.NavigationData

/**
 * part of deepLinkConsumer flow
 */
private fun NavigationData.keepNavigationData(consumed: Boolean): NavigationData = this
