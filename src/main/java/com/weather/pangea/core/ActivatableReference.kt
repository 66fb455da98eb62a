/*
 * Holds one replaceable Activatable and forwards activate, deactivate and dispose to it, keeping
 * its own active flag so that each newly set target is brought into the same state. It starts
 * active. Setting a target disposes the previous one, and once this is disposed any target passed
 * in is deactivated and disposed at once instead of being kept.
 */
package com.weather.pangea.core

@UnspecifiedThread
internal class ActivatableReference : Activatable {

    override var isDisposed = false
        private set
    private var reference: Activatable? = null
    override var isActive = true
        private set

    @UnspecifiedThread
    override fun activate() {
        isActive = true
        reference?.activate()
    }

    @UnspecifiedThread
    override fun deactivate() {
        isActive = false
        reference?.deactivate()
    }

    @UnspecifiedThread
    override fun dispose() {
        // Deactivating first means the held target is always deactivated before it is disposed.
        deactivate()
        isDisposed = true
        reference?.dispose()
        reference = null
    }

    @UnspecifiedThread
    fun setReference(activatable: Activatable) {
        if (isDisposed) {
            activatable.deactivate()
            activatable.dispose()
            return
        }
        reference?.apply {
            deactivate()
            dispose()
        }
        reference = activatable
        if (isActive) {
            activatable.activate()
        } else {
            activatable.deactivate()
        }
    }
}
