package com.weather.util.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import com.weather.util.logging.Logger
import com.weather.util.logging.LoggingMetaTags
import com.weather.util.net.NetworkStateReader.State
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.milliseconds

/**
 * A [NetworkStateReader] implementation based on a `ConnectivityManager`.
 */
class MainNetworkStateReader(
    val context: Context,
    val logger: Logger,
    private val featureFlagProvider: FeatureFlagProvider
) : NetworkStateReader {

    /**
     * Declared before the two state flows because their initializers read it while the object is
     * still being constructed.
     */
    private val connectivityManager =
        context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
    /**
     * Only evaluated when the flag is on, and compared against Build.HARDWARE once per instance.
     */
    private val isEmulator by lazy {
        val hardware = Build.HARDWARE
        hardware == "goldfish" || hardware == "ranchu" || hardware == "gce_x86"
    }

    /**
     * Internal state management
     */
    private val _state = MutableStateFlow(readCurrentState())
    override val state: StateFlow<State> = _state

    /**
     * Tracks whether DNS resolvers have been configured on the active network.
     */
    private val _dnsReady = MutableStateFlow(readCurrentDnsState())

    /**
     * Runs after both flows exist, because the callback writes to them and may fire as soon as it
     * is registered.
     */
    init {
        logger.d(TAG, LoggingMetaTags.util) { "register network callback — instance=${hashCode()}" }
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                val isValidated =
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                val newState: State =
                    if (networkCapabilities.isOnline()) {
                            State.OnLine(networkCapabilities.toNetworkInfo())
                        } else {
                            State.OffLine
                        }
                logger.d(TAG, LoggingMetaTags.util) {
                    "onCapabilitiesChanged — network=$network, isValidated=$isValidated — emitting $newState"
                }
                logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
                    "onCapabilitiesChanged — network=$network, isValidated=$isValidated — emitting $newState"
                }
                _state.value = newState
            }

            /**
             * Android populates DNS servers on [LinkProperties] independently of
             * [NetworkCapabilities.NET_CAPABILITY_VALIDATED]. Track this so [awaitOnlineState] can
             * gate on actual DNS availability.
             */
            override fun onLinkPropertiesChanged(
                network: Network,
                linkProperties: LinkProperties
            ) {
                super.onLinkPropertiesChanged(network, linkProperties)
                val dnsServers = linkProperties.dnsServers
                // An empty DNS server list counts as not ready, whatever the capabilities report.
                val dnsReady = dnsServers.isNotEmpty()
                logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
                    "onLinkPropertiesChanged — network=$network, dnsServers=$dnsServers, dnsReady=$dnsReady"
                }
                _dnsReady.value = dnsReady
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                logger.d(TAG, LoggingMetaTags.util) {
                    "onLost — network=$network — emitting OffLine"
                }
                logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
                    "onLost — network=$network — emitting OffLine"
                }
                _state.value = State.OffLine
                // reset so the next connection forces a fresh DNS check
                _dnsReady.value = false
            }
        })
    }

    /**
     * Suspends until DNS resolvers are populated on the active network. Only waits when the DNS
     * readiness feature flag is enabled, and returns immediately if DNS is already ready.
     */
    private suspend fun awaitDnsReady() {
        // The suspending flag read happens before the fast path, so even a ready DNS state pays
        // for this call.
        if (!featureFlagProvider.isDnsReadinessFixEnabledSuspend()) return
        if (_dnsReady.value) return
        logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "awaitDnsReady — DNS not ready, waiting…" }
        // This suspends until some later link-properties change reports a non-empty DNS list.
        // onLost only resets the flag to false.
        _dnsReady.first { it }
        logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "awaitDnsReady — DNS is now ready" }
    }

    private fun NetworkCapabilities?.isOnline(): Boolean {
        // We need a real network transport
        val hasRealTransport = this != null && (
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            )
        val hasInternet =
            this != null && hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val isValidated = this != null &&
            hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // With the DNS readiness flag enabled, emulators count as validated; otherwise networks
        // that don't report VALIDATED at all count as validated.
        val emulatorFallback = if (featureFlagProvider.isDnsReadinessFixEnabled()) {
            isEmulator
        } else {
            // With the flag off, capabilities whose text lacks "VALIDATED" are treated as
            // validated. Capabilities whose text has it rely on the real VALIDATED check.
            !hasValidatedCapabilitySupport(this)
        }
        // A Wi-Fi network with INTERNET but no VALIDATED counts as online only when the fallback
        // applies. With the flag on, that means only on an emulator.
        val isOnline = hasInternet && hasRealTransport && (isValidated || emulatorFallback)
        logger.d(TAG, LoggingMetaTags.util) {
            "isOnline — capabilities=$this, isOnline=$isOnline, hasRealTransport=$hasRealTransport, isValidated=$isValidated, emulatorFallback=$emulatorFallback"
        }
        logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
            "isOnline — capabilities=$this, isOnline=$isOnline, hasRealTransport=$hasRealTransport, isValidated=$isValidated, emulatorFallback=$emulatorFallback"
        }
        return isOnline
    }

    private fun hasValidatedCapabilitySupport(networkCapabilities: NetworkCapabilities?): Boolean {
        // Null capabilities give false here, but hasInternet is already false for null, so the
        // result stays offline.
        if (networkCapabilities == null) return false
        // only used if the flag is disabled
        return networkCapabilities.toString().contains("VALIDATED")
    }

    /**
     * Reads the current DNS state without suspending. Used to prime [_dnsReady] at construction.
     */
    private fun readCurrentDnsState(): Boolean {
        // With no active network or no link properties, DNS counts as not ready, so the first
        // awaitDnsReady() waits on a callback.
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val linkProps = connectivityManager.getLinkProperties(activeNetwork) ?: return false
        val dnsReady = linkProps.dnsServers.isNotEmpty()
        logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
            "readCurrentDnsState — dnsServers=${linkProps.dnsServers}, dnsReady=$dnsReady"
        }
        return dnsReady
    }

    private fun readCurrentState(): State {
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        // isOnline() already returns false for null, so the null check only lets the compiler
        // smart-cast for toNetworkInfo().
        return if (networkCapabilities.isOnline() && networkCapabilities != null) {
            State.OnLine(networkCapabilities.toNetworkInfo())
        } else {
            State.OffLine
        }
    }

    /**
     * Checks the current state and waits for a state change to online if currently offline.
     */
    override suspend fun awaitOnlineState() {
        val currentState = state.value
        if (currentState is State.OnLine) {
            // wait for DNS resolvers if not yet ready
            awaitDnsReady()
            return
        }
        // Wait briefly for the callback to report an online state.
        val stateOnline = withTimeoutOrNull(AWAIT_CALLBACK_TIMEOUT_MS.milliseconds) {
            // After AWAIT_CALLBACK_TIMEOUT_MS (500 ms) with no online emission, this gives null
            // and the state is read directly instead.
            state.first { it is State.OnLine }
        }
        if (stateOnline != null) {
            awaitDnsReady()
            return
        }
        // Covers the case where the callback has not delivered yet. Writing the result to _state
        // lets other collectors see it.
        val currentOnLineState = readCurrentState()
        when (currentOnLineState) {
            is State.OnLine -> {
                _state.value = currentOnLineState
                // wait for DNS resolvers if not yet ready
                awaitDnsReady()
                return
            }
            else -> {
                // still offline, keep waiting below
            }
        }
        // wait for connectivity + DNS together
        state.first { it is State.OnLine }
        // Both waits have no timeout, so this can suspend for as long as the device stays offline
        // or the DNS list stays empty.
        awaitDnsReady()
    }

    /**
     * Executes the given [block] when online.
     *
     * The method will execute the block immediately if we are currently online. If not then it will suspend until we get online and then
     * execute the block.
     **/
    override suspend fun <T> letOnline(block: suspend () -> T): T {
        // The block runs only after the state is online and, when the flag is on, DNS is ready.
        // The block's own failures propagate to the caller.
        awaitOnlineState()
        return block()
    }

    internal companion object {
        private const val TAG = "MainNetworkStateReader"
        private const val AWAIT_CALLBACK_TIMEOUT_MS = 500L
    }
}
