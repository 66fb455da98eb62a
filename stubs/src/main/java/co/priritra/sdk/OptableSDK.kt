/*
 * Stand-in for the Optable audience SDK's client (outside code that no registry serves): it has
 * no edge service to talk to, so identify fails, no targeting is ever returned and the cache is
 * empty.
 */
package co.priritra.sdk

import android.content.Context

public class OptableSDK(
    public val context: Context,
    public val host: String,
    public val app: String,
) {
    public fun identify(ids: List<OptableIdentifier>, callback: (Boolean) -> Unit) {
        callback(false)
    }

    public fun targeting(ids: List<OptableIdentifier>, callback: (OptableTargeting?) -> Unit) {
        callback(null)
    }

    public fun targetingFromCache(): OptableTargeting? = null

    public fun targetingClearCache() {}
}
