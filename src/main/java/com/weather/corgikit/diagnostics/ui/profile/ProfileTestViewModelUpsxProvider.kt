package com.weather.corgikit.diagnostics.ui.profile

import com.weather.upsx.UpsxLib
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Gives out the UpsxLib instance from the component's Koin container whenever this function value
 * is called.
 */
class ProfileTestViewModelUpsxProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * The lookup uses the stored qualifier and optional parameter factory, and Koin throws if
     * nothing matches.
     */
    override fun invoke(): Any {
        return component.getKoin()
            .get(UpsxLib::class, qualifier, parameters)
    }
}
