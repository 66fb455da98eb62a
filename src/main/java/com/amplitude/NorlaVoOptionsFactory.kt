/*
 * Creates new default NorlaVoOptions on every call.
 */
package com.amplitude

object NorlaVoOptionsFactory : () -> NorlaVoOptions {
    override fun invoke(): NorlaVoOptions = NorlaVoOptions()
}
