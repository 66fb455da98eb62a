/*
 * Stand-in for the Optable audience SDK's client (outside code that no registry serves): it has
 * no edge service to talk to, so identify fails, no targeting is ever returned and the cache is
 * empty.
 */
package co.optable.sdk

public class OptableSDK(
    public val config: OptableConfig,
) {
    public fun identify(ids: List<Any>, callback: (Boolean) -> Unit) {
        callback(false)
    }

    public fun targeting(ids: List<Any>, callback: (OptableTargeting?) -> Unit) {
        callback(null)
    }

    public fun targetingFromCache(): OptableTargeting? = null

    public fun targetingClearCache() {}
}
