/*
 * Saves the default locale before each test and restores it after, so a test's locale changes do
 * not leak into later tests.
 */
package com.weather.util.test.junit5extensions

import java.util.Locale
import org.junit.jupiter.api.extension.ExtensionContext

class TestLocaleExtension {
    private var originalLocale: Locale? = null

    fun beforeEach(context: ExtensionContext?) {
        originalLocale = Locale.getDefault()
    }

    fun afterEach(context: ExtensionContext?) {
        originalLocale?.let { Locale.setDefault(it) }
    }
}
