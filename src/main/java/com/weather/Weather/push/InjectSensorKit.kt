/*
 * Obtains SensorKit from the component's Koin scope on each invoke, passing on the optional
 * qualifier and parameters.
 */
package com.weather.Weather.push

import android.content.ComponentCallbacks
import com.weather.sensorkit.SensorKit
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class InjectSensorKit(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) :
    Function0<SensorKit> {
    /**
     * Any resolution failure is thrown from this call.
     */
    override fun invoke(): SensorKit = callbacks.getKoinScope().get(
        SensorKit::class, qualifier, parameters
    )
}
