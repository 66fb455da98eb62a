/*
 * Awaits the page view for the navigation data's page key and navigation parameter from the
 * activity's repository, turning a failed result into null for the profiled caller.
 */
package com.weather.corgikit.view

import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.sdui.composer.SduiView
import com.weather.util.profiling.Profiler

internal class CorgiActivityRememberPageRefreshSduiView(private val activity: CorgiActivity, private val navigationData: MainNavigation.NavigationData) : suspend (Profiler.Scope) -> SduiView? {
	override suspend fun invoke(scope: Profiler.Scope): SduiView? {
		val result = activity.repository.awaitView(navigationData.pageKey, navigationData.navigationParam)
		return result.getOrNull()
	}
}
