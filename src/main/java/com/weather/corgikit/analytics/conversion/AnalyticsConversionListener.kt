/*
 * AppsFlyer conversion callback type that adds no members of its own.
 */
package com.weather.corgikit.analytics.conversion

import com.appsflyer.AppsFlyerConversionListener

interface AnalyticsConversionListener: AppsFlyerConversionListener
