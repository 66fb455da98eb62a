/*
 * Test double serving a given flow, or a one-value flow that replays the supplied ID to every
 * collector.
 */
package com.weather.util.ads

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

import org.jetbrains.annotations.TestOnly

class FakeAdvertisingProvider @TestOnly constructor(
    override val googleAdvertisingId: SharedFlow<String?>
) : AdvertisingIdProvider {

    @TestOnly
    constructor(adId: String?) : this(MutableSharedFlow<String?>(replay = 1).apply { tryEmit(adId) })

}
