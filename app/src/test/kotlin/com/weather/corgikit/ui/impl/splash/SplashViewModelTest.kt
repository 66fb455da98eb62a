package com.weather.corgikit.ui.impl.splash

import com.weather.corgikit.staticassets.SplashScreenConfig
import com.weather.corgikit.staticassets.SplashScreenRepository
import com.weather.util.coroutines.MainAppDispatchers
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J02 splash: the stored animation shows only when it parses; otherwise the logo. */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    private class StoredSplash(json: String?) : SplashScreenRepository {
        override val splashScreenAnimation = MutableSharedFlow<String?>(replay = 1).apply { tryEmit(json) }
        override val splashScreenConfigAnimation = MutableSharedFlow<SplashScreenConfig.Animation?>(replay = 1)
            .apply { tryEmit(SplashScreenConfig.Animation(resourceName = "splash", loops = true)) }
        var refreshed = false
        override fun refresh() { refreshed = true }
    }

    private fun shown(json: String?, parses: Boolean): SplashUiState = runBlocking {
        val repository = StoredSplash(json)
        val viewModel = SplashViewModel(repository, MainAppDispatchers(), Logger()) { parses }
        viewModel.state.first { !it.isLoading }.also { assertEquals(true, repository.refreshed) }
    }

    @Test
    fun storedAnimationShowsWhenItParsesElseTheLogo() {
        assertEquals("{\"v\":1}", shown("{\"v\":1}", parses = true).animation)
        assertNull(shown("{\"v\":1}", parses = false).animation)
        assertNull(shown(" ", parses = true).animation)
    }
}
