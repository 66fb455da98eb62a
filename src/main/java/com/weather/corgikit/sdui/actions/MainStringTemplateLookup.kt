/*
 * Provides MainStringTemplate lazily through Koin, packaged as a function so consumers need no
 * direct Koin dependency.
 */
package com.weather.corgikit.sdui.actions

import com.weather.corgikit.utils.template.MainStringTemplate
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainStringTemplateLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> MainStringTemplate {
    /**
     * Whether repeated calls share one instance depends on how Koin declares the type.
     */
    override fun invoke(): MainStringTemplate = component.get(qualifier, parameters)
}
