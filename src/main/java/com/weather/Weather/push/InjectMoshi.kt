/*
 * Resolves the Moshi instance from the component's Koin scope each time invoke is called.
 */
package com.weather.Weather.push

import android.content.ComponentCallbacks
import com.squareup.moshi.Moshi
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class InjectMoshi(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) :
    Function0<Moshi> {
    /**
     * A non-null qualifier picks a named Moshi definition instead of the default one.
     */
    override fun invoke(): Moshi = callbacks.getKoinScope().get(
        Moshi::class, qualifier, parameters
    )
}
