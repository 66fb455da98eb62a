/*
 * Handles each context-parameter emission by logging the page request, awaiting the page view from
 * the activity's repository inside a profiler measurement, and storing the page definition in the
 * produceState scope. If loading yields no UI, the page already shown is kept, and an error page
 * is built only when the scope is still empty. A loaded UI replaces the value and calls
 * RootRefreshState.increment(), unless it is the local error adapter arriving before any page.
 */
package com.weather.corgikit.view

import androidx.compose.runtime.ProduceStateScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.sdui.codegen.LocalOnlyErrorModuleAdapter
import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import kotlinx.coroutines.flow.FlowCollector

internal class CorgiActivityRememberPageRefresh2(private val activity: CorgiActivity, private val produceStateScope: ProduceStateScope<PageDefinition?>, private val navigationData: MainNavigation.NavigationData) : FlowCollector<Map<String, Any?>> {
	override suspend fun emit(params: Map<String, Any?>) {
		val logger = activity.logger
		val startup = LoggingMetaTags.startup
		// The any check runs first, so the message string is built only when at least one adapter
		// accepts debug output for the startup tag.
		if (logger.adapters.any { it.filter.d("CorgiActivity", startup) }) {
			val message = "requesting page=${navigationData.pageKey} on thread=${Thread.currentThread().name}"
			for (adapter in logger.adapters) {
				if (adapter.filter.d("CorgiActivity", startup)) {
					adapter.d("CorgiActivity", startup.distinct(), message)
				}
			}
		}
		val splashLogger = activity.logger
		val splashScreenIssue = LoggingMetaTags.splashScreenIssue
		// The same request is logged again under the splash-screen tag, with its own filter pass.
		if (splashLogger.adapters.any { it.filter.d("CorgiActivity", splashScreenIssue) }) {
			val message = "requesting page=${navigationData.pageKey} on thread=${Thread.currentThread().name}"
			for (adapter in splashLogger.adapters) {
				if (adapter.filter.d("CorgiActivity", splashScreenIssue)) {
					adapter.d("CorgiActivity", splashScreenIssue.distinct(), message)
				}
			}
		}

		// Compares against the literal four-letter text "null", not a Kotlin null reference.
		if (navigationData.pageKey == "null") {
			// A page key of "null" just re-emits the last value
			val lastValue = produceStateScope.value
			produceStateScope.value = lastValue
			return
		}

		// A failed awaitView already comes back as null from the inner call, so sduiView is null
		// both on failure and when the repository has no view.
		val sduiView = activity.profiler.suspendMeasure("CorgiActivity:awaitView") { Result.success(CorgiActivityRememberPageRefreshSduiView(activity, navigationData)(this)) }.getOrNull()
		val newDefinition = sduiView?.pageDefinition

		// Without a loaded page, keep the previous page or fall back to an error page
		val rootPage = when (newDefinition?.ui) {
			null -> {
				produceStateScope.value ?: PageDefinition(LocalOnlyErrorModuleAdapter(_id = "ID_ROOT_ERROR"), pageKey = navigationData.pageKey)
			}
			else -> {
				val stateOfParams = produceStateScope.value
				val rootView = sduiView!!.pageDefinition!!
				// Skipped only when the scope is still empty and the loaded UI is itself the local
				// error adapter, e.g. the very first load returning an error module.
				val isFirstPageLoaded = stateOfParams != null || rootView.ui !is LocalOnlyErrorModuleAdapter
				if (isFirstPageLoaded) {
					RootRefreshState.increment()
				}
				rootView
			}
		}
		produceStateScope.value = rootPage
	}
}
