/*
 * Loads the remote configuration for a token, which also rewrites the local cache file, then
 * applies it. Failures are logged under the owner's tag.
 */
package com.mediatrust.mediafilter

class RemoteConfigLoader(
    val owner: SdkComponentBridge,
    val token: String
) {

    /**
     * Load and apply failures are logged and swallowed. If the load fails, nothing is applied.
     */
    suspend fun run() {
        val remoteConfiguration = try {
            owner.configurationBuilder.loadConfiguration(token)
        } catch (exception: Exception) {
            Logger2.logWarnWithThrowable(owner.tag, "Can't load remote configuration", exception)
            // Returning here skips the apply step entirely.
            return
        }
        try {
            if (remoteConfiguration != null) {
                owner.configApplier.applyConfiguration(remoteConfiguration)
            }
        } catch (exception: Exception) {
            // Apply failures are logged with the same message as load failures.
            Logger2.logWarnWithThrowable(owner.tag, "Can't load remote configuration", exception)
        }
    }
}
