package com.weather.corgikit.diagnostics.usecases

import com.weather.corgikit.context.TestAppStateRepository
import com.weather.corgikit.privacy.Purpose
import com.weather.util.logging.Logger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J39 diagnostics: a consent conflict test is registered as a local test and brings its conflicts into the app state (which shows the conflict modal) only where the build keeps local test conflicts; an unknown key shows nothing. */
class ConsentConflictTestUseCaseTest {

    private val appState = TestAppStateRepository()

    @Test
    fun debugBuildShowsTheVariantsConflicts() = runBlocking {
        val local = DebugLocalTestConsentConflicts()
        val useCase = ConsentConflictTestUseCase(appState, local, Logger())

        assertEquals("Unknown consent conflict: nope", useCase("nope"))
        assertTrue(appState.state.value.privacyConsentConflict.isEmpty())

        assertEquals("Shown: sensitiveData", useCase("sensitiveData", requestId = "r1"))
        val conflict = appState.state.value.privacyConsentConflict.single()
        assertEquals(Purpose.Permission.SENSITIVE_DATA.key, conflict.consentId)
        assertTrue(local.isLocalTest(conflict.consentId))
    }

    @Test
    fun buildWithoutLocalTestConflictsShowsNothing() = runBlocking {
        val useCase = ConsentConflictTestUseCase(appState, NoLocalTestConsentConflicts, Logger())

        assertEquals("Not shown: this build keeps no local test consent conflicts", useCase("saleOfDataCpra"))
        assertTrue(appState.state.value.privacyConsentConflict.isEmpty())
    }
}
