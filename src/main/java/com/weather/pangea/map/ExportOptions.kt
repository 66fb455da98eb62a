/*
 * Chainable export settings. Automation options start null and excludeDefaults starts true, and
 * each with method changes its field in place.
 */
package com.weather.pangea.map

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
class ExportOptions {

    var automationOptions: AutomationOptions? = null
    var excludeDefaults: Boolean = true

    fun withAutomationOptions(options: AutomationOptions?) = apply { this.automationOptions = options }
    fun withExcludeDefaults(exclude: Boolean) = apply { this.excludeDefaults = exclude }
}
