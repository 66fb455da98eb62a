/*
 * Sets the default locale to US English before all tests and restores the saved one after.
 */
package com.weather.util.test.junit5extensions

import java.util.Locale
import org.junit.jupiter.api.extension.ExtensionContext

class EnglishUSLocaleExtension {
    private var locale: Locale? = null

    fun beforeAll(context: ExtensionContext?) {
        locale = Locale.getDefault()
        Locale.setDefault(Locale.US)
    }

    fun afterAll(context: ExtensionContext?) {
        // This is null, so nothing is restored, if beforeAll never ran.
        locale?.let { Locale.setDefault(it) }
    }
}
