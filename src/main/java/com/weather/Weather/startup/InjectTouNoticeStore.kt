/*
 * Resolves TouNoticeStore from Koin only on invoke, packaging the lookup as a plain () ->
 * TouNoticeStore.
 */
package com.weather.Weather.startup

import com.weather.corgikit.privacy.TouNoticeStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectTouNoticeStore(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> TouNoticeStore {
    /**
     * Every call issues a new Koin get with the stored qualifier and parameters; nulls fall back
     * to Koin's defaults.
     */
    override fun invoke(): TouNoticeStore =
        component.get<TouNoticeStore>(qualifier = qualifier, parameters = parameters)
}
