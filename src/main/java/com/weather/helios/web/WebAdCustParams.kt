package com.weather.helios.web

import com.weather.helios.mobile.config.EumConfigData
import com.weather.helios.mobile.monitoring.common.AdRequestKvs
import com.weather.helios.targeting.AdTargetingParam
import com.weather.helios.targeting.sendablePpid

/**
 * Holds the current custom targeting of a web ad, splicing in the request kind on each request,
 * and derives the per-request `kv` strings from that same map.
 */
public class WebAdCustParams(
    initial: Map<String, String>,
    private val ppid: String?,
    private val eumConfig: EumConfigData,
    private val isPullToRefresh: () -> Boolean,
) {
    public var current: Map<String, String> = initial
        private set

    /**
     * Returns [custParams] with the request kind spliced in from [isTimerRefresh] and the
     * pull-to-refresh state read here, and stores the result as [current]. Falls back to
     * [current] when [custParams] is null.
     */
    public fun next(custParams: Map<String, String>?, isTimerRefresh: Boolean): Map<String, String> {
        // A null map reuses the targeting stored by the previous call, so the request kind is
        // applied again to that map.
        val resolved = custParams ?: current
        current = withRequestKind(resolved, isTimerRefresh, isPullToRefresh())
        return current
    }

    /**
     * The per-request `kv` strings for [current], plus the ppid when it may be sent.
     */
    public fun requestKvs(): List<String> {
        // Only add the ppid entry when there is a sendable ppid.
        val ppid = ppid.sendablePpid()
        // The ppid is added only to the kv strings and never stored in current. Being added last,
        // it replaces any ppid key already in current.
        return AdRequestKvs.of(
            current + listOfNotNull(ppid?.let { AdTargetingParam.PPID.key to it }),
            eumConfig,
        )
    }
}
