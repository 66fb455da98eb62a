/*
 * Passes a script to its data source to load, inside a suspending call.
 */
package com.mediatrust.mediafilter

/**
 * Loads scripts through its [ScriptDataSource].
 */
class ScriptLoader internal constructor(private val dataSource: ScriptDataSource) {

    @MediaTrustSdkInternalApi
    suspend fun loadScript(script: String) {
        dataSource.load(script)
    }
}
