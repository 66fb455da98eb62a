/*
 * Chainable import settings whose automation options stay null until withAutomation sets them.
 */
package com.weather.pangea.map

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
class ImportOptions {

    var automation: AutomationOptions? = null

    fun withAutomation(automation: AutomationOptions?) = apply { this.automation = automation }
}
