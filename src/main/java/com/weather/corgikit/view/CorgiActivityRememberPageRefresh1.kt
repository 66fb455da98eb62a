/*
 * Feeds a produceState scope from app state: every merged parameter map mapped from the
 * repository's flow goes to CorgiActivityRememberPageRefresh2, which loads the page into the
 * scope.
 */
package com.weather.corgikit.view

import androidx.compose.runtime.ProduceStateScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.toContextParams
import com.weather.corgikit.context.uiRefreshAsContext
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.sdui.composer.sdui.PageDefinition

internal class CorgiActivityRememberPageRefresh1(private val appStateRepository: AppStateRepository, private val activity: CorgiActivity, private val navigationData: MainNavigation.NavigationData) : suspend (ProduceStateScope<PageDefinition?>) -> Unit {
	override suspend fun invoke(scope: ProduceStateScope<PageDefinition?>) {
		appStateRepository.flow { mergedContextParams(it) }.collect(CorgiActivityRememberPageRefresh2(activity, scope, navigationData))
	}

	companion object {
		/**
		 * Joins the app state's context parameters with its UI-refresh context; on a shared key
		 * the refresh value wins, because Map plus keeps the right-hand entry.
		 */
		private fun mergedContextParams(appState: AppState): Map<String, Any?> {
			return appState.toContextParams() + appState.uiRefreshAsContext()
		}
	}

}
