/*
 * Starts the mParticle SDK with the options given when the starter is built.
 */
package com.weather.corgikit.analytics.analytics.service

import com.mparticle.MParticle
import com.mparticle.MParticleOptions

internal class MParticleStarter(
    private val options: MParticleOptions
) {
    fun start() {
        MParticle.start(options)
    }
}
