/*
 * Fetches FeaturesRepository from the component's Koin scope whenever it is invoked, and nothing
 * is resolved when the object is constructed.
 */
package com.weather.Weather.push

import android.content.ComponentCallbacks
import com.weather.corgikit.staticassets.features.FeaturesRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class InjectFeaturesRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) :
    Function0<FeaturesRepository> {
    /**
     * When both qualifier and parameters are null, this is a plain lookup by type of the default
     * definition.
     */
    override fun invoke(): FeaturesRepository = callbacks.getKoinScope().get(
        FeaturesRepository::class, qualifier, parameters
    )
}
