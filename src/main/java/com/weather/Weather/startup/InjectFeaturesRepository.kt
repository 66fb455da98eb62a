package com.weather.Weather.startup

import com.cyratra.android.i_2
import com.weather.corgikit.staticassets.features.FeaturesRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Nothing is resolved at construction; each invoke repeats the lookup and this class caches no
 * result.
 */
@Suppress("ClassName")
class InjectFeaturesRepository(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<FeaturesRepository> {
    override fun invoke(): FeaturesRepository =
        i_2.x(component).get(clazz = FeaturesRepository::class, qualifier = qualifier, parameters = parameters)
}
