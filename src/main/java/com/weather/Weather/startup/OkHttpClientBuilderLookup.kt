/*
 * Looks up an OkHttpClient.Builder from Koin each time it is invoked, as a Function0 that can be
 * passed wherever a () -> OkHttpClient.Builder is expected.
 */
package com.weather.Weather.startup

import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder

internal class OkHttpClientBuilderLookup(
    private val component: KoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<OkHttpClient.Builder> {

    override fun invoke(): OkHttpClient.Builder =
        component.getKoin().get(
            clazz = OkHttpClient.Builder::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
