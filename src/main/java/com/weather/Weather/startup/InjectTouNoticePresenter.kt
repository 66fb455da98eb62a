/*
 * Gives a () -> TouNoticePresenter that looks up the presenter from the given KoinComponent each
 * time it is called.
 */
package com.weather.Weather.startup

import com.weather.corgikit.privacy.ui.TouNoticePresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectTouNoticePresenter(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> TouNoticePresenter {
    /**
     * Qualifier and parameters go to Koin unchanged, so a resolution failure appears here at
     * invoke rather than at construction.
     */
    override fun invoke(): TouNoticePresenter =
        component.get<TouNoticePresenter>(qualifier = qualifier, parameters = parameters)
}
