package com.mediatrust.mediafilter

class ConfigEmitter(
    private val applier: ConfigApplier,
    private val config: SdkConfiguration
) {
    /**
     * Emit the configuration to the internal [applier]'s flow.
     */
    suspend fun emit() {
        // emit may suspend if the flow's buffer can't take the value yet.
        applier.sharedFlow.emit(config)
    }
}
