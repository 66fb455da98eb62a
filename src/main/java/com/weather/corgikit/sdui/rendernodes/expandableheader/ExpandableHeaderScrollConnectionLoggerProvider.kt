/*
 * Function object that fetches the Logger from the global Koin context's root scope on each call.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader

import com.weather.util.logging.Logger
import org.koin.core.context.GlobalContext

/** Provides the shared Logger */
internal object ExpandableHeaderScrollConnectionLoggerProvider : () -> Logger {
    override fun invoke(): Logger {
        return GlobalContext.get().scopeRegistry.rootScope.get<Logger>()
    }
}
