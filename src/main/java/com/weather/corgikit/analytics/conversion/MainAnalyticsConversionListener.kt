/*
 * Receives AppsFlyer conversion callbacks and forwards successful conversion data to the store,
 * while failures and app-open attribution are ignored.
 */
package com.weather.corgikit.analytics.conversion

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent

@Suppress("EmptyFunctionBlock")
class MainAnalyticsConversionListener(private val conversionDataStore: AnalyticsConversionDataStore, private val logger: Logger) :
	AnalyticsConversionListener, KoinComponent {
	private val TAG = "MainAnalyticsConversionListener"
	override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
		logger.d(TAG, LoggingMetaTags.analytics) { "onConversionDataSuccess $data" }
		// A null payload becomes an empty map, which writes nothing but still republishes the
		// current snapshot.
		conversionDataStore.save(data ?: emptyMap())
	}

	override fun onConversionDataFail(conversionFailure: String?) { }

	override fun onAppOpenAttribution(data: MutableMap<String, String>?) { }

	override fun onAttributionFailure(error: String?) { }
}
