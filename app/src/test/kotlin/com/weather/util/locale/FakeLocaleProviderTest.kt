package com.weather.util.locale

import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** J39 diagnostics: a fake locale installed as the shared delegate keeps its own language and falls back to the provider it replaced for the rest. */
class FakeLocaleProviderTest {

    @After
    fun tearDown() {
        LocaleProvider.delegate = MainLocaleProvider()
    }

    @Test
    fun `an installed fake falls back to the provider it replaced`() {
        LocaleProvider.delegate = MainLocaleProvider { Locale.GERMANY }
        LocaleProvider.delegate = FakeLocaleProvider(languageCode = "fr")

        assertEquals("fr", LocaleProvider.language)
        assertEquals("DE", LocaleProvider.country)
    }
}
