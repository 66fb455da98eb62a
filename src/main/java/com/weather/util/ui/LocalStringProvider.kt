package com.weather.util.ui

import androidx.compose.runtime.staticCompositionLocalOf
import org.koin.core.context.GlobalContext

/**
 * The [StringProvider] that composables translate with; without a provider above, the one the
 * app's DI holds.
 */
val LocalStringProvider = staticCompositionLocalOf<StringProvider> {
    GlobalContext.get().get<StringProvider>()
}
