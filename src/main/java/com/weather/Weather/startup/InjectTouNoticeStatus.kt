/*
 * Defers resolving TouNoticeStatus from Koin until the returned function is called.
 */
package com.weather.Weather.startup

import com.weather.corgikit.privacy.TouNoticeStatus
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassName")
class InjectTouNoticeStatus(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<TouNoticeStatus> {
    /**
     * Repeats the Koin lookup with the stored qualifier and parameters on every call, so a factory
     * definition yields a new status object each time.
     */
    override fun invoke(): TouNoticeStatus =
        component.getKoin().get(clazz = TouNoticeStatus::class, qualifier = qualifier, parameters = parameters)
}
