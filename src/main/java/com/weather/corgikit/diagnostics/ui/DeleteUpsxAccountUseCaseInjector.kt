/*
 * Defers getting the DeleteUpsxAccountUseCase until this Function0 is invoked, then resolves it
 * through Koin by class with the captured qualifier and parameters.
 */
package com.weather.corgikit.diagnostics.ui

import com.weather.corgikit.diagnostics.usecases.DeleteUpsxAccountUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DeleteUpsxAccountUseCaseInjector(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : Function0<com.weather.corgikit.diagnostics.usecases.DeleteUpsxAccountUseCase> {

    /**
     * The lookup repeats on every invoke; whether the same use case comes back each time depends
     * on how the Koin module declares it.
     */
    override fun invoke(): com.weather.corgikit.diagnostics.usecases.DeleteUpsxAccountUseCase =
            com.taboola.android.i_2.x(component)
                    .get(com.weather.corgikit.diagnostics.usecases.DeleteUpsxAccountUseCase::class,
                            qualifier,
                            parameters)
}
