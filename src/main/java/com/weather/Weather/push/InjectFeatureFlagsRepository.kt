/*
 * Provides FeatureFlagsRepository as a zero-argument function that fetches it from the component's
 * Koin scope at call time.
 */
package com.weather.Weather.push

import android.content.ComponentCallbacks
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class InjectFeatureFlagsRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) :
    Function0<FeatureFlagsRepository> {
    /**
     * If the component is a Koin scope component its own scope is used; otherwise Koin's root
     * scope is used.
     */
    override fun invoke(): FeatureFlagsRepository = callbacks.getKoinScope().get(
        FeatureFlagsRepository::class, qualifier, parameters
    )
}
